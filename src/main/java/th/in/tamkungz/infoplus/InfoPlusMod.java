/*
 * Registers a server command that reports the host machine's CPU, memory, GPU, OS, Java and
 * Minecraft/Forge versions to whoever runs it. The constructor subscribes the instance to the
 * Forge event bus so that onRegisterCommands can attach the command tree. Both command paths lead
 * to sendSystemInfo. It reads each hardware section through OSHI inside its own try block, so one
 * failing probe leaves that section at its default text while the rest still report. The player
 * argument only supplies the name in the header line; every figure describes the machine the
 * server runs on.
 */
package th.in.tamkungz.infoplus;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLLoader;

import oshi.SystemInfo;
import oshi.hardware.CentralProcessor;
import oshi.hardware.GlobalMemory;
import oshi.hardware.GraphicsCard;
import oshi.software.os.OperatingSystem;
import oshi.util.FormatUtil;

@Mod("infoplus")
public class InfoPlusMod {

    public InfoPlusMod() {
        // Without this registration the @SubscribeEvent method never receives
        // RegisterCommandsEvent and no command exists.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Builds "info system" and "info system <player>", both behind the requires check on the
        // source; the bare form passes the player taken from the source itself.
        event.getDispatcher().register(
            Commands.m_82127_("info")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("system")
                    .executes(ctx -> sendSystemInfo(ctx.getSource(), ctx.getSource().m_81375_()))
                    .then(Commands.m_82129_("player", StringArgumentType.word())
                        .executes(ctx -> {
                            String playerName = StringArgumentType.getString(ctx, "player");
                            // An unknown name yields null, handled below instead of throwing.
                            ServerPlayer player = ctx.getSource().m_81377_().m_6846_().m_11255_(playerName);
                            if (player != null) {
                                return sendSystemInfo(ctx.getSource(), player);
                            } else {
                                ctx.getSource().m_81352_(Component.m_237113_("§c[InfoPlus] §rPlayer not found: " + playerName));
                                // Returns 1 just like the success path, so callers cannot tell the
                                // two apart by the result.
                                return 1;
                            }
                        })
                    )
                )
        );
    }

    private int sendSystemInfo(CommandSourceStack source, ServerPlayer player) {
        SystemInfo si;
        try {
            // Catching Throwable also covers Errors, so a failed construction becomes a chat
            // message instead of propagating out of the command.
            si = new SystemInfo();
        } catch (Throwable t) {
            source.m_81352_(Component.m_237113_("§c[InfoPlus] §rSystemInfo init failed: " + t));
            return 1;
        }

        // These defaults are what the output shows for any value that could not be read.
        String cpuModel = "Unknown", cpuFreqStr = "Unknown";
        int cpuPhysical = 0, cpuLogical = 0;
        double cpuLoad = 0.0;
        try {
            CentralProcessor cpu = si.getHardware() != null ? si.getHardware().getProcessor() : null;
            if (cpu != null && cpu.getProcessorIdentifier() != null) {
                cpuModel = cpu.getProcessorIdentifier().getName();
                cpuPhysical = cpu.getPhysicalProcessorCount();
                cpuLogical = cpu.getLogicalProcessorCount();
                long cpuFreq = cpu.getProcessorIdentifier().getVendorFreq();
                // A non-positive vendor frequency falls back to the max frequency; 3_600_000_000
                // Hz formats as "3.60 GHz".
                if (cpuFreq <= 0) cpuFreq = cpu.getMaxFreq();
                cpuFreqStr = cpuFreq > 0 ? String.format("%.2f GHz", cpuFreq / 1_000_000_000.0) : "Unknown";
                // CPU load: sample ticks over a short interval
                try {
                    long[] ticks1 = cpu.getSystemCpuLoadTicks();
                    // The load is the tick delta over this 100 ms pause, which blocks the
                    // executing thread; a ratio of 0.25 becomes 25.0 and prints "25.0%". If
                    // sampling throws, the load stays 0.0.
                    Thread.sleep(100);
                    cpuLoad = cpu.getSystemCpuLoadBetweenTicks(ticks1) * 100.0;
                } catch (Exception ignored) {}
            }
        } catch (Throwable t) {
            // Only the model is reset, so core counts or frequency set before the failure still
            // appear.
            cpuModel = "Unknown";
        }

        String ramTotal = "Unknown", ramAvail = "Unknown", ramUsed = "Unknown";
        try {
            GlobalMemory mem = si.getHardware() != null ? si.getHardware().getMemory() : null;
            if (mem != null) {
                ramTotal = FormatUtil.formatBytes(mem.getTotal());
                ramAvail = FormatUtil.formatBytes(mem.getAvailable());
                // Used memory is total minus available, e.g. 16 GiB total with 6 GiB available
                // gives 10 GiB.
                ramUsed = FormatUtil.formatBytes(mem.getTotal() - mem.getAvailable());
            }
        } catch (Throwable t) {
            ramTotal = "Unknown";
            ramAvail = "Unknown";
            ramUsed = "Unknown";
        }

        String gpuInfo = "Unknown GPU";
        try {
            List<GraphicsCard> gpus = si.getHardware() != null ? si.getHardware().getGraphicsCards() : null;
            if (gpus != null && !gpus.isEmpty()) {
                // VRAM bytes are integer-divided to MB, so 8589934592 shows as 8192; multiple
                // cards are joined with "; ".
                gpuInfo = gpus.stream()
                        .map(gpu -> String.format("%s (%s, %sMB VRAM)",
                                safeString(gpu.getName()), safeString(gpu.getVendor()), gpu.getVRam()/1024/1024))
                        .collect(Collectors.joining("; "));
            }
        } catch (Throwable ignored) {}

        String osInfo = "Unknown OS";
        try {
            OperatingSystem os = si.getOperatingSystem();
            osInfo = os != null ? os.toString() : "Unknown OS";
        } catch (Throwable ignored) {}

        // System properties can be null; safeString turns null or empty into "Unknown".
        String javaVersion = safeString(System.getProperty("java.version"));
        String javaVendor = safeString(System.getProperty("java.vendor"));
        String javaHome = safeString(System.getProperty("java.home"));

        // Unlike the hardware probes, these calls have no try block, so a failure here propagates
        // to the command.
        String mcVersion = FMLLoader.versionInfo().mcVersion();
        String loaderVersion = FMLLoader.versionInfo().forgeVersion();

        // The § sequences are Minecraft formatting codes, and "\n" puts the core details on a
        // second chat line.
        String cpuLine = "§bCPU:§r " + cpuModel + "\n Cores: " + cpuPhysical + "P/" + cpuLogical + "T | " + cpuFreqStr + " | Load: " + String.format("%.1f", cpuLoad) + "%";
        String ramLine = "§bRAM:§r " + ramUsed + " / " + ramTotal + " (Free: " + ramAvail + ")";
        String gpuLine = "§bGPU:§r " + gpuInfo;
        String osLine = "§bOS:§r " + osInfo;
        String javaLine = "§bJava:§r " + javaVersion + " (" + javaVendor + ") @ \n " + javaHome;
        String mcLine = "§bMinecraft:§r " + mcVersion + " | ModLoader: Forge " + loaderVersion;

        // Seven separate messages are sent in fixed order, header first.
        source.m_288197_(() -> Component.m_237113_("§e[InfoPlus] §rSystem info for " + player.m_7755_().getString()), false);
        source.m_288197_(() -> Component.m_237113_(cpuLine), false);
        source.m_288197_(() -> Component.m_237113_(ramLine), false);
        source.m_288197_(() -> Component.m_237113_(gpuLine), false);
        source.m_288197_(() -> Component.m_237113_(osLine), false);
        source.m_288197_(() -> Component.m_237113_(javaLine), false);
        source.m_288197_(() -> Component.m_237113_(mcLine), false);

        return 1;
    }

    /**
     * Gives every missing text value the same "Unknown" placeholder used elsewhere in the output.
     */
    private static String safeString(String s) {
        return (s == null || s.isEmpty()) ? "Unknown" : s;
    }
}
