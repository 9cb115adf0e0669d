/*
 * Mod entry point. The loader calls preInit, init and serverStarting in that order. preInit
 * records which optional mods are present and loads the config values that later steps read. init
 * starts the optional update check, registers event handlers, networking and, with the host mod,
 * two banner bearer entities; on the client it also registers a renderer, client commands and the
 * TOS notice. serverStarting adds the server commands, with the spear toggle gated by the host-mod
 * flag and an ASM switch.
 */
package bribemex;

import java.io.File;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import bribemex.client.gui.GuiUnitCountsOverlay;
import bribemex.client.gui.TosNoticeReader;
import bribemex.command.ClientCommandDebug;
import bribemex.command.ClientCommandFarView;
import bribemex.command.ClientCommandTOSNotice;
import bribemex.command.ClientCommandUnitOverview;
import bribemex.command.CommandDebugMode;
import bribemex.command.CommandExplosionPhysics;
import bribemex.command.CommandThrowableSpear;
import bribemex.events.ClientEvents;
import bribemex.events.ServerEvents;
import bribemex.events.ServerEventsFML;
import bribemex.features.HireableEnts;
import bribemex.features.LOTREntityEasterlingGoldWarriorBannerBearer;
import bribemex.features.LOTREntitySouthronChampionBannerBearer;
import bribemex.network.GuiHandler;
import bribemex.network.NetworkHandler;
import bribemex.physics.ExplosionPhysicsSettings;
import bribemex.physics.HandleExplosion;
import bribemex.physics.PhysicsEntity;
import bribemex.physics.RenderPhysicsEntityFast;
import bribemex.proxy.UpdateCheck;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

/**
 * dependencies "after:lotr" makes the loader load this mod after the host mod when both are
 * present.
 */
@Mod(modid = "bribemex", version = BribeMex.VERSION, dependencies = "after:lotr")
public class BribeMex
{
    /** Compared with the notice server's version file by UpdateCheck. */
    public static final String VERSION = "1.0";

    @Mod.Instance("bribemex")
    public static BribeMex instance;

    /** The host mod is loaded. */
    public static boolean lotr_2;
    /** The new or the old renderer mod is present. */
    public static boolean celeritas;
    public static boolean celeritasOld;

    /**
     * Looks up the class file as a resource, so the class is neither loaded nor initialised; for
     * example "a.b.C" becomes "a/b/C.class".
     */
    private static boolean hasClass(String name)
    {
        return BribeMex.class.getClassLoader().getResource(name.replace('.', '/') + ".class") != null;
    }

    private static boolean client()
    {
        return FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // lotr_2 gates the host-mod registrations in init and serverStarting.
        lotr_2 = Loader.isModLoaded("lotr");
        // Two package layouts of the renderer are probed: the newer layout here and the older one
        // on the next line.
        celeritas = hasClass("org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder");
        celeritasOld = hasClass("me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder");
        // Creates the shared Configuration first. The explosion and HUD loaders that follow add
        // their categories to it, which is why the save check comes last.
        BribeMexConfig.load(new File(event.getModConfigurationDirectory(), "bribemex.cfg"));
        ExplosionPhysicsSettings.loadConfig();
        if (client())
            GuiUnitCountsOverlay.loadConfig();
        // One save after all readers have run writes every default they added in a single pass.
        // Nothing is written when each value was already present.
        if (BribeMexConfig.config.hasChanged())
            BribeMexConfig.config.save();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Runs on its own named thread, so a slow or unreachable server does not hold up start-up.
        if (BribeMexConfig.updateCheck)
            new Thread(new Runnable() { public void run() { UpdateCheck.check(); } }, "bribemex update check").start();
        new HandleExplosion();
        new ServerEventsFML();
        MinecraftForge.EVENT_BUS.register(new ServerEvents());
        PhysicsEntity.replaceVanilla();
        if (lotr_2)
        {
            new HireableEnts();
            // Mod-local entity ids 0 and 1. Both use a tracking range of 80, an update interval of
            // 3 and velocity updates.
            EntityRegistry.registerModEntity(LOTREntityEasterlingGoldWarriorBannerBearer.class, "EasterlingGoldWarriorBannerBearer", 0, this, 80, 3, true);
            EntityRegistry.registerModEntity(LOTREntitySouthronChampionBannerBearer.class, "SouthronChampionBannerBearer", 1, this, 80, 3, true);
        }
        NetworkHandler.init();
        // GUI open requests for this mod instance are routed to GuiHandler.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());

        // The renderer, client commands and ClientEvents exist only on the client; a dedicated
        // server skips them.
        if (client())
        {
            RenderingRegistry.registerEntityRenderingHandler(PhysicsEntity.class, new RenderPhysicsEntityFast());
            ClientCommandHandler.instance.func_71560_a(new ClientCommandDebug());
            ClientCommandHandler.instance.func_71560_a(new ClientCommandFarView());
            ClientCommandHandler.instance.func_71560_a(new ClientCommandTOSNotice());
            ClientCommandHandler.instance.func_71560_a(new ClientCommandUnitOverview());
            ClientEvents events = new ClientEvents();
            // The same ClientEvents object goes on both the FML bus and the Forge bus, so handlers
            // on either bus share its state, such as the open-GUI flags.
            FMLCommonHandler.instance().bus().register(events);
            MinecraftForge.EVENT_BUS.register(events);
            // A setting of 0 skips fetching the notice entirely.
            if (BribeMexConfig.tosNotice != 0)
            {
                TosNoticeReader.fetchTOSNotice();
                // Setting 2 shows the notice at start once it is read; 1 only checks the reenable time.
                ClientEvents.openTosHintGUI = BribeMexConfig.tosNotice == 2;
            }
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event)
    {
        event.registerServerCommand(new CommandExplosionPhysics());
        event.registerServerCommand(new CommandDebugMode());
        // Needs both the host mod and the ASM switch, which is read from bribemex-ASM.properties
        // at start.
        if (lotr_2 && ASMConfig.throwableSpearToggle)
            event.registerServerCommand(new CommandThrowableSpear());
    }
}
