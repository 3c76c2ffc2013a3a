// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.core;

public interface Holder<T> {
}
