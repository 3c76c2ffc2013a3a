// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    interface Texture {
        Identifier texturePath();
    }

    record DownloadedTexture(Identifier texturePath, String url) implements Texture {
    }
}
