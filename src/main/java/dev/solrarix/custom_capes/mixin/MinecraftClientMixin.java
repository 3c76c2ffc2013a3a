/*
 * At the head of every Minecraft.runTick, takes all queued GameThreadUtils callbacks and runs them
 * in the order they were added. Callbacks queued while these run go into the emptied list and wait
 * for the next tick.
 */
package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.GameThreadUtils;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftClientMixin {

    @Inject(method = "runTick", at = @At("HEAD"))
    public void renderStart(boolean tick, CallbackInfo ci) {
        GameThreadUtils.takeGameThreadCallbacks().forEach(Runnable::run);
    }

}
