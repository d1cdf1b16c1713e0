// Stand-in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public record PlayerList(List<ServerPlayer> players) {

    public ServerPlayer m_11255_(String name) {
        return players.stream().filter(player -> player.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
