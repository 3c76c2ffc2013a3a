/*
 * Caches cape textures fetched through the cape API, keyed by cape id, and registers them with the
 * game's texture manager under an identifier built from this holder's namespace. Network requests
 * run on the API's executor, and texture creation and registration are handed to the game thread
 * through Minecraft.execute. loadPlayerCape maps a player UUID to a cape id and loads that cape as
 * non-manual, so unloadPlayerCape can free it once no player uses it. Loads made through the
 * public loadCape are marked manual and stay until unloaded by id or until close. close bumps a
 * counter so loads started earlier drop their results instead of registering them.
 */
package dev.solrarix.custom_capes;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.NativeImage;

import dev.solrarix.custom_capes.api.CapeData;
import dev.solrarix.custom_capes.api.CustomCapesAPI;
import dev.solrarix.custom_capes.api.ICapeDataHolder;

import java.io.Closeable;
import java.io.IOException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

public class CapeDataHolderImpl implements ICapeDataHolder, Closeable {

    /**
     * Ids loaded through the public loadCape; unloadPlayerCape never frees these.
     */
    private final Set<String> manuallyLoadedCapes = Collections.synchronizedSet(new HashSet<>());
    /**
     * Ids with a request in flight; add returning false in loadCape turns later loads of the same
     * id into no-ops until the request returns.
     */
    private final Set<String> loadingCapes = Collections.synchronizedSet(new HashSet<>());
    /**
     * Cape id to the identifier its texture is registered under.
     */
    private final Map<String, Identifier> loadedCapes = Collections.synchronizedMap(new HashMap<>());
    /**
     * Keeps each registered DynamicTexture so unloading can close it.
     */
    private final Map<Identifier, DynamicTexture> loadedCapeTextures = Collections.synchronizedMap(new HashMap<>());
    private final String namespace;
    /**
     * Counts close calls; volatile because it is read on the caller thread and again on the game
     * thread, where a changed value marks a load as stale.
     */
    private volatile int closings;

