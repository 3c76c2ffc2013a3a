// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Records what a frame draws, a line each, in screen coordinates.
 */
public class GuiGraphicsExtractor {
    private final List<String> lines = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    /**
     * Font and color are ignored, and text and fill skip the pose, unlike the game, which draws
     * through the current pose.
     */
    public void text(Font font, Component text, int x, int y, int color) {
        lines.add("text \"" + text.getString() + "\" at " + x + "," + y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " #" + Integer.toHexString(color));
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        Vector2f size = pose.transformDirection(width, height, new Vector2f());
        lines.add("blit " + texture + " at " + (int) at.x + "," + (int) at.y + " size " + (int) size.x + "x" + (int) size.y + " from " + (int) u + "," + (int) v);
    }

    public void widget(String description) {
        lines.add(description);
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public GuiGraphicsExtractor textRenderer() {
        return this;
    }

    public List<String> lines() {
        return lines;
    }
}
