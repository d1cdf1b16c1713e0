// Stand-in for the Forge server and its console: loads the mod, then runs each input line as the first player's command, at operator level 4.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import th.in.tamkungz.infoplus.InfoPlusMod;

public class MinecraftServer {
    private final PlayerList playerList;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(String... playerNames) {
        playerList = new PlayerList(Stream.of(playerNames).map(ServerPlayer::new).toList());
        // Builds the mod directly, while Forge finds and constructs the @Mod class during loading.
        new InfoPlusMod();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int run(String line, int permissionLevel, PrintStream replies) {
        // Every line runs as the first player rather than the console, so at least one name is
        // needed.
        ServerPlayer sender = playerList.players().get(0);
        return dispatcher.execute(line.replaceFirst("^/", ""), new CommandSourceStack(this, sender, permissionLevel, replies));
    }

    // Arguments: the players online; -Dfml.mcVersion and -Dfml.forgeVersion: the versions launched.
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer(args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> {
            try {
                server.run(line, 4, System.out);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        });
    }
}
