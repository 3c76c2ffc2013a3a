// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.player.Player;

/**
 * The game, in a window of 427 by 240 GUI pixels.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    public ClientLevel level;
    public LocalPlayer player;
    public ClientPacketListener connection;
    public Screen screen;
    private final User user;
    private final TextureManager textureManager = new TextureManager();
    private final ToastManager toastManager = new ToastManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private GuiGraphicsExtractor lastFrame = new GuiGraphicsExtractor();
    private volatile boolean running = true;

    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ToastManager getToastManager() {
        return toastManager;
    }

    /**
     * Queues the task for the game thread.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        // A null screen stays null here, whereas the game opens the title screen when no level is
        // loaded.
        if (screen != null) {
            screen.added();
            // Always 427 by 240 here, whereas the game passes the window's GUI-scaled size.
            screen.init(427, 240);
        }
    }

    public void setScreenAndShow(Screen screen) {
        setScreen(screen);
    }

    /**
     * Runs the queued tasks, ticks the players and draws the screen.
     */
    public void runTick(boolean advanceGameTime) {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (level != null) {
            // Every player ticks on each call with no tick timer, unlike the game's 20 ticks per
            // second.
            new ArrayList<>(level.players()).forEach(Player::tick);
        }
        GuiGraphicsExtractor frame = new GuiGraphicsExtractor();
        if (screen != null) {
            screen.extractRenderState(frame, -1, -1, 0.0F);
        }
        lastFrame = frame;
    }

    public GuiGraphicsExtractor getLastFrame() {
        return lastFrame;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }
}
