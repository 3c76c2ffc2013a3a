/*
 * Mixes into the client player to swap in a custom cape texture and to keep each player's cape
 * loaded only while their cape model part is shown. Other code calls epcc$enableCapeNextTick, and
 * the next tick turns the cape part on in the client options and broadcasts them. getSkin's result
 * is rebuilt with the cape from the level's cape data holder when the level provides one.
 * Customisation updates load or unload a cape only when the shown state changes, which is tracked
 * in shownCape. Hidden players are skipped in both paths.
 */
package dev.solrarix.custom_capes.mixin;

import com.mojang.authlib.GameProfile;

import dev.solrarix.custom_capes.HiddenPlayersStorage;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;
import dev.solrarix.custom_capes.ICapeEnabler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.ClientAsset;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractClientPlayer.class, priority = 2000)
public abstract class AbstractClientPlayerMixin extends Player implements ICapeEnabler {
    /**
     * Set by epcc$enableCapeNextTick and cleared by tick only after it has turned the cape part
     * on. If the part is already shown, the flag stays set.
     */
    @Unique
    private boolean enableCape;

    // Turns the cape model part on once it was requested and is still hidden
    @Inject(method = "tick", at = @At("HEAD"))
    public void tick(CallbackInfo ci) {
        if(!isModelPartShown(PlayerModelPart.CAPE) && this.enableCape) {
            // The change goes into the local client options. broadcastOptions then sends them, so
            // the new cape setting is sent out and not only saved locally.
            Minecraft.getInstance().options.setModelPart(PlayerModelPart.CAPE, true);
            Minecraft.getInstance().options.broadcastOptions();
            this.enableCape = false;
        }
    }

    @Override
    public void epcc$enableCapeNextTick() {
        this.enableCape = true;
    }

    public AbstractClientPlayerMixin(Level world, GameProfile profile) {
        super(world, profile);
    }

    // Replaces the cape texture with the loaded custom cape, if any
    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    public void getSkinTextures(CallbackInfoReturnable<PlayerSkin> cir) {
        // A hidden player's skin is returned untouched.
        if(HiddenPlayersStorage.isPlayerCapeHidden(uuid))
            return;
        if(this.level() instanceof ICapeDataHolderInfo cd) {
            Identifier cape = cd.epcc$getCapeDataHolder().getLoadedPlayerCape(uuid);
            if(cape != null) {
                PlayerSkin current = cir.getReturnValue();
                // Only the cape slot changes. Body, elytra, model and secure are copied from the
                // vanilla result, and the cape id is wrapped with null as its second argument.
                cir.setReturnValue(new PlayerSkin(current.body(), new ClientAsset.DownloadedTexture(cape, null), current.elytra(), current.model(), current.secure()));
            }
        }
    }

    /**
     * Starts false, so the first customisation update that has the cape shown triggers a load.
     */
    @Unique
    private boolean shownCape = false;

    // Loads or unloads the custom cape when the cape model part is toggled
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
        super.onSyncedDataUpdated(data);
        if(DATA_PLAYER_MODE_CUSTOMISATION.equals(data)) {
            // A hidden player's cape is never loaded; after unhiding, the next update with the cape
            // shown loads it.
            if(HiddenPlayersStorage.isPlayerCapeHidden(this.getUUID())) {
                this.shownCape = false;
                return;
            }
            boolean showCape = this.isModelPartShown(PlayerModelPart.CAPE);
            // A change from false to true loads the cape, true to false unloads it, and no change
            // does nothing. If the level is not an ICapeDataHolderInfo, nothing is loaded or
            // unloaded.
            if(showCape != this.shownCape && this.level() instanceof ICapeDataHolderInfo cd) {
                if(showCape) {
                    cd.epcc$getCapeDataHolder().loadPlayerCape(this.getUUID());
                }else {
                    cd.epcc$getCapeDataHolder().unloadPlayerCape(this.getUUID());
                }
            }
            // The state is stored even when no holder was available, so a later update with the
            // same state does not retry.
            this.shownCape = showCape;
        }
    }
}
