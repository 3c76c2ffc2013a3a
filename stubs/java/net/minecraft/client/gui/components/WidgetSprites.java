// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

/**
 * Has no focused sprites, unlike the game's.
 */
public record WidgetSprites(Identifier enabled, Identifier disabled) {
}
