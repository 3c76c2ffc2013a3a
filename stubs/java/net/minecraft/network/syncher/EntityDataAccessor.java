// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
