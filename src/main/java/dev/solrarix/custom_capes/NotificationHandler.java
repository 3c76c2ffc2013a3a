package dev.solrarix.custom_capes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

/**
 * Shows toasts. Callable from any thread: the toast is added on the game thread.
 */
public final class NotificationHandler {

    public static void showNotification(Component title, Component description) {
        // The toast manager belongs to the game thread, so the add is queued rather than run on
        // the caller's thread.
        GameThreadUtils.addGameThreadCallback(() -> SystemToast.add(Minecraft.getInstance().getToastManager(), SystemToast.SystemToastId.PERIODIC_NOTIFICATION, title, description));
    }

    /**
     * Shows "epcc.notification.<key>.title" and "epcc.notification.<key>.description".
     */
    public static void showTranslatableNotification(String key) {
        // A key with no translation shows the key text itself.
        showNotification(Component.translatable("epcc.notification." + key + ".title"), Component.translatable("epcc.notification." + key + ".description"));
    }

}
