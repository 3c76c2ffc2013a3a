// Minecraft 26.1 stand-in (stubs/).
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    public final Map<UUID, PlayerInfo> playerInfoMap = new LinkedHashMap<>();
}
