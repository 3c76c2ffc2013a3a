/*
 * Builds button sprite pairs in the ep-custom-capes namespace: each WidgetSprites uses the plain
 * name for its enabled sprite and the name plus _disabled for its disabled one, so BUTTON_EDIT
 * uses edit and edit_disabled.
 */
package dev.solrarix.custom_capes;

import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.resources.Identifier;

/**
 * Button sprites, under assets/ep-custom-capes/textures/gui/sprites/.
 */
public final class CustomCapesTextures {

    public static final WidgetSprites BUTTON_EDIT = sprites("edit");
    public static final WidgetSprites BUTTON_DELETE = sprites("delete");
    public static final WidgetSprites BUTTON_CAPEON = sprites("capeon");
    public static final WidgetSprites BUTTON_CAPEOFF = sprites("capeoff");

    private static WidgetSprites sprites(String name) {
        return new WidgetSprites(Identifier.fromNamespaceAndPath("ep-custom-capes", name), Identifier.fromNamespaceAndPath("ep-custom-capes", name + "_disabled"));
    }

}
