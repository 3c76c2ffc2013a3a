/*
 * Adds a button to class_440 that opens CapeOptionsScreen, passing this screen and field_21336. A
 * constant change and a redirect in addOptions do the work.
 */
package dev.solrarix.custom_capes.mixin;

import dev.solrarix.custom_capes.CapeOptionsScreen;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_339;
import net.minecraft.class_353;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_440;
import net.minecraft.class_4667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_440.class)
public abstract class SkinOptionsScreenMixin extends class_4667 {

    public SkinOptionsScreenMixin(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(parent, gameOptions, title);
    }

    /**
     * Each int constant 0 in addOptions becomes 1.
     */
    @ModifyConstant(method = "addOptions", constant = @Constant(intValue = 0))
    public int initIndex(int constant) {
        return 1;
    }

    @Redirect(method = "addOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/widget/OptionListWidget;addAll(Ljava/util/List;)V"))
    public void init(class_353 instance, List<class_339> widgets) {
        // The button is placed at the head of the widget list, and the redirected method_58227
        // call then hands the whole list to the class_353 instance. Example: with field_22789 400
        // and field_22790 240 it sits at x 45, y 40, sized 150 by 20.
        widgets.addFirst(class_4185.method_46430(class_2561.method_43471("epcc.options.capeSettings"), button -> {
            class_310.method_1551().method_1507(new CapeOptionsScreen(this, field_21336));
        }).method_46434(field_22789 / 2 - 155, field_22790 / 6, 150, 20).method_46431());
        instance.method_58227(widgets);
    }

}
