package dev.solrarix.custom_capes.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;

/**
 * The capes service's client. The service's address is the system property "epcc.api". A request
 * that fails gives the method's failure value and never throws.
 */
public final class CustomCapesAPI {

    /**
     * Runs requests off the game thread, one at a time.
     */
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
        // Daemon, so requests still queued never keep the game's process alive at exit.
        Thread thread = new Thread(runnable, "Custom Capes API");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Read once when the class loads, so the Minecraft instance must already exist before this
     * class is first touched.
     */
    public static final UUID PLAYER_ID = Minecraft.getInstance().getUser().getProfileId();
    public static final String MOD_VERSION = "1.0.5";
    /**
     * Five seconds to connect; the whole request may take up to ten.
     */
    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();

    /**
     * GETs the path, or POSTs it when there is a body. The answer always has "ok".
     */
    private static JsonObject request(String path, JsonObject body) {
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(System.getProperty("epcc.api", "http://localhost:8080") + path)).timeout(Duration.ofSeconds(10));
            if(body != null) {
                request.POST(HttpRequest.BodyPublishers.ofString(body.toString()));
            }
            // The HTTP status is never checked; a body that isn't a JSON object throws and an
            // object without "ok" falls through, so callers may read "ok" without a check.
            JsonObject answer = JsonParser.parseString(client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
            if(answer.has("ok")) {
                return answer;
            }
        } catch (Exception e) {
            // Falls through to the failure answer.
        }
        JsonObject failed = new JsonObject();
        failed.addProperty("ok", false);
        return failed;
    }

    /**
     * POSTs the given keys and values; a null value is left out.
     */
    private static boolean post(String path, String... keysAndValues) {
        JsonObject body = new JsonObject();
        // Arguments come in key, value pairs; ("cape", "classic") gives {"cape":"classic"}, and an
        // odd count throws.
        for(int i = 0; i < keysAndValues.length; i += 2) {
            if(keysAndValues[i + 1] != null) {
                body.addProperty(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return request(path, body).get("ok").getAsBoolean();
    }

    /**
     * On success also "selectedCapeId" (JSON null when none) and "capes", the ids the player may
     * select.
     */
    public static JsonObject requestPlayerInfo(UUID player) {
        return request("/player/" + player, null);
    }

    /**
     * On success also "texture" (base64 PNG), "name" and "description".
     */
    public static JsonObject requestCapeInfo(String id) {
        return request("/cape/" + id, null);
    }

    /**
     * The whole cape as the signed-in player sees it, or null.
     */
    public static CapeData requestCapeData(String id) {
        // The player's id in the path asks for editable, deletable and translatable; a missing
        // field or bad base64 throws below and gives null.
        JsonObject cape = request("/cape/" + id + "/" + PLAYER_ID, null);
        try {
            if(!cape.get("ok").getAsBoolean()) {
                return null;
            }
            return new CapeData(Base64.getDecoder().decode(cape.get("texture").getAsString()), cape.get("name").getAsString(), cape.get("description").getAsString(),
                    cape.get("editable").getAsBoolean(), cape.get("deletable").getAsBoolean(), cape.get("translatable").getAsBoolean());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean selectCape(UUID player, String id) {
        return post("/player/" + player + "/select", "cape", id);
    }

    /**
     * A null name or description stays as it is.
     */
    public static boolean editCapeDetails(String id, String name, String description) {
        return post("/cape/" + id + "/edit", "player", PLAYER_ID.toString(), "name", name, "description", description);
    }

    /**
     * Runs onDeleted after a delete that succeeded.
     */
    public static boolean deleteCape(String id, Runnable onDeleted) {
        // onDeleted runs on the calling thread and only when the service answered ok.
        if(post("/cape/" + id + "/delete", "player", PLAYER_ID.toString())) {
            onDeleted.run();
            return true;
        }
        return false;
    }

    public static boolean addHiddenPlayer(UUID player, UUID hidden) {
        return post("/player/" + player + "/hide", "player", hidden.toString());
    }

    public static boolean removeHiddenPlayer(UUID player, UUID hidden) {
        return post("/player/" + player + "/show", "player", hidden.toString());
    }

    /**
     * The players whose capes the player hides; empty when the request fails.
     */
    public static List<UUID> requestHiddenPlayers(UUID player) {
        List<UUID> hidden = new ArrayList<>();
        JsonObject answer = request("/player/" + player + "/hidden", null);
        try {
            if(answer.get("ok").getAsBoolean()) {
                for(JsonElement id : answer.getAsJsonArray("players")) {
                    hidden.add(UUID.fromString(id.getAsString()));
                }
            }
        } catch (RuntimeException e) {
            // One malformed id drops the whole list rather than giving part of it.
            hidden.clear();
        }
        return hidden;
    }

    /**
     * The newest version of the mod for that Minecraft version when it is not this one, else null.
     */
    public static String checkUpdates(String minecraftVersion) {
        JsonObject answer = request("/version/" + minecraftVersion, null);
        try {
            // Read before "ok", so a failed answer, which has no "version", throws and gives null.
            String version = answer.get("version").getAsString();
            // Any differing version counts as an update, an older one too.
            return answer.get("ok").getAsBoolean() && !version.equals(MOD_VERSION) ? version : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

}
