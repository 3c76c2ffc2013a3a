// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.input;

/**
 * A plain button number, where the game wraps button and modifiers.
 */
public record MouseButtonEvent(double x, double y, int button) {
}
