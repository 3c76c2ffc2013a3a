// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;

public class OptionsList extends AbstractWidget {
    private final List<AbstractWidget> widgets = new ArrayList<>();

    public OptionsList(int width, int y) {
        super(0, y, width, 0, CommonComponents.EMPTY);
    }

    /**
     * Lays the widgets out two to a row.
     */
    public void addSmall(List<AbstractWidget> widgets) {
        for (AbstractWidget widget : widgets) {
            int index = this.widgets.size();
            // Rows are 24 pixels apart with no scrolling, whereas the game's OptionsList scrolls
            // rows of 25 pixels.
            widget.setPosition(getWidth() / 2 - 155 + index % 2 * 160, getY() + index / 2 * 24);
            this.widgets.add(widget);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        return widgets.stream().anyMatch(widget -> widget.mouseClicked(click, doubled));
    }
}
