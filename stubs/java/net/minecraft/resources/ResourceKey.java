// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.resources;

public class ResourceKey<T> {
}
