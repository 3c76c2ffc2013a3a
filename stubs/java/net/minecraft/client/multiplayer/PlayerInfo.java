// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.PlayerSkin;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    /**
     * Always the default skin, whatever the profile; the game gives the profile's skin.
     */
    public PlayerSkin getSkin() {
        return PlayerSkin.DEFAULT;
    }
}
