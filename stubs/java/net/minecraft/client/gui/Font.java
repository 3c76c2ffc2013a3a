// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui;

/**
 * Every character is 6 pixels wide.
 */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }
}
