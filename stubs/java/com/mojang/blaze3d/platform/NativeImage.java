// Minecraft 26.1 stand-in (stubs/).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    /**
     * Decodes PNG bytes; bytes that are no image throw IOException.
     */
    public static NativeImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            throw new IOException("Not an image");
        }
        return new NativeImage(image);
    }

    /**
     * Does nothing here, whereas the game's NativeImage frees its native pixel memory on close.
     */
    @Override
    public void close() {
    }
}
