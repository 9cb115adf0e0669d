// Stand-in for the host loader: the running save folder.
package net.minecraftforge.common;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class DimensionManager {
    public static File getCurrentSaveRootDirectory() {
        MinecraftServer s = MinecraftServer.func_71276_C();
        return s == null ? null : s.saveDir;
    }
}
