package dev.solrarix.custom_capes.api;

import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;

/**
 * Loads cape textures by cape id and maps players to the capes they selected.
 */
public interface ICapeDataHolder {

    void unloadPlayerCape(UUID uuid);

    void loadPlayerCape(UUID uuid);

    Identifier getLoadedPlayerCape(UUID uuid);

    void unloadCape(String id);

    void loadCape(String id, boolean extraData, BiConsumer<Identifier, CapeData> callback);

    /**
     * Cape textures are named by cape id, so in the tests two players wearing one cape share
     * ep-custom-capes:capes_world/alexs.
     */
    Identifier getLoadedCape(String id);

}
