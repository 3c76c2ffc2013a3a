// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout {
    private final Screen screen;
    private final List<AbstractWidget> footer = new ArrayList<>();

    public HeaderAndFooterLayout(Screen screen) {
        this.screen = screen;
    }

    public <T extends AbstractWidget> T addToFooter(T widget) {
        footer.add(widget);
        return widget;
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        footer.forEach(visitor);
    }

    public void arrangeElements() {
        // Only footer widgets are centred, 27 above the bottom, unlike the game, which also lays
        // out header and contents.
        footer.forEach(widget -> widget.setPosition(screen.width / 2 - widget.getWidth() / 2, screen.height - 27));
    }
}
