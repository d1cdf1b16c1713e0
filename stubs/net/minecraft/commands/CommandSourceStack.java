// Stand-in for Minecraft's CommandSourceStack: who runs a command on which server, and where its replies go.
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, PrintStream replies) {

    public ServerPlayer m_81375_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public void m_81352_(Component message) {
        replies.println(message.getString());
    }

    /**
     * The broadcast flag is ignored here, while Minecraft would also send the message to other
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        replies.println(message.get().getString());
    }
}
