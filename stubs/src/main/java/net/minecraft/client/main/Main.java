// Stand-in for the host game: the game start; single player: one integrated server and one client in one thread.
package net.minecraft.client.main;

import cpw.mods.fml.common.Loader;
import java.io.*;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C01PacketChatMessage;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.client.ClientCommandHandler;

public class Main {
    public static final String PLAYER = "Player";
    public static Minecraft mc;
    public static IntegratedServer server;
    public static EntityPlayerMP serverPlayer;

    /** Runs the game at 20 ticks a second; stdin lines are typed (see type); "stop" or EOF ends it. */
    public static void main(String[] args) throws Exception {
        startGame(new File(System.getProperty("game.dir", "run")));
        final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread("stdin") {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                    for (String l; (l = in.readLine()) != null;)
                        lines.add(l);
                }
                catch (Exception e) {}
                lines.add("stop");
            }
        };
        reader.setDaemon(true);
        reader.start();
        while (mc.running) {
            long next = System.currentTimeMillis() + 50;
            for (String l; mc.running && (l = lines.poll()) != null;)
                type(l);
            tick(1);
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
        stopGame();
        System.exit(0);
    }

    /** Loads the mods, opens the world and logs the player in (no loop). */
    public static void startGame(File gameDir) {
        gameDir.mkdirs();
        // As the launcher does for the real client: LWJGL's natives, unpacked from the natives jar on the class path.
        File natives = new File(gameDir, "natives");
        try (InputStream in = Main.class.getResourceAsStream("/" + System.mapLibraryName("lwjgl64"))) {
            natives.mkdirs();
            java.nio.file.Files.copy(in, new File(natives, System.mapLibraryName("lwjgl64")).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.setProperty("org.lwjgl.librarypath", natives.getAbsolutePath());
        }
        catch (Exception e) {}
        if (System.getProperty("game.dir") == null)
            System.setProperty("game.dir", gameDir.getPath());
        mc = new Minecraft(gameDir);
        Loader.instance().loadMods();
        Loader.instance().preInit();
        Loader.instance().init();
        server = mc.launchIntegratedServer(new File(gameDir, "saves/World"), PLAYER);
        Loader.instance().serverStarting(server);
        NetworkManager[] ends = NetworkManager.pair();
        NetHandlerPlayClient handler = new NetHandlerPlayClient(mc, ends[0]);
        WorldClient world = new WorldClient(handler, 0);
        handler.setWorld(world);
        EntityClientPlayerMP player = new EntityClientPlayerMP(world, handler, PLAYER);
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        mc.loadWorld(ends[0], world, player);
        serverPlayer = server.func_71203_ab().login(ends[1], PLAYER);
    }

    /** n game ticks (server, then client), no sleeping. */
    public static void tick(int n) {
        for (int i = 0; i < n && mc.running; i++) {
            server.func_71217_p();
            mc.runGameLoop();
        }
    }

    /**
     * A typed line: "/..." goes to the client commands, then the server's; "stop" ends the game;
     * "@click <id>" / "@key <code>" press a button / key on the open screen; anything else is chat.
     */
    public static void type(String line) {
        if (line.equals("stop"))
            mc.func_71400_g();
        else if (line.startsWith("/")) {
            if (ClientCommandHandler.instance.func_71556_a(mc.field_71439_g, line) == 0)
                server.func_71187_D().func_71556_a(serverPlayer, line);
        }
        else if (line.startsWith("@")) {
            String[] p = line.substring(1).split(" ");
            if (mc.field_71462_r == null)
                System.out.println("No screen open");
            else if (p[0].equals("click") && p.length > 1) {
                if (!mc.field_71462_r.clickButton(Integer.parseInt(p[1])))
                    System.out.println("No button " + p[1]);
            }
            else if (p[0].equals("key") && p.length > 1)
                mc.field_71462_r.typeKey('\0', Integer.parseInt(p[1]));
            else
                for (Object b : mc.field_71462_r.buttons())
                    System.out.println("Button " + ((GuiButton) b).field_146127_k + ": " + ((GuiButton) b).field_146126_j);
        }
        else if (!line.isEmpty())
            mc.func_147114_u().func_147297_a(new C01PacketChatMessage(line));
    }

    /** Logs the player out, saves the world and stops the client. */
    public static void stopGame() {
        if (server != null)
            server.func_71260_j();
        mc.func_71400_g();
        server = null;
    }
}
