package bribemex.proxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import bribemex.BribeMex;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class UpdateCheck
{
    /** The newer version found by check(), or null. */
    public static String LATEST;

    /** Reads the first line of version.txt from the notice server; sets LATEST when it differs. */
    public static void check()
    {
        String base = System.getProperty("bribemex.noticeUrl", "https://notices.example/bribemex/");
        try {
            URLConnection con = new URL(base + "version.txt").openConnection();
            con.setConnectTimeout(4000);
            con.setReadTimeout(4000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                if (line != null && !(line = line.trim()).isEmpty() && !line.equals(BribeMex.VERSION))
                    LATEST = line;
            }
        } catch (Exception e) {
            System.out.println("Update check failed: " + e);
        }
    }

    /** Operators and the single-player owner are told. */
    public static boolean canNotify(EntityPlayer player)
    {
        MinecraftServer server = MinecraftServer.func_71276_C();
        return player.func_70003_b(4, "") || server != null && player.func_70005_c_().equals(server.func_71214_G());
    }

    public static IChatComponent notifyUpdate(boolean clientSide)
    {
        // A client told by a remote server may not have checked itself: LATEST is then null.
        return new ChatComponentText((clientSide ? "" : "[Server] ") + "Update available"
                + (LATEST != null ? ": version " + LATEST : "") + " (installed: " + BribeMex.VERSION + ")");
    }
}
