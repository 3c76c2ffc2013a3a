/*
 * Hooks the return of PlayerInfo.getSkin at priority 2000 to replace the cape texture with the one
 * loaded for the entry's profile id, unless that player's cape is hidden.
 */
package dev.solrarix.custom_capes.mixin;

import com.mojang.authlib.GameProfile;

import dev.solrarix.custom_capes.HiddenPlayersStorage;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PlayerInfo.class, priority = 2000)
public class PlayerListEntryMixin {

    @Shadow @Final private GameProfile profile;

    /**
     * Same swap as the player-entity mixin, keyed by the profile id and looked up via
     * Minecraft.getInstance().level. Without an ICapeDataHolderInfo world or a loaded cape,
     * the original value is returned.
     */
    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    public void getSkinTextures(CallbackInfoReturnable<PlayerSkin> cir) {
        // Hidden players keep whatever getSkin returned, even when a custom cape is loaded for
        // them.
        if(HiddenPlayersStorage.isPlayerCapeHidden(profile.id()))
            return;
        if(Minecraft.getInstance().level instanceof ICapeDataHolderInfo cd) {
            Identifier cape = cd.epcc$getCapeDataHolder().getLoadedPlayerCape(profile.id());
            if(cape != null) {
                PlayerSkin current = cir.getReturnValue();
                // Body, elytra, model and secure are copied from the returned skin. Only the cape
                // changes, to a ClientAsset.DownloadedTexture built from the loaded Identifier
                // with a null second argument.
                cir.setReturnValue(new PlayerSkin(current.body(), new ClientAsset.DownloadedTexture(cape, null), current.elytra(), current.model(), current.secure()));
            }
        }
    }

}
