package dev.solrarix.custom_capes;

import dev.solrarix.custom_capes.api.ICapeDataHolder;

/**
 * Added to ClientLevel by ClientWorldMixin: each client level has its own cape store.
 */
public interface ICapeDataHolderInfo {

    /**
     * The epcc$ prefix keeps the method added by the mixin apart from the game's own names.
     */
    ICapeDataHolder epcc$getCapeDataHolder();

}
