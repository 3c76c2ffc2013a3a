/*
 * Starts one background update check from the title screen once its fade-in is nearly done, and
 * shows a notification when a version string comes back. requestedVersionInfo is static, so it is
 * shared by every TitleScreen instance and the check runs once per client run.
 */
package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.NotificationHandler;
import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class TitleScreenMixin {
    /**
     * Shadowed vanilla fields. They are read only to work out fade progress.
     */
    @Shadow private boolean fading;
    @Shadow private long fadeInStart;

    @Unique
    private static boolean requestedVersionInfo = false;

    // Checks for updates once, after the title screen has faded in
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // If fading began 500 ms ago, progress is 0.5. At 950 ms it is exactly 0.95, which still
        // fails the check, and at 960 ms it passes. When the screen is not fading, progress is
        // 1.0, so the check starts on the first frame.
        float fadeProgress = this.fading ? (Util.getMillis() - this.fadeInStart) / 1000.0F : 1.0F;
        if(fadeProgress > 0.95) {
            if(!requestedVersionInfo) {
                // checkUpdates runs on the executor rather than the render thread. A null result
                // means no notification.
                CustomCapesAPI.executorService.submit(() -> {
                    String version = CustomCapesAPI.checkUpdates(SharedConstants.getCurrentVersion().name());
                    if(version != null) {
                        NotificationHandler.showNotification(
                                Component.translatable("epcc.notification.new_version_available.title"),
                                Component.translatable("epcc.notification.new_version_available.description", CustomCapesAPI.MOD_VERSION, version)
                        );
                    }
                });
            }
            // This is set after the submit and outside the inner check, so later frames skip it
            // even if the task fails.
            requestedVersionInfo = true;
        }
    }
}
