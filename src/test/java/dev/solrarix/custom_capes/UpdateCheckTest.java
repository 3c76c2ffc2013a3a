/*
 * Checks the update toast shown from the title screen and the failure values of checkUpdates. The
 * toast must appear exactly once even after a second title screen is opened, and checkUpdates must
 * give null when there is no newer version or no service.
 */
package dev.solrarix.custom_capes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.Test;

class UpdateCheckTest extends GameTest {

    private long updateToasts() {
        // Only toasts with exactly this text count; the seed must give 1.0.6 for the running
        // Minecraft version, against MOD_VERSION 1.0.5.
        return minecraft.getToastManager().getToasts().stream().filter(toast -> toast.toString().equals("Custom Capes update / You have 1.0.5; version 1.0.6 is out")).count();
    }

    @Test
    void theTitleScreenToastsANewerVersionOncePerSession() throws Exception {
        minecraft.setScreen(new TitleScreen(true));
        tickUntil(() -> updateToasts() == 1);
        minecraft.setScreen(new TitleScreen(false));
        minecraft.runTick(true);
        // An empty task on the single API thread finishes only after any update check the second
        // screen queued, so the next tick would show a second toast if one had been added.
        CustomCapesAPI.executorService.submit(() -> {}).get();
        minecraft.runTick(true);
        assertEquals(1, updateToasts());
    }

    @Test
    void noNewerVersionOrNoServiceGivesNoUpdate() {
        // For 1.21 the seed holds no newer version, so the answer is null; after the stop, the
        // request fails and null comes from the failure path.
        assertNull(CustomCapesAPI.checkUpdates("1.21"));
        server.stop();
        assertNull(CustomCapesAPI.checkUpdates("26.1"));
    }

}
