// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;

public record PlayerSkin(ClientAsset.Texture body, ClientAsset.Texture cape, ClientAsset.Texture elytra, String model, boolean secure) {
    /**
     * The default skin, with no cape.
     */
    public static final PlayerSkin DEFAULT = new PlayerSkin(new ClientAsset.DownloadedTexture(Identifier.fromNamespaceAndPath("minecraft", "entity/player/wide/steve"), null), null, null, "wide", true);
}
