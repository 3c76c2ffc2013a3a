// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.multiplayer;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

public class ClientLevel extends Level {
    public ClientLevel(ClientPacketListener connection, ClientLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, int serverChunkRadius, int serverSimulationDistance, LevelRenderer levelRenderer, boolean isDebug, long biomeZoomSeed, int seaLevel) {
        // The connection, chunk radius, simulation distance and renderer are dropped, unlike the
        // game's level, which keeps them.
        super(levelData, dimension, null, dimensionType, true, isDebug, biomeZoomSeed, 1000000);
    }

    public static class ClientLevelData implements WritableLevelData {
    }
}
