/*
 * Mixin merged into the client world class so every client world carries its own cape data holder.
 * The holder is created once the world's constructor finishes, handed out through the cape data
 * interface method, and closed after the world itself closes. Other code reaches it by casting a
 * client world to the holder-info interface.
 */
package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.CapeDataHolderImpl;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;
import dev.solrarix.custom_capes.api.ICapeDataHolder;

import java.io.IOException;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientLevel.class)
public abstract class ClientWorldMixin extends Level implements ICapeDataHolderInfo {

    /**
     * Unique keeps the name from clashing with world fields; Mutable lets the final field be
     * assigned from the injected constructor tail.
     */
    @Unique
    @Mutable
    @Final
    private CapeDataHolderImpl capeData;

    /**
     * Exists only to satisfy the compiler for extending Level; the mixin's own constructor is
     * never run.
     */
    protected ClientWorldMixin(WritableLevelData properties, ResourceKey<Level> registryRef, RegistryAccess registryManager, Holder<DimensionType> dimensionEntry, boolean isClient, boolean debugWorld, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, biomeZoomSeed, maxChainedNeighborUpdates);
    }

    // Every client world gets its own cape data store.
    @Inject(method = "<init>", at=@At("TAIL"))
    public void init(ClientPacketListener networkHandler, ClientLevel.ClientLevelData properties, ResourceKey<Level> registryRef, Holder<DimensionType> dimensionType, int loadDistance, int simulationDistance, LevelRenderer worldRenderer, boolean debugWorld, long seed, int seaLevel, CallbackInfo ci) {
        // Runs at the constructor's tail, so before this point the field is still null.
        capeData = new CapeDataHolderImpl("capes_world");
    }

    @Override
    public ICapeDataHolder epcc$getCapeDataHolder() {
        // Returns the same instance for the whole life of this world.
        return capeData;
    }

    @Override
    public void close() throws IOException {
        // The world closes first; if this throws, the cape data is not closed.
        super.close();
        capeData.close();
    }
}
