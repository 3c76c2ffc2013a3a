// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client;

import net.minecraft.world.entity.player.PlayerModelPart;

public class Options {
    private int modelParts = 127;

    public boolean isModelPartEnabled(PlayerModelPart part) {
        return (modelParts & part.getMask()) != 0;
    }

    public void setModelPart(PlayerModelPart part, boolean enabled) {
        modelParts = enabled ? modelParts | part.getMask() : modelParts & ~part.getMask();
    }

    /**
     * Sends the model parts to the server, which echoes them into the local player's synced data.
     */
    public void broadcastOptions() {
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.setModelCustomisation(modelParts);
        }
    }
}
