// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.literal("");
    /**
     * A literal here; the game translates a key.
     */
    public static final Component GUI_DONE = Component.literal("Done");
}
