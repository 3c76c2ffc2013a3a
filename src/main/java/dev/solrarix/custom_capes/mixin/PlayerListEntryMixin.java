package dev.solrarix.custom_capes.mixin;

import com.mojang.authlib.GameProfile;

import dev.solrarix.custom_capes.HiddenPlayersStorage;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_640;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_640.class, priority = 2000)
public class PlayerListEntryMixin {

    @Shadow @Final private GameProfile field_3741;

    /**
     * Same swap as the player-entity mixin, keyed by the profile id and looked up via
     * class_310.method_1551().field_1687. Without an ICapeDataHolderInfo world or a loaded cape,
     * the original value is returned.
     */
    @Inject(method = "getSkinTextures", at = @At("RETURN"), cancellable = true)
    public void getSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        if(HiddenPlayersStorage.isPlayerCapeHidden(field_3741.getId()))
            return;
        if(class_310.method_1551().field_1687 instanceof ICapeDataHolderInfo cd) {
            class_2960 cape = cd.getCapeDataHolder().getLoadedPlayerCape(field_3741.getId());
            if(cape != null) {
                class_8685 current = cir.getReturnValue();
                cir.setReturnValue(new class_8685(current.comp_1626(), current.comp_1911(), cape, current.comp_1628(), current.comp_1629(), current.comp_1630()));
            }
        }
    }

}
