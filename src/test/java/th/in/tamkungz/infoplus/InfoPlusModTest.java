/*
 * Runs the mod's info system command on a stub server whose first player, Steve, sends every line,
 * and checks the captured replies for Steve's own report, another online player's report and an
 * unknown name.
 */
package th.in.tamkungz.infoplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class InfoPlusModTest {
    static final MinecraftServer server = new MinecraftServer("Steve", "Alex");

    static {
        // This runs after the server field is built but before any test, and the FMLLoader stub
        // reads these properties on each call, which the version line asserted below relies on.
        System.setProperty("fml.mcVersion", "1.20.1");
        System.setProperty("fml.forgeVersion", "47.3.0");
    }

    static String run(String line) {
        ByteArrayOutputStream replies = new ByteArrayOutputStream();
        // Level 4 passes the command's requirement, and every command here, even one naming a
        // missing player, must return 1.
        assertEquals(1, server.run(line, 4, new PrintStream(replies, true, StandardCharsets.UTF_8)));
        return replies.toString(StandardCharsets.UTF_8);
    }

    @Test
    void reportsForSender() {
        String report = run("/info system");
        assertTrue(report.startsWith("§e[InfoPlus] §rSystem info for Steve\n§bCPU:§r "), report);
        assertTrue(report.contains("\n§bJava:§r " + System.getProperty("java.version") + " ("), report);
        assertTrue(report.endsWith("\n§bMinecraft:§r 1.20.1 | ModLoader: Forge 47.3.0\n"), report);
        // At level 0 no node passes its requirement, so the stub dispatcher throws.
        assertThrows(IllegalArgumentException.class, () -> server.run("info system", 0, System.out));
    }

    @Test
    void reportsForOnlinePlayer() {
        assertTrue(run("info system Alex").startsWith("§e[InfoPlus] §rSystem info for Alex\n"));
    }

    @Test
    void refusesPlayerNotOnline() {
        assertEquals("§c[InfoPlus] §rPlayer not found: Nobody\n", run("info system Nobody"));
    }
}
