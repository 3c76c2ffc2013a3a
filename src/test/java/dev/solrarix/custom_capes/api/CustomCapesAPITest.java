/*
 * Calls CustomCapesAPI directly against the test capes server, with no screens. It checks which
 * selections, edits and deletes the service allows for ME, that an edit keeps the fields sent as
 * null, and that a delete clears selections. It also checks that each request method gives its
 * failure value once the server is stopped.
 */
package dev.solrarix.custom_capes.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

/**
 * The capes service's rules, as CustomCapesAPI sees them.
 */
class CustomCapesAPITest extends dev.solrarix.custom_capes.GameTest {

    @Test
    void onlyPublicAndOwnCapesAreSelectableAndOnlyTheOwnerEditsOrDeletes() {
        // alexs has an owner other than ME, so it cannot be selected, while the ownerless classic
        // can.
        assertFalse(CustomCapesAPI.selectCape(ME, "alexs"));
        assertTrue(CustomCapesAPI.selectCape(ME, "classic"));
        // Selectable ids come back in the seed's key order, here classic then mine, with alexs
        // left out.
        assertEquals("[\"classic\",\"mine\"]", CustomCapesAPI.requestPlayerInfo(ME).get("capes").toString());
        assertFalse(CustomCapesAPI.editCapeDetails("alexs", "Taken", null));
        AtomicBoolean deleted = new AtomicBoolean();
        // A refused delete returns false and must not run onDeleted.
        assertFalse(CustomCapesAPI.deleteCape("alexs", () -> deleted.set(true)));
        assertFalse(deleted.get());
        // requestCapeData asks with PLAYER_ID, so editable and deletable are worked out for ME:
        // true for the owned mine, false for the ownerless classic.
        assertTrue(CustomCapesAPI.requestCapeData("mine").editable());
        assertFalse(CustomCapesAPI.requestCapeData("classic").deletable());
    }

    @Test
    void anEditKeepsTheFieldsItLeavesOut() {
        // post leaves the null name out of the body, so the service keeps Mine and changes only
        // the description.
        assertTrue(CustomCapesAPI.editCapeDetails("mine", null, "Renamed"));
        JsonObject cape = CustomCapesAPI.requestCapeInfo("mine");
        assertEquals("Mine", cape.get("name").getAsString());
        assertEquals("Renamed", cape.get("description").getAsString());
    }

    @Test
    void deletingACapeClearsItsSelection() {
        AtomicBoolean deleted = new AtomicBoolean();
        assertTrue(CustomCapesAPI.deleteCape("mine", () -> deleted.set(true)));
        assertTrue(deleted.get());
        // The selection must be present as JSON null; a missing key would give null and fail here
        // with an exception.
        assertTrue(CustomCapesAPI.requestPlayerInfo(ME).get("selectedCapeId").isJsonNull());
        assertFalse(CustomCapesAPI.requestCapeInfo("mine").get("ok").getAsBoolean());
    }

    @Test
    void failedRequestsGiveTheirFailureValues() {
        // With the server stopped every request fails to connect, so each method takes its catch
        // path and gives its failure value.
        server.stop();
        assertFalse(CustomCapesAPI.requestPlayerInfo(ME).get("ok").getAsBoolean());
        assertNull(CustomCapesAPI.requestCapeData("mine"));
        assertTrue(CustomCapesAPI.requestHiddenPlayers(ME).isEmpty());
        assertFalse(CustomCapesAPI.selectCape(ME, "mine"));
        assertFalse(CustomCapesAPI.addHiddenPlayer(ME, ALEX));
    }

}
