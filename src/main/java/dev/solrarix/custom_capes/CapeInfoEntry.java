/*
 * One row of the cape list, showing a cape's name, wrapped description and two cuts of its
 * texture, plus edit and delete buttons. Details and texture are pushed in later through
 * setDetails and setCapeTexture; until then the row shows loading text and both buttons are
 * disabled. Clicking the row selects the cape through the API and, when the cape model part is on,
 * turns it off, broadcasts the options and asks the player to enable it next tick. Without a list
 * widget the buttons and selection do nothing.
 */
package dev.solrarix.custom_capes;

import dev.solrarix.custom_capes.api.CapeData;
import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelPart;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.NonNull;

public class CapeInfoEntry extends ObjectSelectionList.Entry<CapeInfoEntry> implements GuiEventListener {

    /**
     * May be null; every action checks it first.
     */
    private final CapeListWidget capeListWidget;
    private final String id;
    private CapeData details;
    private Component name;
    private MultiLineLabel description;
    private Identifier capeTexture;
    private final ImageButton editButton;
    private final ImageButton deleteButton;

    public CapeInfoEntry(CapeListWidget capeListWidget, String id) {
        this.capeListWidget = capeListWidget;
        this.id = id;
        // Created at 0,0; extractContent positions both buttons each frame.
        this.editButton = new ImageButton(0, 0, 20, 20, CustomCapesTextures.BUTTON_EDIT, (button) -> {
            if (capeListWidget == null) return;
            Minecraft.getInstance().setScreenAndShow(new CapeEditScreen(capeListWidget.screen, this, Minecraft.getInstance().options));
        });
        this.editButton.setTooltip(Tooltip.create(Component.translatable("epcc.editButton.tooltip")));

        this.deleteButton = new ImageButton(0, 0, 20, 20, CustomCapesTextures.BUTTON_DELETE, (button) -> {
            if (capeListWidget == null) return;
            // On success the list screen reloads its data; otherwise a notification shows.
            boolean deleted = CustomCapesAPI.deleteCape(id, () -> {
                if (Minecraft.getInstance().player != null) {
                    Options gameOptions = Minecraft.getInstance().options;
                    if (gameOptions.isModelPartEnabled(PlayerModelPart.CAPE)) {
                        gameOptions.setModelPart(PlayerModelPart.CAPE, false);
                        Minecraft.getInstance().options.broadcastOptions();
                        ((ICapeEnabler) Minecraft.getInstance().player).epcc$enableCapeNextTick();
                    }
                }
            });
            if (deleted) {
                capeListWidget.screen.reloadData();
            } else {
                NotificationHandler.showTranslatableNotification("failed_delete_cape");
            }
        });

        this.deleteButton.setTooltip(Tooltip.create(Component.translatable("epcc.deleteButton.tooltip")));
        // Starts without details, so both buttons begin inactive.
        this.setDetails(null);
    }

    public String getId() {
        return id;
    }

    public void setDetails(CapeData details) {
        this.details = details;
        // Each button is enabled only by its own flag in the details.
        editButton.active = details != null && details.editable();
        deleteButton.active = details != null && details.deletable();

        // Setting null keeps the previous name and description, so the row goes on showing them.
        if(details == null) {
            return;
        }

        // Translatable details treat name and description as translation keys; otherwise they are
        // shown as given. The description wraps at 140 pixels and at most 3 lines.
        if(details.translatable()) {
            name = Component.translatable(details.name());
            description = MultiLineLabel.create(Minecraft.getInstance().font, 140, 3, Component.translatable(details.description()).withColor(-8355712));
        }else {
            name = Component.literal(details.name());
            description = MultiLineLabel.create(Minecraft.getInstance().font, 140, 3, Component.literal(details.description()).withColor(-8355712));
        }
    }

    public CapeData getDetails() {
        return details;
    }

    public void setCapeTexture(Identifier capeTexture) {
        this.capeTexture = capeTexture;
    }

    /**
     * The result becomes mouseClicked's return: true only when the API call fails, false on
     * success or without a list. Clicking the already selected row skips the API call and just
     * selects it again.
     */
    private boolean selectCape() {
        if(capeListWidget == null) {
            return false;
        }
        if(capeListWidget.getSelected() != this) {
            if(!CustomCapesAPI.selectCape(CustomCapesAPI.PLAYER_ID, id)) {
                NotificationHandler.showTranslatableNotification("failed_select_cape");
                return true;
            }
            // Only when the cape part is currently on and a player exists.
            if(Minecraft.getInstance().player != null && Minecraft.getInstance().options.isModelPartEnabled(PlayerModelPart.CAPE)) {
                Minecraft.getInstance().options.setModelPart(PlayerModelPart.CAPE, false);
                Minecraft.getInstance().options.broadcastOptions();
                ((ICapeEnabler) Minecraft.getInstance().player).epcc$enableCapeNextTick();
            }
        }
        capeListWidget.setSelected(this);
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        // Buttons get the click first, so pressing one does not select the row.
        if(editButton.mouseClicked(click, doubled)) {
            return true;
        }
        if(deleteButton.mouseClicked(click, doubled)) {
            return true;
        }
        // Only the left button selects.
        if (click.button() == 0) {
            return selectCape();
        }
        return false;
    }

    @Override
    public void extractContent(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        int x = getX();
        int y = getY();
        // Buttons sit at x + 204, 24 pixels apart.
        editButton.setPosition(x + 204, y + 2);
        editButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        deleteButton.setPosition(x + 204, y + 26);
        deleteButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Both must be set; otherwise placeholder text is drawn.
        if(name != null && description != null) {
            graphics.text(Minecraft.getInstance().font, name, x + 48 + 2, y + 1, -1);
            description.visitLines(TextAlignment.LEFT, x + 48 + 2, y + 12, 10, graphics.textRenderer());
        }else {
            graphics.text(Minecraft.getInstance().font, Component.literal("Loading"), x + 48 + 2, y + 1, -1);
            graphics.text(Minecraft.getInstance().font, Component.literal("Loading..."), x + 48 + 2, y + 12, -8355712);
        }
        // Draws two 10 by 16 regions of the 64 by 32 texture, from (1,1) and (12,1), each scaled
        // 2x to 20 by 32 at x + 2 and x + 26.
        if(capeTexture != null) {
            Matrix3x2fStack matrices = graphics.pose();
            matrices.pushMatrix();
            matrices.translate(x + 2, y + 8);
            matrices.scale(2, 2);
            graphics.blit(RenderPipelines.GUI_TEXTURED, capeTexture, 0, 0, 1, 1, 10, 16, 10, 16, 64, 32, -1);
            matrices.popMatrix();

            matrices.pushMatrix();
            matrices.translate(x + 26, y + 8);
            matrices.scale(2, 2);
            graphics.blit(RenderPipelines.GUI_TEXTURED, capeTexture, 0, 0, 12, 1, 10, 16, 10, 16, 64, 32, -1);
            matrices.popMatrix();
        }
    }

    @NotNull
    @Override
    public Component getNarration() {
        // Empty narration for every row.
        return Component.literal("");
    }

}
