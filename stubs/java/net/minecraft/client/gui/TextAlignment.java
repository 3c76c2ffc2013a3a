// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui;

public enum TextAlignment {
    LEFT
}
