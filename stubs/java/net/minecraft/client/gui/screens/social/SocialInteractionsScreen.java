// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.screens.social;

import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * A row for each other player in the world.
 */
public class SocialInteractionsScreen extends Screen {
    public SocialInteractionsScreen() {
        super(Component.literal("Social Interactions"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new ContainerObjectSelectionList<PlayerEntry>(minecraft, width, 150, 40, 36) {{
            // Rows come from the level's players here, where the game lists the connection's
            // online players.
            for (Player player : minecraft.level.players()) {
                if (player != minecraft.player) {
                    addEntry(new PlayerEntry(minecraft, SocialInteractionsScreen.this, player.getUUID(), player.getGameProfile().name(), ((AbstractClientPlayer) player)::getSkin, false));
                }
            }
        }});
    }
}
