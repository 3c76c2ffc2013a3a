package dev.solrarix.custom_capes.mixin;

import com.google.common.collect.ImmutableList;

import dev.solrarix.custom_capes.CustomCapesTextures;
import dev.solrarix.custom_capes.HiddenPlayersStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_5519;
import net.minecraft.class_5522;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5519.class)
public abstract class SocialInteractionsPlayerListEntryMixin {

    @Shadow private List<class_339> field_26855;
    @Unique
    private class_4185 showCapeButton;
    @Unique
    private class_4185 hideCapeButton;

    @Shadow
    public abstract UUID method_31334();

    @Shadow
    public abstract String method_31330();

    @Inject(method = "<init>", at = @At("TAIL"))
    public void init(class_310 client, class_5522 parent, UUID uuid, String name, Supplier<class_2960> skinTexture, boolean reportable, CallbackInfo ci) {
        // An ImmutableList cannot take the buttons added below, so it is swapped for a new, empty
        // ArrayList.
        if(field_26855 instanceof ImmutableList) {
            field_26855 = new ArrayList<>();
        }
        // Each button swaps itself for the other in field_26855 by identity, flips both
        // field_22764 flags and updates storage with API sync. It then posts a chat line with the
        // player name. The list holds only one of the two at a time.
        hideCapeButton = new class_344(0, 0, 20, 20, CustomCapesTextures.BUTTON_CAPEON, button -> {
            field_26855.replaceAll(w -> {
                if(w == hideCapeButton)
                    return showCapeButton;
                return w;
            });
            showCapeButton.field_22764 = true;
            hideCapeButton.field_22764 = false;
            HiddenPlayersStorage.addHiddenPlayer(method_31334(), true);
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43469("epcc.chat.playerCapeHidden", method_31330()));
        }, class_2561.method_43470(""));
        hideCapeButton.method_47400(class_7919.method_47407(class_2561.method_43471("epcc.tooltip.hidePlayerCape")));
        showCapeButton = new class_344(0, 0, 20, 20, CustomCapesTextures.BUTTON_CAPEOFF, button -> {
            field_26855.replaceAll(w -> {
                if(w == showCapeButton)
                    return hideCapeButton;
                return w;
            });
            showCapeButton.field_22764 = false;
            hideCapeButton.field_22764 = true;
            HiddenPlayersStorage.removeHiddenPlayer(method_31334(), true);
            class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43469("epcc.chat.playerCapeShown", method_31330()));
        }, class_2561.method_43470(""));
        showCapeButton.method_47400(class_7919.method_47407(class_2561.method_43471("epcc.tooltip.showPlayerCape")));
        // The starting button follows the stored hidden flag, and the other one starts with
        // field_22764 false.
        if(HiddenPlayersStorage.isPlayerCapeHidden(method_31334())) {
            field_26855.add(showCapeButton);
            showCapeButton.field_22764 = true;
            hideCapeButton.field_22764 = false;
        }else{
            field_26855.add(hideCapeButton);
            showCapeButton.field_22764 = false;
            hideCapeButton.field_22764 = true;
        }
    }

    /**
     * Both buttons are placed and drawn every frame, and field_22764 decides which one shows.
     * Example: x 10, entryWidth 220, method_25368() 20 gives 10 + 196 - 48 = 158. entryHeight 36
     * and method_25364() 20 give y + 8.
     */
    @Inject(method = "render", at = @At("TAIL"))
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta, CallbackInfo ci) {
        showCapeButton.method_46421(x + (entryWidth - showCapeButton.method_25368() - 4) - 48);
        showCapeButton.method_46419(y + (entryHeight - showCapeButton.method_25364()) / 2);
        showCapeButton.method_25394(context, mouseX, mouseY, tickDelta);
        hideCapeButton.method_46421(x + (entryWidth - hideCapeButton.method_25368() - 4) - 48);
        hideCapeButton.method_46419(y + (entryHeight - hideCapeButton.method_25364()) / 2);
        hideCapeButton.method_25394(context, mouseX, mouseY, tickDelta);
    }

}
