// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    private int x;
    private int y;
    private final int width;
    private final int height;
    private Component message;
    private Tooltip tooltip;
    public boolean active = true;
    public boolean visible = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Records a visible widget with its label (its tooltip when it has no text), bounds and state.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            graphics.widget(getClass().getSimpleName() + " \"" + label() + "\" at " + x + "," + y + " size " + width + "x" + height + (active ? "" : " inactive"));
        }
    }

    protected String label() {
        return message.getString().isEmpty() && tooltip != null ? tooltip.message().getString() : message.getString();
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Ignores active and visible, which the game's isMouseOver also checks; mouseClicked here
        // tests them itself.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        if (active && visible && click.button() == 0 && isMouseOver(click.x(), click.y())) {
            onClick(click, doubled);
            return true;
        }
        return false;
    }

    public void onClick(MouseButtonEvent click, boolean doubled) {
    }
}
