/*
 * Shared harness for the game tests: each test gets a fresh capes server on a free loopback port,
 * and epcc.api is pointed at it first. One Minecraft instance lives across all tests, so
 * startServer leaves any world and closes any screen before each one. Tests drive the game with
 * Main.command strings and tick it with tickUntil. They read the last drawn frame as text, where
 * an item shows as a quoted label followed by "at x,y"; click, cape, tabListCape and toast read
 * that frame or the game's state.
 */
package dev.solrarix.custom_capes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import capeserver.CapesServer;

import java.io.IOException;
import java.nio.file.Path;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.PlayerSkin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the game on the test thread against a capes server with the data in capes.json, fresh for
 * each test. The signed-in player is ME.
 */
public abstract class GameTest {

    protected static final UUID ME = UUID.fromString("11111111-1111-1111-1111-111111111111");
    protected static final UUID ALEX = UUID.fromString("22222222-2222-2222-2222-222222222222");
    protected static final UUID HEROBRINE = UUID.fromString("33333333-3333-3333-3333-333333333333");
    /**
     * Reuses an instance already made, so every test class shares one game, signed in as Steve
     * with the ME id that CustomCapesAPI.PLAYER_ID reads.
     */
    static final Minecraft minecraft = Minecraft.getInstance() != null ? Minecraft.getInstance() : new Minecraft(new User("Steve", ME));
    protected CapesServer server;

    @BeforeEach
    void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the seed file is read again for each test,
        // so changes made by one test do not reach the next.
        server = new CapesServer(0, Path.of("src/test/resources/capes.json"));
        // CustomCapesAPI.request reads this property on every call, so the new port takes effect
        // without restarting the game.
        System.setProperty("epcc.api", "http://127.0.0.1:" + server.port());
        if(minecraft.level != null) {
            Main.command("leave");
        }
        minecraft.setScreen(null);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    static void tickUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 ticks with a 10 ms pause each, so a condition gets about five seconds plus
        // tick time before the assertion below fails.
        for(int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            minecraft.runTick(true);
            Thread.sleep(10);
        }
        // Checked once more, so a condition that is never met fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    static String frame() {
        return String.join("\n", minecraft.getLastFrame().lines());
    }

    /**
     * Clicks the first text or widget drawn with this label in the last frame.
     */
    static void click(String label) {
        Matcher at = Pattern.compile(Pattern.quote("\"" + label + "\"") + " at (\\d+),(\\d+)").matcher(frame());
        assertTrue(at.find(), label + " is not on the screen:\n" + frame());
        // The click lands two pixels inside the label's top-left corner, for example a label at
        // 100,40 is clicked at 102,42.
        Main.command("click " + (Integer.parseInt(at.group(1)) + 2) + " " + (Integer.parseInt(at.group(2)) + 2));
    }

    static String cape(String name) {
        // Throws if no player of that name is in the level; otherwise gives the cape's texture
        // path, or "none" when the skin has no cape.
        return texture(((AbstractClientPlayer) minecraft.level.players().stream().filter(player -> player.getGameProfile().name().equals(name)).findFirst().orElseThrow()).getSkin());
    }

    static String tabListCape(UUID player) {
        return texture(minecraft.connection.playerInfoMap.get(player).getSkin());
    }

    private static String texture(PlayerSkin skin) {
        return skin.cape() == null ? "none" : skin.cape().texturePath().toString();
    }

    static boolean toast(String text) {
        // Matches against each toast's toString, so a toast is found only if its printed form
        // holds the text.
        return minecraft.getToastManager().getToasts().stream().anyMatch(toast -> toast.toString().contains(text));
    }

}
