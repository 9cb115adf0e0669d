// Stand-in for the host game: the client: its world, player, screen, settings and one tick.
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import java.io.File;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.network.NetworkManager;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.integrated.IntegratedServer;

public class Minecraft {
    private static Minecraft field_71432_P;
    public final File field_71412_D;
    public EntityClientPlayerMP field_71439_g;
    public WorldClient field_71441_e;
    public GuiScreen field_71462_r;
    public GameSettings field_71474_y = new GameSettings();
    public FontRenderer field_71466_p = new FontRenderer();
    public final Profiler field_71424_I = new Profiler();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public boolean running = true;
    private final TextureManager field_71446_o = new TextureManager();
    private NetworkManager myNetworkManager;
    private IntegratedServer field_71437_Z;

    public Minecraft(File gameDir) {
        field_71432_P = this;
        field_71412_D = gameDir;
        RenderManager.field_78727_a.field_78724_e = field_71446_o;
    }

    public static Minecraft func_71410_x() { return field_71432_P; }

    /** Starts the single-player server on the world saved in saveDir, owned by the named player. */
    public IntegratedServer launchIntegratedServer(File saveDir, String owner) { return field_71437_Z = new IntegratedServer(saveDir, owner); }

    /** Joins the server's world as the given client player over the given connection. */
    public void loadWorld(NetworkManager manager, WorldClient world, EntityClientPlayerMP player) {
        myNetworkManager = manager;
        field_71441_e = world;
        field_71439_g = player;
        RenderManager.field_78727_a.field_78734_h = player;
        world.func_72838_d(player);
    }

    public NetHandlerPlayClient func_147114_u() { return myNetworkManager == null ? null : (NetHandlerPlayClient) myNetworkManager.func_150729_e(); }

    public TextureManager func_110434_K() { return field_71446_o; }

    public boolean func_71356_B() { return field_71437_Z != null; }

    public IntegratedServer func_71401_C() { return field_71437_Z; }

    public static boolean func_71382_s() { return field_71432_P == null || !field_71432_P.field_71474_y.field_74330_P; }

    /** displayGuiScreen; prints the screen opened. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null)
            field_71462_r.func_146281_b();
        // The game turns a null screen into the main menu when no world is loaded, or the death
        // screen when the player is dead, and posts a Forge open event. This stub stores the
        // screen exactly as given.
        field_71462_r = screen;
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen != null) {
            ScaledResolution res = new ScaledResolution(this, field_71443_c, field_71440_d);
            screen.func_146280_a(this, res.func_78326_a(), res.func_78328_b());
        }
    }

    /** shutdown: the game loop stops. */
    public void func_71400_g() {
        if (running)
            System.out.println("Stopping!");
        running = false;
    }

    /** One client frame = one tick here. */
    public void runGameLoop() {
        // The game's loop runs as many ticks as its timer owes and then renders a frame. Here each
        // call runs exactly one tick and draws nothing.
        field_71424_I.func_76320_a("tick");
        func_71407_l();
        field_71424_I.func_76319_b();
    }

    /** runTick */
    public void func_71407_l() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null)
            field_71462_r.func_73876_c();
        if (field_71441_e != null) {
            field_71441_e.removeAllEntities();
            field_71441_e.func_72939_s();
            field_71441_e.func_72835_b();
        }
        if (myNetworkManager != null)
            myNetworkManager.func_74428_b();
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
