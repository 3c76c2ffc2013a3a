// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    /**
     * Empty here; the game's releases its GPU texture.
     */
    @Override
    public void close() {
    }
}