    public CapeDataHolderImpl(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Filled only when a player lookup succeeds and names a cape.
     */
    private final Map<UUID, String> playerToCape = Collections.synchronizedMap(new HashMap<>());

    @Override
    public void unloadPlayerCape(UUID uuid) {
        // Removing first means containsValue below checks only the remaining players, so the cape
        // is unloaded only if it was not loaded manually and no other player still maps to it.
        String cape = playerToCape.remove(uuid);
        if(!manuallyLoadedCapes.contains(cape) && !playerToCape.containsValue(cape)) {
            // Player cape, so can be unloaded
            unloadCape(cape);
        }
    }

    @Override
    public void loadPlayerCape(UUID uuid) {
        // The task checks again because another task for the same player may have stored an id in
        // the meantime.
        if(playerToCape.get(uuid) == null) {
            CustomCapesAPI.executorService.submit(() -> {
                if(playerToCape.containsKey(uuid)) {
                    return;
                }
                JsonObject player = CustomCapesAPI.requestPlayerInfo(uuid);
                // Failed lookups and players without a selected cape leave no mapping, so a later
                // call tries again.
                if(!player.get("ok").getAsBoolean()) {
                    return;
                }
                if(player.get("selectedCapeId").isJsonNull()) {
                    return;
                }
                String cape = player.get("selectedCapeId").getAsString();
                playerToCape.put(uuid, cape);
                // Non-manual with a no-op callback, so unloadPlayerCape can free it later.
                loadCape(cape, false, (id, details) -> {}, false);
            });
        }
    }

    @Override
    public Identifier getLoadedPlayerCape(UUID uuid) {
        // Null when the player has no mapped cape or the texture is not registered yet.
        return getLoadedCape(playerToCape.get(uuid));
    }

    @Override
    public void unloadCape(String id) {
        // Removes the texture from this holder and from the texture manager's byPath map and
        // closes each; an id that was never loaded does nothing.
        Identifier cape = loadedCapes.remove(id);
        if(cape != null) {
            loadedCapeTextures.remove(cape).close();
            Minecraft.getInstance().getTextureManager().byPath.remove(cape).close();
        }
    }

    /**
     * Null bytes give null so loadCape can report details without a texture; unreadable image data
     * is rethrown unchecked.
     */
    private static DynamicTexture createNativeTexture(Supplier<String> nameSupplier, byte[] bytes) {
        if(bytes == null) {
            return null;
        }
        try {
            return new DynamicTexture(nameSupplier, NativeImage.read(bytes));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadCape(String id, boolean extraData, BiConsumer<Identifier, CapeData> callback) {
        // Public loads are manual, so they survive unloadPlayerCape.
        loadCape(id, extraData, callback, true);
    }

    private void loadCape(String id, boolean extraDataOuter, BiConsumer<Identifier, CapeData> callback, boolean manual) {
        // Only the first call for an id while its request is in flight loads anything; callbacks
        // passed to later calls are never run.
        if(loadingCapes.add(id)) {
            // Snapshot compared on the game thread to detect a close made after this load began.
            int closingsAtStart = closings;
            CustomCapesAPI.executorService.submit(() -> {
                boolean extraData = extraDataOuter;
                CapeData details = null;
                // With extra data asked for, requestCapeData is tried first; a null result falls
                // back to the plain info request.
                if(extraData) {
                    details = CustomCapesAPI.requestCapeData(id);
                    // Cleared as soon as the request returns, so a new load of this id can start
                    // before the texture is registered.
                    loadingCapes.remove(id);
                    if(details == null) {
                        extraData = false;
                    }
                }
                if(!extraData) {
                    JsonObject obj = CustomCapesAPI.requestCapeInfo(id);
                    loadingCapes.remove(id);
                    // On a failed response the callback gets two nulls on the executor thread
                    // rather than the game thread.
                    if(!obj.get("ok").getAsBoolean()) {
                        callback.accept(null, null);
                        return;
                    }
                    // The texture arrives as base64; details built on this path have all three
                    // boolean flags false.
                    byte[] bytes = Base64.getDecoder().decode(obj.get("texture").getAsString());
                    details = new CapeData(bytes, obj.get("name").getAsString(), obj.get("description").getAsString(), false, false, false);
                }
                if(manual) {
                    // Marked before the game-thread step, so the id counts as manual even if a
                    // close then drops the result.
                    manuallyLoadedCapes.add(id);
                }
                CapeData finalDetails = details;
                Minecraft.getInstance().execute(() -> {
                    // A close since the load began drops the result without calling the callback.
                    if(closingsAtStart != closings) {
                        return;
                    }
                    // Path is namespace plus id, for example namespace "capes_edit" and id "abc"
                    // give ep-custom-capes:capes_edit/abc.
                    Identifier identifier = Identifier.fromNamespaceAndPath("ep-custom-capes", namespace + "/" + id);
                    DynamicTexture texture = createNativeTexture(identifier::toString, finalDetails.texture());
                    if(texture != null) {
                        Minecraft.getInstance().getTextureManager().register(identifier, texture);
                        loadedCapes.put(id, identifier);
                        loadedCapeTextures.put(identifier, texture);
                        callback.accept(identifier, finalDetails);
                    }else {
                        // Details without a texture still reach the callback, with a null
                        // identifier.
                        callback.accept(null, finalDetails);
                    }
                });
            });
        }
    }

    @Override
    public Identifier getLoadedCape(String id) {
        // Null until the game-thread step of loadCape has run for this id.
        return loadedCapes.get(id);
    }

    @Override
    public void close() {
        // Incremented first so every load already submitted discards its result.
        closings++;
        // Lets new loads of ids whose old requests are still running start again.
        loadingCapes.clear();
        // Keys are copied because unloadCape removes entries while iterating.
        new HashMap<>(loadedCapes).keySet().forEach(this::unloadCape);
        // Catches textures still left after the first pass; unloadCape already removed those
        // belonging to loaded ids.
        new HashMap<>(loadedCapeTextures).keySet().forEach(identifier -> {
            loadedCapeTextures.remove(identifier).close();
            Minecraft.getInstance().getTextureManager().byPath.remove(identifier).close();
        });
    }
}
