// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.world.level;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

public abstract class Level implements AutoCloseable {
    private final List<Player> players = new ArrayList<>();

    /**
     * All arguments are ignored here, unlike the game's level, which keeps them.
     */
    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
    }

    public List<Player> players() {
        return players;
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    @Override
    public void close() throws IOException {
    }
}
