// Stand-in for Minecraft's ServerPlayer: an online player, known by name.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;

public record ServerPlayer(String name) {

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
