/*
 * Mixes into class_742 to swap a loaded cape into the value getSkinTextures returns, and to load
 * or unload that cape in the level's cape data holder as method_7348(class_1664.field_7559)
 * changes. enableCapeNextTick sets a one-shot flag that method_5773 consumes. Players in
 * HiddenPlayersStorage get neither the swap nor the load and unload calls.
 */
package dev.solrarix.custom_capes.mixin;

import com.mojang.authlib.GameProfile;

import dev.solrarix.custom_capes.HiddenPlayersStorage;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;
import dev.solrarix.custom_capes.ICapeEnabler;

import net.minecraft.class_1657;
import net.minecraft.class_1664;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_742.class, priority = 2000)
public abstract class AbstractClientPlayerEntityMixin extends class_1657 implements ICapeEnabler {

    @Shadow @Final public class_638 field_17892;
    @Unique
    private boolean enableCape;

    @Override
    public void method_5773() {
        super.method_5773();
        // The flag waits until a call where method_7348(class_1664.field_7559) is false. Then
        // field_1690.method_1635 sets that part to true, method_1643 is called, and the flag is
        // cleared, so each request acts once.
        if(!method_7348(class_1664.field_7559)) {
            if(enableCape) {
                class_310.method_1551().field_1690.method_1635(class_1664.field_7559, true);
                class_310.method_1551().field_1690.method_1643();
                enableCape = false;
            }
        }
    }

    @Override
    public void enableCapeNextTick() {
        enableCape = true;
    }

    public AbstractClientPlayerEntityMixin(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    @Inject(method = "getSkinTextures", at = @At("RETURN"), cancellable = true)
    public void getSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        if(HiddenPlayersStorage.isPlayerCapeHidden(method_5667()))
            return;
        if(field_17892 instanceof ICapeDataHolderInfo cd) {
            class_2960 cape = cd.getCapeDataHolder().getLoadedPlayerCape(field_6021);
            if(cape != null) {
                class_8685 current = cir.getReturnValue();
                // Builds a new class_8685 from the returned one with only its third component
                // replaced by the loaded cape; when no cape is loaded the returned value is left
                // as is.
                cir.setReturnValue(new class_8685(current.comp_1626(), current.comp_1911(), cape, current.comp_1628(), current.comp_1629(), current.comp_1630()));
            }
        }
    }

    @Unique
    private boolean shownCape = false;

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        // Acts only when the changed data equals field_7518. Example: shownCape is false and
        // method_7348 is now true, so loadPlayerCape runs and shownCape becomes true; a repeat
        // update with the same value calls nothing. For a hidden player shownCape is forced to
        // false.
        if(field_7518.equals(data)) {
            if(!HiddenPlayersStorage.isPlayerCapeHidden(method_5667())) {
                boolean showCape = method_7348(class_1664.field_7559);
                if(showCape != shownCape && field_17892 instanceof ICapeDataHolderInfo cd) {
                    if(showCape) {
                        cd.getCapeDataHolder().loadPlayerCape(method_5667());
                    }else{
                        cd.getCapeDataHolder().unloadPlayerCape(method_5667());
                    }
                }
                shownCape = showCape;
            }else{
                shownCape = false;
            }
        }
    }

}
