// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.level.Level;

public abstract class Player {
    protected static final EntityDataAccessor<Byte> DATA_PLAYER_MODE_CUSTOMISATION = new EntityDataAccessor<>(16);
    protected UUID uuid;
    private final Level level;
    private final GameProfile gameProfile;
    private byte modelCustomisation;

    public Player(Level level, GameProfile gameProfile) {
        this.level = level;
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.id();
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public boolean isModelPartShown(PlayerModelPart part) {
        return (modelCustomisation & part.getMask()) == part.getMask();
    }

    /**
     * Sets the synced model parts, as the server's data sync does, and reports the update.
     */
    public void setModelCustomisation(int parts) {
        // Kept in a plain field here, not in synced entity data as in the game.
        modelCustomisation = (byte) parts;
        onSyncedDataUpdated(DATA_PLAYER_MODE_CUSTOMISATION);
    }

    public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
    }

    public void tick() {
    }
}
