package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.CapeDataHolderImpl;
import dev.solrarix.custom_capes.ICapeDataHolderInfo;
import dev.solrarix.custom_capes.api.ICapeDataHolder;

import java.io.IOException;
import java.util.UUID;

import net.minecraft.class_10599;
import net.minecraft.class_1937;
import net.minecraft.class_2791;
import net.minecraft.class_2874;
import net.minecraft.class_5269;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_761;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ClientWorldMixin extends class_1937 implements ICapeDataHolderInfo {

    /**
     * Assigned once per instance in the constructor tail, so it stays non-null for the world's
     * lifetime after construction.
     */
    @Unique
    @Mutable
    @Final
    private CapeDataHolderImpl capeData;

    /**
     * Exists only to satisfy the compiler for extending class_1937; the mixin's own constructor is
     * never run.
     */
    protected ClientWorldMixin(class_5269 properties, class_5321<class_1937> registryRef, class_5455 registryManager, class_6880<class_2874> dimensionEntry, boolean isClient, boolean debugWorld, long biomeAccess, int maxChainedNeighborUpdates) {
        super(properties, registryRef, registryManager, dimensionEntry, isClient, debugWorld, biomeAccess, maxChainedNeighborUpdates);
    }

    // Every client world gets its own cape data store.
    @Inject(method = "<init>", at=@At("TAIL"))
    public void init(class_634 networkHandler, class_638.class_5271 properties, class_5321<class_1937> registryRef, class_6880<class_2874> dimensionType, int loadDistance, int simulationDistance, class_761 worldRenderer, boolean debugWorld, long seed, int seaLevel, CallbackInfo ci) {
        // Injected at TAIL, so the store exists only after the world constructor has finished;
        // code reached during construction would see null.
        capeData = new CapeDataHolderImpl("capes_world");
    }

    @Override
    public ICapeDataHolder getCapeDataHolder() {
        return capeData;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Runs only after super.close() returns normally; if the world's own close throws, the
        // cape store is left open.
        capeData.close();
    }



    /**
     * Forwards straight to the superclass method_8497 with the same coordinates.
     */
    public class_2791 method_8392(int chunkX, int chunkZ) {
        return super.method_8497(chunkX, chunkZ);
    }

    @Nullable
    public class_10599 method_66348(UUID uuid) {
        return super.method_66347(uuid);
    }
}
