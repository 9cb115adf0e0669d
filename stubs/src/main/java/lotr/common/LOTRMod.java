// Stand-in for the host mod: the mod class, its blocks, items and entities.
package lotr.common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;
import java.util.Calendar;
import java.util.UUID;
import lotr.common.block.*;
import lotr.common.entity.npc.*;
import lotr.common.entity.projectile.*;
import lotr.common.item.LOTRItemSpear;
import lotr.common.network.LOTRPacketHiredInfo;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

@Mod(modid = "lotr", name = "Host mod stand-in", version = "1.0")
public class LOTRMod {
    public static Block orcBomb, rhunFireJar, termiteMound, mudGrass, mud, sapling2, gateWooden, gravel;
    public static Item entDraught, spearIron;
    public static SimpleNetworkWrapper network;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        network = NetworkRegistry.INSTANCE.newSimpleChannel("lotr");
        network.registerMessage(LOTRPacketHiredInfo.Handler.class, LOTRPacketHiredInfo.class, 0, Side.CLIENT);
        FMLCommonHandler.instance().bus().register(this);
        orcBomb = block(2000, "orcBomb", new Block(Material.field_151590_u));
        rhunFireJar = block(2001, "rhunFireJar", new Block(Material.field_151590_u));
        termiteMound = block(2002, "termiteMound", new Block(Material.field_151578_c));
        mudGrass = block(2003, "mudGrass", new Block(Material.field_151577_b));
        mud = block(2004, "mud", new Block(Material.field_151578_c));
        sapling2 = block(2005, "sapling2", new Block(Material.field_151584_j));
        gateWooden = block(2006, "gateWooden", new LOTRBlockGate());
        gravel = block(2007, "gravel", new LOTRBlockGravel());
        entDraught = item(5000, "entDraught", new Item());
        spearIron = item(5001, "spearIron", new LOTRItemSpear());
        item(5002, "item.commandSword", new Item());
        Class[] entities = { LOTREntityEnt.class, LOTREntityEasterlingGoldWarrior.class, LOTREntitySouthronChampion.class,
            LOTREntityWargBombardier.class, LOTREntitySpear.class, LOTREntityCrossbowBolt.class, LOTREntityThrowingAxe.class };
        for (int i = 0; i < entities.length; i++) {
            EntityRegistry.registerModEntity(entities[i], entities[i].getSimpleName().substring(10), i, this, 80, 3, true);
        }
    }

    /** The host mod's own connection handler takes over each player's connection at login. */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayerMP p = (EntityPlayerMP) event.player;
        new LOTRNetHandlerPlayServer(MinecraftServer.func_71276_C(), p.field_71135_a.field_147371_a, p); // swaps itself in
    }

    private static Block block(int id, String name, Block b) {
        // Writes straight into the vanilla registries with a fixed id, while the host mod
        // registers through the loader's GameRegistry, which assigns the ids itself.
        Block.field_149771_c.func_148756_a(id, "lotr:" + name, b.func_149663_c("lotr:" + name));
        Item.field_150901_e.func_148756_a(id, "lotr:" + name, new ItemBlock(b));
        return b;
    }

    private static Item item(int id, String name, Item i) {
        Item.field_150901_e.func_148756_a(id, "lotr:" + name, i.func_77655_b("lotr:" + name));
        return i;
    }

    private static boolean isDate(int month, int from, int to) {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        return c.get(Calendar.MONTH) == month && day >= from && day <= to;
    }

    public static boolean isNewYearsDay() { return isDate(Calendar.JANUARY, 1, 1); }

    public static boolean isAprilFools() { return isDate(Calendar.APRIL, 1, 1); }

    public static boolean isHalloween() { return isDate(Calendar.OCTOBER, 31, 31); }

    public static boolean isChristmas() { return isDate(Calendar.DECEMBER, 24, 26); }

    /** Units hired by one player do not attack each other nor their hirer. */
    public static boolean canNPCAttackEntity(EntityCreature attacker, EntityLivingBase target, boolean retaliation) {
        if (attacker instanceof LOTREntityNPC) {
            UUID hirer = ((LOTREntityNPC) attacker).hiredNPCInfo.getHiringPlayerUUID();
            if (hirer != null) {
                if (hirer.equals(target.func_110124_au())) return false;
                if (target instanceof LOTREntityNPC && hirer.equals(((LOTREntityNPC) target).hiredNPCInfo.getHiringPlayerUUID())) return false;
            }
        }
        return true;
    }
}
