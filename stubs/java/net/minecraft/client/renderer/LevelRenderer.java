// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.renderer;

public class LevelRenderer {
}
