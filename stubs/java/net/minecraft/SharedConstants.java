// Minecraft 26.1 stand-in (stubs/).
package net.minecraft;

public class SharedConstants {
    public static WorldVersion getCurrentVersion() {
        // Fixed value here, whereas the game reads its version from the bundled version.json.
        return new WorldVersion("26.1");
    }

    public record WorldVersion(String name) {
    }
}
