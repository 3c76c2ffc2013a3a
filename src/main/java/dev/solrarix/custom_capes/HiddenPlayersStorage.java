/*
 * Keeps the client's set of player UUIDs whose capes are hidden, and mirrors changes to a remote
 * API and to the current level's cape data. The set is filled when the class loads, through
 * reload, which fetches the list on CustomCapesAPI.executorService and applies it on the client
 * thread. Adding a UUID unloads that player's loaded cape, and removing one loads it again. API
 * calls run on the executor and report failure only through a notification, so the local set stays
 * changed either way.
 */
package dev.solrarix.custom_capes;

import dev.solrarix.custom_capes.api.CustomCapesAPI;
import dev.solrarix.custom_capes.api.ICapeDataHolder;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.PlayerModelPart;

public class HiddenPlayersStorage {

    private static final HashSet<UUID> hiddenPlayers = new HashSet<>();

    static {
        reload();
    }

    public static void reload() {
        CustomCapesAPI.executorService.submit(() -> {
            List<UUID> fetched = CustomCapesAPI.requestHiddenPlayers(CustomCapesAPI.PLAYER_ID);
            Minecraft.getInstance().execute(() -> {
                // Iterates over a copy because removeHiddenPlayer removes from hiddenPlayers
                // itself. Removal passes syncApi false, so no API remove calls are made, while
                // each fetched UUID is then added with syncApi true.
                new HashSet<>(hiddenPlayers).forEach((player) -> removeHiddenPlayer(player, false));
                fetched.forEach((player) -> addHiddenPlayer(player, true));
            });
        });
    }

    public static void addHiddenPlayer(UUID player, boolean syncApi) {
        // HashSet.add returns false for a UUID already present, so a duplicate skips both the API
        // call and the unload.
        if(hiddenPlayers.add(player)) {
            if(syncApi) {
                CustomCapesAPI.executorService.submit(() -> {
                    if (!CustomCapesAPI.addHiddenPlayer(CustomCapesAPI.PLAYER_ID, player)) {
                        NotificationHandler.showTranslatableNotification("failed_add_hidden_player");
                    }
                });
            }
            if(Minecraft.getInstance().level instanceof ICapeDataHolderInfo cdh) {
                ICapeDataHolder cd = cdh.epcc$getCapeDataHolder();
                if(cd.getLoadedPlayerCape(player) != null) {
                    cd.unloadPlayerCape(player);
                }
            }
        }
    }

    /**
     * The cape is reloaded only when the player is in the current world and
     * isModelPartShown(PlayerModelPart.CAPE) is true for them.
     */
    public static void removeHiddenPlayer(UUID player, boolean syncApi) {
        if(hiddenPlayers.remove(player)) {
            if(syncApi) {
                CustomCapesAPI.executorService.submit(() -> {
                    if(!CustomCapesAPI.removeHiddenPlayer(CustomCapesAPI.PLAYER_ID, player)) {
                        NotificationHandler.showTranslatableNotification("failed_remove_hidden_player");
                    }
                });
            }
            ClientLevel world = Minecraft.getInstance().level;
            if(world != null && world.getPlayerByUUID(player) instanceof AbstractClientPlayer entity && entity.isModelPartShown(PlayerModelPart.CAPE)) {
                if(world instanceof ICapeDataHolderInfo cdh) {
                    cdh.epcc$getCapeDataHolder().loadPlayerCape(player);
                }
            }
        }
    }

    public static boolean isPlayerCapeHidden(UUID player) {
        return hiddenPlayers.contains(player);
    }

}
