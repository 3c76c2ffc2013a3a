// Minecraft 26.1 stand-in (stubs/).
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
