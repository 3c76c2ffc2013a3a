// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;

public class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        public abstract List<? extends GuiEventListener> children();

        @Override
        public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
            // Offers the click to each child in turn, without the focus change and drag start the
            // game makes.
            for (GuiEventListener child : children()) {
                if (child.mouseClicked(click, doubled)) {
                    return true;
                }
            }
            return false;
        }
    }
}
