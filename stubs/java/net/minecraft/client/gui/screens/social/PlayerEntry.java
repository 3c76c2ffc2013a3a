// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.screens.social;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerSkin;

public class PlayerEntry extends ContainerObjectSelectionList.Entry<PlayerEntry> {
    private final UUID id;
    private final String playerName;
    private List<AbstractWidget> children;
    /**
     * Pressing only hides the button itself, unlike the game, where it hides that player's chat.
     */
    private final Button hideButton = Button.builder(Component.literal("Hide chat"), button -> button.visible = false).width(20).build();

    /**
     * The parent, skin supplier and reporting flag are ignored here, unlike the game's entry,
     * which uses them.
     */
    public PlayerEntry(Minecraft minecraft, SocialInteractionsScreen parent, UUID id, String playerName, Supplier<PlayerSkin> skinGetter, boolean reportingEnabled) {
        this.id = id;
        this.playerName = playerName;
        this.children = ImmutableList.of(hideButton);
    }

    @Override
    public List<AbstractWidget> children() {
        return children;
    }

    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        graphics.text(Minecraft.getInstance().font, Component.literal(playerName), getX() + 40, getY() + 12, -1);
        hideButton.setPosition(getX() + getWidth() - 24, getY() + 8);
        hideButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public UUID getPlayerId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }
}
