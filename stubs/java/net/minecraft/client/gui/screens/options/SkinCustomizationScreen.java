// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.screens.options;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.PlayerModelPart;

public class SkinCustomizationScreen extends OptionsSubScreen {
    public SkinCustomizationScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.literal("Skin Customization"));
    }

    /**
     * An on/off button for each model part, in PlayerModelPart's order.
     */
    @Override
    protected void addOptions() {
        List<AbstractWidget> widgets = new ArrayList<>();
        for (PlayerModelPart part : PlayerModelPart.values()) {
            widgets.add(Button.builder(label(part), button -> {
                options.setModelPart(part, !options.isModelPartEnabled(part));
                options.broadcastOptions();
                button.setMessage(label(part));
            }).build());
        }
        list.addSmall(widgets);
    }

    private Component label(PlayerModelPart part) {
        // Labelled with the enum constant name, unlike the game, which shows the part's translated
        // name.
        return Component.literal(part + ": " + (options.isModelPartEnabled(part) ? "ON" : "OFF"));
    }
}
