package dev.solrarix.custom_capes.mixin;

import com.google.common.collect.ImmutableList;

import dev.solrarix.custom_capes.CustomCapesTextures;
import dev.solrarix.custom_capes.HiddenPlayersStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.social.PlayerEntry;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerSkin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerEntry.class)
public abstract class SocialInteractionsPlayerListEntryMixin extends ContainerObjectSelectionList.Entry<PlayerEntry> {

    @Shadow private List<AbstractWidget> children;
    @Unique
    private Button showCapeButton;
    @Unique
    private Button hideCapeButton;

    @Shadow
    public abstract UUID getPlayerId();

    @Shadow
    public abstract String getPlayerName();

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(Minecraft client, SocialInteractionsScreen parent, UUID uuid, String name, Supplier<PlayerSkin> skinTexture, boolean reportable, CallbackInfo ci) {
        // An ImmutableList cannot take the buttons added below, so it is swapped for a copy in a new
        // ArrayList.
        if(children instanceof ImmutableList) {
            children = new ArrayList<>(children);
        }
        // Each button swaps itself for the other in children by identity, flips both
        // visible flags and updates storage with API sync. It then posts a chat line with the
        // player name. The list holds only one of the two at a time.
        hideCapeButton = new ImageButton(0, 0, 20, 20, CustomCapesTextures.BUTTON_CAPEON, button -> {
            children.replaceAll(w -> {
                if(w == hideCapeButton)
                    return showCapeButton;
                return w;
            });
            showCapeButton.visible = true;
            hideCapeButton.visible = false;
            HiddenPlayersStorage.addHiddenPlayer(getPlayerId(), true);
            Minecraft.getInstance().gui.getChat().addMessage(Component.translatable("epcc.chat.playerCapeHidden", getPlayerName()));
        }, Component.literal(""));
        hideCapeButton.setTooltip(Tooltip.create(Component.translatable("epcc.tooltip.hidePlayerCape")));
        showCapeButton = new ImageButton(0, 0, 20, 20, CustomCapesTextures.BUTTON_CAPEOFF, button -> {
            children.replaceAll(w -> {
                if(w == showCapeButton)
                    return hideCapeButton;
                return w;
            });
            showCapeButton.visible = false;
            hideCapeButton.visible = true;
            HiddenPlayersStorage.removeHiddenPlayer(getPlayerId(), true);
            Minecraft.getInstance().gui.getChat().addMessage(Component.translatable("epcc.chat.playerCapeShown", getPlayerName()));
        }, Component.literal(""));
        showCapeButton.setTooltip(Tooltip.create(Component.translatable("epcc.tooltip.showPlayerCape")));
        // The starting button follows the stored hidden flag, and the other one starts with
        // visible false.
        if(HiddenPlayersStorage.isPlayerCapeHidden(getPlayerId())) {
            children.add(showCapeButton);
            showCapeButton.visible = true;
            hideCapeButton.visible = false;
        }else{
            children.add(hideCapeButton);
            showCapeButton.visible = false;
            hideCapeButton.visible = true;
        }
    }

    /**
     * Both buttons are placed and drawn every frame, and visible decides which one shows.
     * Example: getX() 10, getWidth() 220, the button's getWidth() 20 gives 10 + 196 - 48 = 158.
     * getHeight() 36 and the button's getHeight() 20 give getY() + 8.
     */
    @Inject(method = "extractContent", at = @At("TAIL"))
    public void render(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float tickDelta, CallbackInfo ci) {
        showCapeButton.setX(getX() + (getWidth() - showCapeButton.getWidth() - 4) - 48);
        showCapeButton.setY(getY() + (getHeight() - showCapeButton.getHeight()) / 2);
        showCapeButton.extractRenderState(context, mouseX, mouseY, tickDelta);
        hideCapeButton.setX(getX() + (getWidth() - hideCapeButton.getWidth() - 4) - 48);
        hideCapeButton.setY(getY() + (getHeight() - hideCapeButton.getHeight()) / 2);
        hideCapeButton.extractRenderState(context, mouseX, mouseY, tickDelta);
    }

}
