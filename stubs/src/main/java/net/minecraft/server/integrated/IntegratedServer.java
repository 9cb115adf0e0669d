// Stand-in for the host game: the single-player server inside the client.
package net.minecraft.server.integrated;

import java.io.File;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    private final String owner;

    public IntegratedServer(File saveDir, String owner) {
        super(saveDir);
        this.owner = owner;
    }

    public boolean func_71264_H() { return true; }

    public String func_71214_G() { return owner; }
}
