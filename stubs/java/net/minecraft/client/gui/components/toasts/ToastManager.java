// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.List;

public class ToastManager {
    private final List<SystemToast> toasts = new ArrayList<>();

    public void addToast(SystemToast toast) {
        // Only appended to a list, unlike the game, which queues the toast and shows it.
        toasts.add(toast);
    }

    public List<SystemToast> getToasts() {
        return toasts;
    }
}
