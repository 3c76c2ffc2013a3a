// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

/**
 * Fades in over a second from its first frame.
 */
public class TitleScreen extends Screen {
    private boolean fading;
    private long fadeInStart;

    public TitleScreen(boolean fading) {
        // A literal title here, where the game uses a translation key.
        super(Component.literal("Minecraft"));
        this.fading = fading;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (fadeInStart == 0L && fading) {
            fadeInStart = Util.getMillis();
        }
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
