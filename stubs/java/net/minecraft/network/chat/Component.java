// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.stream.Stream;

public class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private int color = -1;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public Component withColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    /**
     * A translation key resolves through the assets/<namespace>/lang/en_us.json files on the class
     * path, with %s filled from the arguments; an unknown key shows as itself.
     */
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        try {
            return String.format(language().getOrDefault(text, text), values);
        } catch (IllegalFormatException e) {
            return text;
        }
    }

    @Override
    public String toString() {
        // Gives the resolved text, unlike the game, whose components print their structure.
        return getString();
    }

    /**
     * Reads the en_us files on the class path once and keeps them, unlike the game, which loads
     * the chosen language through its resource manager.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                Path path = Path.of(entry);
                try (FileSystem jar = Files.isDirectory(path) ? null : FileSystems.newFileSystem(path);
                     Stream<Path> namespaces = Files.list((jar == null ? path : jar.getPath("/")).resolve("assets"))) {
                    for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(text -> language.put(text.getKey(), text.getValue().getAsString()));
                    }
                } catch (Exception e) {
                    // No assets in this class path entry.
                }
            }
        }
        return language;
    }
}
