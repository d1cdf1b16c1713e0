// Stand-in for Forge's FMLLoader: the versions the server was launched with.
package net.minecraftforge.fml.loading;

public class FMLLoader {

    public static VersionInfo versionInfo() {
        return new VersionInfo(System.getProperty("fml.mcVersion"), System.getProperty("fml.forgeVersion"));
    }

    public record VersionInfo(String mcVersion, String forgeVersion) {
    }
}
