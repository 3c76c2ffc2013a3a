// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.network.chat.Component;

public class MultiLineLabel {
    private final Font font;
    private final List<String> lines;
    private final int color;

    private MultiLineLabel(Font font, List<String> lines, int color) {
        this.font = font;
        this.lines = lines;
        this.color = color;
    }

    /**
     * Wraps the text at word boundaries to the width, keeping at most maxLines lines.
     */
    public static MultiLineLabel create(Font font, int width, int maxLines, Component text) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            // A single word wider than the width stays whole on its own line; the game's splitter
            // breaks such words.
            if (!line.isEmpty() && font.width(line + " " + word) > width) {
                lines.add(line);
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(line);
        return new MultiLineLabel(font, lines.subList(0, Math.min(maxLines, lines.size())), text.getColor());
    }

    public void visitLines(TextAlignment alignment, int x, int y, int lineHeight, GuiGraphicsExtractor output) {
        for (int i = 0; i < lines.size(); i++) {
            output.text(font, Component.literal(lines.get(i)), x, y + i * lineHeight, color);
        }
    }
}
