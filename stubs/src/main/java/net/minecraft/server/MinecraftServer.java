// Stand-in for the host game: the server: its worlds, players, commands and one tick.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import java.io.File;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.network.NetworkSystem;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

public abstract class MinecraftServer {
    private static MinecraftServer field_71309_l;
    public WorldServer[] field_71305_c;
    public int field_71315_w;
    /** the overworld's save folder */
    public final File saveDir;
    private final NetworkSystem field_147144_o = new NetworkSystem();
    private final ServerCommandManager field_71321_q = new ServerCommandManager();
    private ServerConfigurationManager field_71318_t;

    /** Opens the overworld saved in saveDir (its name is the folder name) and fires its load event. */
    public MinecraftServer(File saveDir) {
        field_71309_l = this;
        this.saveDir = saveDir;
        saveDir.mkdirs();
        field_71305_c = new WorldServer[] {new WorldServer(this, saveDir, 0)};
        field_71318_t = new ServerConfigurationManager(this);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(field_71305_c[0]));
    }

    public static MinecraftServer func_71276_C() { return field_71309_l; }

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer w : field_71305_c)
            if (w.field_73011_w.field_76574_g == dimension)
                return w;
        // Unknown dimensions fall back to the overworld here; Forge instead initialises the asked
        // dimension and returns its own world.
        return field_71305_c[0];
    }

    public ServerConfigurationManager func_71203_ab() { return field_71318_t; }

    public ServerCommandManager func_71187_D() { return field_71321_q; }

    public NetworkSystem func_147137_ag() { return field_147144_o; }

    public String func_71270_I() { return saveDir.getName(); }

    public abstract boolean func_71264_H();

    public abstract String func_71214_G();

    public boolean func_71231_X() { return false; }

    /** tick */
    public void func_71217_p() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // This only counts the tick and runs the worlds and connections; the game's tick also
        // autosaves every 900 ticks.
        ++field_71315_w;
        func_71190_q();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void func_71190_q() { updateTimeLightAndEntities(); }

    /** Ticks each world and its tracker, then the connections. */
    public void updateTimeLightAndEntities() {
        for (WorldServer w : field_71305_c) {
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
            w.func_72835_b();
            w.func_72939_s();
            w.func_73039_n().func_72788_a();
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
        }
        field_147144_o.func_151269_c();
    }

    /** Fires each world's save event (the stand-in world keeps no other files). */
    public void save() {
        for (WorldServer w : field_71305_c)
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(w));
    }

    /** stopServer: logs everyone out and saves. */
    public void func_71260_j() {
        for (Object p : field_71318_t.field_72404_b.toArray())
            field_71318_t.func_72367_e((net.minecraft.entity.player.EntityPlayerMP) p);
        save();
    }
}
