/*
 * Drives the cape settings screen from the skin options screen against the test capes server,
 * checking both what it draws and what the service then holds. Each test opens the list through
 * openCapeList, which waits until a row texture from the screen's own capes_options holder is
 * drawn, so the rows exist before anything is clicked. Selection, editing and deletion are first
 * checked on the service with a direct CustomCapesAPI call after the click. The screen or the
 * player's skin is then ticked until it catches up.
 */
package dev.solrarix.custom_capes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class CapeSettingsTest extends GameTest {

    private void openCapeList() throws InterruptedException {
        Main.command("open skin");
        minecraft.runTick(true);
        click("Cape settings");
        // Rows are filled by a request on the API thread, so the test ticks until the texture of
        // the mine row, under the screen's capes_options path, shows up in a frame.
        tickUntil(() -> frame().contains("blit ep-custom-capes:capes_options/mine"));
    }

    @Test
    void capeSettingsButtonComesFirstAndListsTheSelectableCapes() throws InterruptedException {
        Main.command("open skin");
        minecraft.runTick(true);
        // Index 1 is checked, so the button must be the second thing the frame lists on the skin
        // screen.
        assertTrue(frame().split("\n")[1].startsWith("Button \"Cape settings\""), frame());
        openCapeList();
        assertInstanceOf(CapeOptionsScreen.class, minecraft.screen);
        assertTrue(frame().contains("text \"Classic\"") && frame().contains("text \"My own\""), frame());
        // Alex's cape belongs to another player and is not selectable for ME, so it must not be
        // listed.
        assertFalse(frame().contains("Alex's"));
    }

    @Test
    void selectingACapeWearsIt() throws InterruptedException {
        Main.command("join");
        tickUntil(() -> cape("Steve").endsWith("/mine"));
        openCapeList();
        click("Classic");
        // The service is asked directly, so this proves the click sent the selection before the
        // world texture is looked at.
        assertEquals("classic", CustomCapesAPI.requestPlayerInfo(ME).get("selectedCapeId").getAsString());
        // The worn copy is loaded from the level's capes_world holder, a separate store from the
        // screen's capes_options one.
        tickUntil(() -> cape("Steve").equals("ep-custom-capes:capes_world/classic"));
    }

    @Test
    void aRefusedSelectionShowsAToast() throws InterruptedException {
        openCapeList();
        // The server is stopped only after the list has loaded, so the rows are there but the
        // selection request fails, and a toast is expected instead of a change.
        server.stop();
        click("Classic");
        tickUntil(() -> toast("Cape not selected"));
    }

    private void editMine() throws InterruptedException {
        openCapeList();
        click("Edit this cape ep-custom-capes:edit");
        tickUntil(() -> frame().contains("EditBox \"Mine\""));
        click("Mine");
    }

    @Test
    void editingSendsOnlyTheChangedName() throws InterruptedException {
        editMine();
        Main.command("type Best cape");
        click("Done");
        // The description box was never typed into, so the stored description must still be My own
        // and only the name may have changed.
        assertEquals("My own", CustomCapesAPI.requestCapeInfo("mine").get("description").getAsString());
        tickUntil(() -> frame().contains("text \"Best cape\""));
    }

    @Test
    void aBlankNameIsNotSent() throws InterruptedException {
        editMine();
        // The name is made blank; the assertions below expect the service to keep Mine while the
        // description change still goes through.
        Main.command("type   ");
        click("My own");
        Main.command("type Mostly mine");
        click("Done");
        assertEquals("Mine", CustomCapesAPI.requestCapeInfo("mine").get("name").getAsString());
        assertEquals("Mostly mine", CustomCapesAPI.requestCapeInfo("mine").get("description").getAsString());
    }

    @Test
    void deletingACapeRemovesItFromTheList() throws InterruptedException {
        openCapeList();
        click("Delete this cape ep-custom-capes:delete");
        // The delete is checked on the service first; the list must then drop the Mine row while
        // Classic stays.
        assertFalse(CustomCapesAPI.requestCapeInfo("mine").get("ok").getAsBoolean());
        tickUntil(() -> frame().contains("text \"Classic\"") && !frame().contains("Mine"));
    }

}
