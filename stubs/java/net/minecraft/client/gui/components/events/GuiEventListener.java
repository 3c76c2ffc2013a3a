// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    default boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        return false;
    }
}
