// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public void tick() {
        super.tick();
    }

    /**
     * Always the default skin here, unlike the game.
     */
    public PlayerSkin getSkin() {
        return PlayerSkin.DEFAULT;
    }
}
