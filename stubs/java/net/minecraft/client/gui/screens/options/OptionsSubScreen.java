// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;
    public final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        addContents();
        addFooter();
        layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    protected void addContents() {
        list = addRenderableWidget(new OptionsList(width, 33));
        addOptions();
    }

    protected abstract void addOptions();

    protected void addFooter() {
        layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(200).build());
    }

    @Override
    protected void repositionElements() {
        layout.arrangeElements();
    }

    /**
     * Only goes back to the last screen; unlike the game's options screens, nothing saves the
     * options on leaving.
     */
    @Override
    public void onClose() {
        minecraft.setScreen(lastScreen);
    }
}
