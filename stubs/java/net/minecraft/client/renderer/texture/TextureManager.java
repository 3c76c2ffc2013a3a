// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
    /**
     * Public as the mod's access widener makes it.
     */
    public final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        byPath.put(id, texture);
    }
}
