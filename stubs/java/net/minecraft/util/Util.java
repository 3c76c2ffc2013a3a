// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.util;

public class Util {
    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }
}
