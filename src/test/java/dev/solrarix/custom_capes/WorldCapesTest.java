/*
 * Checks capes on players in the world and the tab list: a player's selected cape loads into the
 * level's capes_world holder and goes away while their cape part is off. It comes back when the
 * part is turned on, stays for another player wearing the same cape, and is absent for a player
 * with no selected cape. Leaving the world must free every capes_world texture.
 */
package dev.solrarix.custom_capes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class WorldCapesTest extends GameTest {

    @Test
    void aPlayersCapeShowsInTheWorldAndTheTabListWhileTheirCapeIsOn() throws InterruptedException {
        Main.command("join");
        Main.command("player " + ALEX + " Alex");
        tickUntil(() -> cape("Alex").equals("ep-custom-capes:capes_world/alexs"));
        assertEquals("ep-custom-capes:capes_world/alexs", tabListCape(ALEX));
        // Turning the cape part off removes the cape at once, with no ticks, both in the world and
        // in the tab list.
        Main.command("cape Alex off");
        assertEquals("none", cape("Alex"));
        assertEquals("none", tabListCape(ALEX));
        Main.command("cape Alex on");
        tickUntil(() -> cape("Alex").endsWith("/alexs"));
    }

    @Test
    void aCapeTwoPlayersWearStaysWhenOneTurnsTheirsOff() throws InterruptedException {
        Main.command("join");
        Main.command("player " + ALEX + " Alex");
        Main.command("player 55555555-5555-5555-5555-555555555555 Ann");
        tickUntil(() -> cape("Ann").endsWith("/alexs"));
        Main.command("cape Alex off");
        // Ann wears the same alexs texture, so Alex turning theirs off must not unload the texture
        // they share.
        assertEquals("ep-custom-capes:capes_world/alexs", cape("Ann"));
    }

    @Test
    void aPlayerWithNoSelectedCapeKeepsTheVanillaSkin() throws InterruptedException {
        Main.command("join");
        // Zed is not in the seed's players, so Zed has no selected cape.
        Main.command("player 44444444-4444-4444-4444-444444444444 Zed");
        Main.command("player " + ALEX + " Alex");
        // Requests run in order, so Alex's cape loads after Zed's answer.
        tickUntil(() -> cape("Alex").endsWith("/alexs"));
        assertEquals("none", cape("Zed"));
    }

    @Test
    void leavingTheWorldFreesItsCapes() throws InterruptedException {
        Main.command("join");
        Main.command("player " + ALEX + " Alex");
        tickUntil(() -> cape("Alex").endsWith("/alexs"));
        Main.command("leave");
        // Looks through the texture manager's registered paths, so any capes_world texture left
        // after leaving fails the test.
        assertFalse(minecraft.getTextureManager().byPath.keySet().stream().anyMatch(id -> id.path().startsWith("capes_world/")));
    }

}
