/*
 * Options sub-screen for changing one cape's name and description. It builds its own list-less
 * CapeInfoEntry and its own cape holder with namespace "capes_edit", loads the cape with extra
 * data, and fills the two edit boxes when the load callback runs. The Done button sends only
 * fields that differ from the loaded values, and removed closes the holder so its textures are
 * freed.
 */
package dev.solrarix.custom_capes;

import dev.solrarix.custom_capes.api.CustomCapesAPI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class CapeEditScreen extends OptionsSubScreen {

    /**
     * Has no list widget, so its edit, delete and click-to-select actions do nothing here.
     */
    private final CapeInfoEntry info;
    /**
     * Stay null until details load; while either is null, Done sends nothing.
     */
    private String initialName;
    private String initialDescription;
    private final CapeDataHolderImpl capeData;

    private EditBox nameField;
    private EditBox descriptionField;

    public CapeEditScreen(Screen parent, CapeInfoEntry entry, Options gameOptions) {
        super(parent, gameOptions, Component.translatable("epcc.options.editCape"));
        info = new CapeInfoEntry(null, entry.getId());

        // Own holder, so closing it frees only textures loaded for this screen.
        capeData = new CapeDataHolderImpl("capes_edit");
        capeData.loadCape(info.getId(), true, (identifier, details) -> {
            info.setCapeTexture(identifier);
            info.setDetails(details);
            if(details == null) {
                return;
            }
            initialName = details.name();
            initialDescription = details.description();
            // Fields are enabled only when the loaded details say the cape is editable.
            nameField.active = info.getDetails().editable();
            descriptionField.active = info.getDetails().editable();
            nameField.setValue(info.getDetails().name());
            descriptionField.setValue(info.getDetails().description());
            nameField.setMaxLength(25);
            descriptionField.setMaxLength(70);
        });
    }

    @Override
    protected void repositionElements() {
        super.repositionElements();
        // Same positions as in addContents, 95 and 55 pixels above centre.
        nameField.setPosition(width/2 - 100, height/2 - 95);
        descriptionField.setPosition(width/2 - 100, height/2 - 55);
        // Entry spans 116 pixels either side of centre, matching the panel filled in
        // extractRenderState.
        info.setPosition(width/2 - 116, height/2);
    }

    /**
     * No option widgets; the fields are added in addContents and the button in addFooter.
     */
    @Override
    protected void addOptions() {

    }

    @Override
    protected void addContents() {
        nameField = new EditBox(Minecraft.getInstance().font, width/2 - 100, height/2 - 95, 200, 20, Component.literal(""));
        descriptionField = new EditBox(Minecraft.getInstance().font, width/2 - 100, height/2 - 55, 200, 20, Component.literal(""));
        // Each edit replaces the entry's details with a copy holding the new text, so the preview
        // row updates as the user types.
        nameField.setResponder(name -> info.setDetails(info.getDetails().withName(name)));
        descriptionField.setResponder(description -> info.setDetails(info.getDetails().withDescription(description)));
        // Without details both fields start disabled; the load callback enables them later.
        if(info.getDetails() != null) {
            nameField.setValue(info.getDetails().name());
            descriptionField.setValue(info.getDetails().description());
            nameField.active = info.getDetails().editable();
            descriptionField.active = info.getDetails().editable();
        }else {
            nameField.active = false;
            descriptionField.active = false;
        }
        nameField.setMaxLength(25);
        descriptionField.setMaxLength(70);
        addRenderableWidget(nameField);
        addRenderableWidget(descriptionField);
    }

    @Override
    protected void addFooter() {
        layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> {
            if(initialName != null && initialDescription != null) {
                // A blank name never counts as a change, so the name cannot be cleared, while the
                // description can; for example initial "Red" and field "  " give nameChanged
                // false.
                boolean nameChanged = !nameField.getValue().trim().isEmpty() && !nameField.getValue().equals(initialName);
                boolean descriptionChanged = !descriptionField.getValue().equals(initialDescription);
                if(nameChanged || descriptionChanged) {
                    // Unchanged fields are sent as null; on failure a notification shows, but the
                    // screen still closes.
                    if(!CustomCapesAPI.editCapeDetails(info.getId(), nameChanged ? nameField.getValue() : null, descriptionChanged ? descriptionField.getValue() : null)) {
                        NotificationHandler.showTranslatableNotification("failed_edit_cape");
                    }
                }
            }
            this.onClose();
        }).width(200).build());
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Labels sit 13 pixels above each field.
        graphics.text(this.font, Component.translatable("epcc.editCape.name"), width/2 - 100, height/2 - 108, -1);
        graphics.text(this.font, Component.translatable("epcc.editCape.description"), width/2 - 100, height/2 - 68, -1);
        // Panel behind the entry row, 232 by 48 pixels.
        graphics.fill(width/2 - 116, height/2, width/2 + 116, height/2 + 48, Integer.MIN_VALUE);
        this.info.extractContent(graphics, mouseX, mouseY, false, partialTick);
    }

    public void removed() {
        // Frees this screen's textures and makes pending loads drop their results.
        capeData.close();
    }

}
