// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.renderer;

public class RenderPipelines {
    /**
     * A plain name here, not a pipeline.
     */
    public static final String GUI_TEXTURED = "gui_textured";
}
