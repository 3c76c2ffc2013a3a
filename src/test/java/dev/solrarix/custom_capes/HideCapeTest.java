/*
 * Checks hiding and showing other players' capes: from the social screen's per-player buttons,
 * from a hidden list the service already holds, and when the service refuses. A hide shows at once
 * in chat and on the player, while the service's list is only checked by ticking, since that
 * request runs on the API thread. HiddenPlayersStorage is the client's copy of the hidden list.
 */
package dev.solrarix.custom_capes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class HideCapeTest extends GameTest {

    private String lastChatLine() {
        return minecraft.gui.getChat().getMessages().getLast().getString();
    }

    @Test
    void hidingAndShowingAPlayersCapeFromTheSocialScreen() throws InterruptedException {
        Main.command("join");
        Main.command("player " + ALEX + " Alex");
        tickUntil(() -> cape("Alex").endsWith("/alexs"));
        Main.command("open social");
        minecraft.runTick(true);
        click("Hide this player's cape ep-custom-capes:capeon");
        assertEquals("Alex's cape is now hidden", lastChatLine());
        assertEquals("none", cape("Alex"));
        // The service is polled because the hide request finishes after the local change has
        // already taken effect.
        tickUntil(() -> CustomCapesAPI.requestHiddenPlayers(ME).contains(ALEX));
        // One tick lets the social screen redraw the entry, so the Show button is in the frame
        // before it is clicked.
        minecraft.runTick(true);
        click("Show this player's cape ep-custom-capes:capeoff");
        assertEquals("Alex's cape is shown again", lastChatLine());
        tickUntil(() -> cape("Alex").endsWith("/alexs") && !CustomCapesAPI.requestHiddenPlayers(ME).contains(ALEX));
        // The entry's own buttons still take clicks.
        click("Hide chat");
        minecraft.runTick(true);
        assertFalse(frame().contains("Hide chat"));
    }

    @Test
    void theHiddenListComesFromTheService() throws InterruptedException {
        // The reload asks the service for the list, and the seed must already hide HEROBRINE; the
        // poll waits for that answer before joining.
        HiddenPlayersStorage.reload();
        tickUntil(() -> HiddenPlayersStorage.isPlayerCapeHidden(HEROBRINE));
        Main.command("join");
        Main.command("player " + HEROBRINE + " Herobrine");
        Main.command("player " + ALEX + " Alex");
        tickUntil(() -> cape("Alex").endsWith("/alexs"));
        assertEquals("none", cape("Herobrine"));
        // The tab list entry is checked too, so a hidden cape must be gone there as well as on the
        // player in the world.
        assertEquals("none", tabListCape(HEROBRINE));
    }

    @Test
    void aRefusedHideShowsAToast() throws InterruptedException {
        Main.command("join");
        Main.command("player " + ALEX + " Alex");
        Main.command("open social");
        minecraft.runTick(true);
        // The server is stopped after the screen has been drawn, so the hide button is still there
        // but its request fails.
        server.stop();
        click("Hide this player's cape ep-custom-capes:capeon");
        HiddenPlayersStorage.removeHiddenPlayer(ALEX, false);
        tickUntil(() -> toast("Cape not hidden"));
    }

}
