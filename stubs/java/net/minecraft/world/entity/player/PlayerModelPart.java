// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.world.entity.player;

public enum PlayerModelPart {
    CAPE, JACKET, LEFT_SLEEVE, RIGHT_SLEEVE, LEFT_PANTS_LEG, RIGHT_PANTS_LEG, HAT;

    public int getMask() {
        return 1 << ordinal();
    }
}
