// Capes service stand-in (stubs/), not the real service: a small working replacement, state in memory.
package capeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves the capes service on the loopback address, seeded from a JSON file of "capes" (id: owner
 * or null, name, description, translatable, texture as base64 PNG), "players" (uuid: selected cape
 * or null, hidden uuids) and "versions" (Minecraft version: newest mod version). A player may
 * select the capes with no owner and their own; only the owner edits or deletes a cape. Every
 * answer is JSON with "ok".
 */
public class CapesServer {
    private final JsonObject capes;
    private final JsonObject players;
    private final JsonObject versions;
    private final HttpServer server;

    public CapesServer(int port, Path seed) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        capes = data.getAsJsonObject("capes");
        players = data.getAsJsonObject("players");
        versions = data.getAsJsonObject("versions");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Capes service on http://127.0.0.1:" + new CapesServer(Integer.parseInt(args[0]), Path.of(args[1])).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject body = exchange.getRequestMethod().equals("POST") ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
            String[] path = (exchange.getRequestURI().getPath() + "/").substring(1).split("/");
            synchronized (this) {
                answer.addProperty("ok", path[0].equals("player") ? player(path, body, answer) : cape(path, body, answer));
            }
        } catch (RuntimeException e) {
            answer.addProperty("ok", false);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * GET player/UUID, POST player/UUID/select, GET player/UUID/hidden, POST player/UUID/hide or
     * player/UUID/show.
     */
    private boolean player(String[] path, JsonObject body, JsonObject answer) {
        if (!players.has(path[1])) {
            players.add(path[1], JsonParser.parseString("{\"selected\": null, \"hidden\": []}"));
        }
        JsonObject player = players.getAsJsonObject(path[1]);
        JsonArray hidden = player.getAsJsonArray("hidden");
        switch (path.length > 2 ? path[2] : "") {
            case "" -> {
                JsonArray selectable = new JsonArray();
                capes.keySet().stream().filter(id -> selectable(path[1], id)).forEach(selectable::add);
                answer.add("selectedCapeId", player.get("selected"));
                answer.add("capes", selectable);
            }
            case "select" -> {
                if (!selectable(path[1], body.get("cape").getAsString())) {
                    return false;
                }
                player.add("selected", body.get("cape"));
            }
            case "hidden" -> answer.add("players", hidden);
            case "hide" -> {
                hidden.remove(body.get("player"));
                hidden.add(body.get("player"));
            }
            case "show" -> hidden.remove(body.get("player"));
            default -> {
                return false;
            }
        }
        return true;
    }

    /**
     * GET cape/ID, GET cape/ID/UUID (also editable, deletable and translatable for that player),
     * POST cape/ID/edit or cape/ID/delete by the owner, GET version/MINECRAFT_VERSION.
     */
    private boolean cape(String[] path, JsonObject body, JsonObject answer) {
        if (path[0].equals("version")) {
            answer.add("version", versions.get(path[1]));
            return versions.has(path[1]);
        }
        JsonObject cape = capes.getAsJsonObject(path[1]);
        if (!path[0].equals("cape") || cape == null) {
            return false;
        }
        if (body == null) {
            answer.add("texture", cape.get("texture"));
            answer.add("name", cape.get("name"));
            answer.add("description", cape.get("description"));
            if (path.length > 2) {
                answer.addProperty("editable", owns(path[2], cape));
                answer.addProperty("deletable", owns(path[2], cape));
                answer.addProperty("translatable", cape.has("translatable") && cape.get("translatable").getAsBoolean());
            }
            return true;
        }
        if (!owns(body.get("player").getAsString(), cape)) {
            return false;
        }
        switch (path[2]) {
            case "edit" -> {
                for (String field : new String[] {"name", "description"}) {
                    if (body.has(field)) {
                        cape.add(field, body.get(field));
                    }
                }
            }
            case "delete" -> {
                capes.remove(path[1]);
                for (String player : players.keySet()) {
                    if (new JsonPrimitive(path[1]).equals(players.getAsJsonObject(player).get("selected"))) {
                        players.getAsJsonObject(player).add("selected", null);
                    }
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private boolean selectable(String player, String id) {
        JsonObject cape = capes.getAsJsonObject(id);
        return cape != null && (cape.get("owner").isJsonNull() || owns(player, cape));
    }

    private static boolean owns(String player, JsonObject cape) {
        return !cape.get("owner").isJsonNull() && cape.get("owner").getAsString().equals(player);
    }
}
