package dev.solrarix.custom_capes;

import dev.solrarix.custom_capes.api.CustomCapesAPI;
import dev.solrarix.custom_capes.api.ICapeDataHolder;

import java.util.HashSet;
import java.util.UUID;

import net.minecraft.class_1664;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;

public class HiddenPlayersStorage {

    private static final HashSet<UUID> hiddenPlayers = new HashSet<>();

    static {
        // The first use of this class schedules a load from the API on the executor.
        reload();
    }

    /**
     * Drops local entries without API calls, then re-adds the fetched list; re-adding passes true,
     * so each fetched player is also sent to the API.
     */
    public static void reload() {
        CustomCapesAPI.executorService.submit(() -> {
            new HashSet<>(hiddenPlayers).forEach((player) -> removeHiddenPlayer(player, false));
            CustomCapesAPI.requestHiddenPlayers(CustomCapesAPI.PLAYER_ID).forEach((player) -> addHiddenPlayer(player, true));
        });
    }

    /**
     * Only a newly added player triggers the API call and the cape unload; a repeat add does
     * nothing. An API failure only shows a notification, and the local entry stays.
     */
    public static void addHiddenPlayer(UUID player, boolean syncApi) {
        if(hiddenPlayers.add(player)) {
            if(syncApi) {
                CustomCapesAPI.executorService.submit(() -> {
                    if (!CustomCapesAPI.addHiddenPlayer(CustomCapesAPI.PLAYER_ID, player)) {
                        NotificationHandler.showTranslatableNotification("failed_add_hidden_player");
                    }
                });
            }
            if(class_310.method_1551().field_1687 instanceof ICapeDataHolderInfo cdh) {
                ICapeDataHolder cd = cdh.getCapeDataHolder();
                if(cd.getLoadedPlayerCape(player) != null) {
                    cd.unloadPlayerCape(player);
                }
            }
        }
    }

    /**
     * The cape is reloaded only when the player is in the current world and
     * method_7348(class_1664.field_7559) is true for them.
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
            class_638 world = class_310.method_1551().field_1687;
            if(world != null && (Object) world.method_18470(player) instanceof class_742 entity && entity.method_7348(class_1664.field_7559)) {
                if(world instanceof ICapeDataHolderInfo cdh) {
                    cdh.getCapeDataHolder().loadPlayerCape(player);
                }
            }
        }
    }

    public static boolean isPlayerCapeHidden(UUID player) {
        return hiddenPlayers.contains(player);
    }

}
