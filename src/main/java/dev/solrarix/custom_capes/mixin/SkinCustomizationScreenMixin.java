/*
 * Adds a button at the top of the skin customisation options that opens CapeOptionsScreen. Both
 * injections target addOptions: the int literal 0 there becomes 1, and the widget list is changed
 * just before it is passed to addSmall.
 */
package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.CapeOptionsScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.SkinCustomizationScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(SkinCustomizationScreen.class)
public abstract class SkinCustomizationScreenMixin extends OptionsSubScreen {

    public SkinCustomizationScreenMixin(Screen parent, Options gameOptions, Component title) {
        super(parent, gameOptions, title);
    }

    // Shifts the starting index by one to make room for the cape settings button
    @ModifyConstant(method = "addOptions", constant = @Constant(intValue = 0))
    public int initIndex(int constant) {
        return 1;
    }

    // Puts the cape settings button in front of the vanilla widgets
    @Redirect(method = "addOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/components/OptionsList;addSmall(Ljava/util/List;)V"))
    public void init(OptionsList instance, List<AbstractWidget> widgets) {
        // addFirst puts the new button ahead of the vanilla widgets. The list is then handed to
        // the original addSmall call, so the vanilla widgets keep their order after it. A click
        // passes this screen as parent along with the current options.
        widgets.addFirst(Button.builder(Component.translatable("epcc.options.capeSettings"), (button) -> {
            Minecraft.getInstance().setScreenAndShow(new CapeOptionsScreen(this, this.options));
        }).bounds(this.width / 2 - 155, this.height / 6, 150, 20).build());
        instance.addSmall(widgets);
    }
}
