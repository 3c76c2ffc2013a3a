// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.options.SkinCustomizationScreen;
import net.minecraft.client.gui.screens.social.SocialInteractionsScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.ClientAsset;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.entity.player.PlayerSkin;

/**
 * The game start: --username NAME --uuid UUID. It shows the title screen and runs frames; each line
 * on standard input is a command, run on the game thread, with half a second between lines;
 * `screen` prints the last frame, then the toasts and chat lines since the last `screen`.
 */
public class Main {
    /**
     * Reads only --username and --uuid and then takes commands from standard input, unlike the
     * game's own entry point, which parses its full launch options and opens the game window.
     */
    public static void main(String[] args) throws InterruptedException {
        List<String> arguments = List.of(args);
        Minecraft minecraft = new Minecraft(new User(arguments.get(arguments.indexOf("--username") + 1), UUID.fromString(arguments.get(arguments.indexOf("--uuid") + 1))));
        minecraft.setScreen(new TitleScreen(true));
        Thread input = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; minecraft.isRunning() && (line = reader.readLine()) != null; Thread.sleep(500)) {
                    String command = line;
                    minecraft.execute(() -> command(command));
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
            minecraft.stop();
        });
        input.setDaemon(true);
        input.start();
        while (minecraft.isRunning()) {
            minecraft.runTick(true);
            Thread.sleep(20);
        }
        System.exit(0);
    }

    /**
     * Runs one command: screen, click X Y, type TEXT, esc, open skin|social, join, player UUID NAME,
     * cape NAME on|off, skin NAME, leave or quit.
     */
    public static void command(String line) {
        Minecraft minecraft = Minecraft.getInstance();
        String[] words = line.trim().split(" ");
        switch (words[0]) {
            case "screen" -> {
                System.out.println("== " + (minecraft.screen == null ? "no screen" : minecraft.screen.getClass().getSimpleName() + " \"" + minecraft.screen.getTitle() + "\""));
                minecraft.getLastFrame().lines().forEach(System.out::println);
                minecraft.getToastManager().getToasts().forEach(toast -> System.out.println("toast: " + toast));
                minecraft.gui.getChat().getMessages().forEach(message -> System.out.println("chat: " + message));
                minecraft.getToastManager().getToasts().clear();
                minecraft.gui.getChat().getMessages().clear();
            }
            case "click" -> minecraft.screen.mouseClicked(new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false);
            case "type" -> {
                if (minecraft.screen.getFocused() instanceof EditBox box && box.active) {
                    box.setValue(line.trim().substring(4).trim());
                }
            }
            case "esc" -> minecraft.screen.onClose();
            case "open" -> minecraft.setScreen(words[1].equals("skin") ? new SkinCustomizationScreen(minecraft.screen, minecraft.options) : new SocialInteractionsScreen());
            case "join" -> {
                minecraft.connection = new ClientPacketListener();
                minecraft.level = new ClientLevel(minecraft.connection, new ClientLevel.ClientLevelData(), null, null, 12, 12, null, false, 0L, 63);
                minecraft.player = new LocalPlayer(minecraft.level, new GameProfile(minecraft.getUser().getProfileId(), minecraft.getUser().getName()));
                enter(minecraft.player);
                minecraft.setScreen(null);
                minecraft.options.broadcastOptions();
            }
            case "player" -> enter(new AbstractClientPlayer(minecraft.level, new GameProfile(UUID.fromString(words[1]), words[2]))).setModelCustomisation(127);
            case "cape" -> player(words[1]).setModelCustomisation(words[2].equals("on") ? 127 : 127 & ~PlayerModelPart.CAPE.getMask());
            case "skin" -> {
                Player player = player(words[1]);
                System.out.println("skin " + words[1] + ": cape " + cape(((AbstractClientPlayer) player).getSkin()) + ", tab list cape " + cape(minecraft.connection.playerInfoMap.get(player.getUUID()).getSkin()));
            }
            case "leave" -> {
                try {
                    minecraft.level.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                minecraft.level = null;
                minecraft.player = null;
                minecraft.connection = null;
            }
            case "quit" -> minecraft.stop();
            default -> System.out.println("unknown command: " + line);
        }
    }

    private static Player enter(Player player) {
        Minecraft.getInstance().level.players().add(player);
        Minecraft.getInstance().connection.playerInfoMap.put(player.getUUID(), new PlayerInfo(player.getGameProfile()));
        return player;
    }

    private static Player player(String name) {
        return Minecraft.getInstance().level.players().stream().filter(player -> player.getGameProfile().name().equals(name)).findFirst().orElseThrow();
    }

    private static String cape(PlayerSkin skin) {
        ClientAsset.Texture cape = skin.cape();
        return cape == null ? "none" : cape.texturePath().toString();
    }
}
