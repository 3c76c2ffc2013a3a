// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.world.level.storage;

public interface WritableLevelData {
}
