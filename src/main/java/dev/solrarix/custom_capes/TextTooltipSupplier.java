/*
 * Binds one fixed text to a parent object, so both callbacks supply that same text: one draws it
 * through the parent, the other hands it to a consumer.
 */
package dev.solrarix.custom_capes;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public class TextTooltipSupplier implements class_4185.class_5316 {
    private final class_437 parent;
    private final class_2561 text;

    public TextTooltipSupplier(class_437 parent, class_2561 text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onTooltip(class_4185 buttonWidget, class_4587 matrixStack, int x, int y) {
        parent.method_25424(matrixStack, text, x, y);
    }

    @Override
    public void method_37023(Consumer<class_2561> consumer) {
        // Passes the stored reference, so each call gives the consumer the same text instance.
        consumer.accept(text);
    }

}
