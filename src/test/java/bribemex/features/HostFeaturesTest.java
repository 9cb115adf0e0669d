/*
 * Drives mod features on the server through a second player, Guest, logged in on an in-memory
 * connection pair. use() places a target beside the guest and sends an interact packet from the
 * client end. It then ticks once and collects the chat packets that come back; the queue is
 * cleared first, so only that interaction's replies count. Tests cover hiring an ent with a
 * draught under a fixed random roll and the pledge and alignment checks. They also cover the debug
 * reach message and its colours, banner bearers created by registered name, and which unit-trading
 * NPCs keep target tasks after joining a world.
 */
package bribemex.features;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.*;

import bribemex.BribeMexConfig;
import bribemex.TestGame;
import lotr.common.*;
import lotr.common.entity.npc.*;
import lotr.common.fac.LOTRFaction;
import lotr.common.item.LOTRItemBanner.BannerType;
import net.minecraft.client.main.Main;
import net.minecraft.entity.*;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C02PacketUseEntity;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.*;
import net.minecraft.world.*;
import org.junit.*;
import org.junit.runner.RunWith;

/** Hireable ents, the reach logger, banner bearers and unit captains, played by a second player whose client end is read as it fills. */
@RunWith(TransformingRunner.class)
public class HostFeaturesTest
{
    /**
     * Created when the class loads; net[1] is the server end the guest logs in on, and net[0]
     * plays the guest's client.
     */
    static NetworkManager[] net = NetworkManager.pair();
    static Queue<?> in;
    static EntityPlayerMP g;
    static WorldServer w;
    /**
     * Value returned by the world random's nextFloat while the hire test has it swapped, which
     * fixes the hire roll.
     */
    static float roll;

    /**
     * Captain is an NPC marked LOTRUnitTradeable, and Trader is also LOTRTradeable, so the
     * target-task test can compare the two.
     */
    public static class Captain extends LOTREntityNPC implements LOTRUnitTradeable { public Captain(World w) { super(w); } }
    public static class Trader extends Captain implements LOTRTradeable { public Trader(World w) { super(w); } }

    @BeforeClass
    public static void start() throws Exception
    {
        TestGame.start();
        w = Main.server.func_71218_a(0);
        g = Main.server.func_71203_ab().login(net[1], "Guest");
        Field f = NetworkManager.class.getDeclaredField("receivedPacketsQueue");
        f.setAccessible(true);
        in = (Queue<?>) f.get(net[0]);
    }

    /**
     * Logs the guest out after all tests.
     */
    @AfterClass
    public static void stop() { Main.server.func_71203_ab().func_72367_e(g); }

    /** The guest's client asks to interact with t, dx blocks east; the chat it gets back. */
    static List<IChatComponent> use(Entity t, double dx)
    {
        // The target is placed dx blocks east of the guest before the packet, so the reach the
        // server measures is dx; the debug test reads Reach: 2.0 for dx 2.
        t.func_70107_b(g.field_70165_t + dx, g.field_70163_u, g.field_70161_v);
        // Cleared so login packets and replies to earlier interactions are not counted.
        in.clear();
        net[0].func_150725_a(new C02PacketUseEntity(t, C02PacketUseEntity.Action.INTERACT));
        Main.tick(1);
        List<IChatComponent> chat = new ArrayList<IChatComponent>();
        for (Object p : in)
            if (p instanceof S02PacketChat) chat.add(((S02PacketChat) p).func_148915_c());
        return chat;
    }

    static String draught(LOTREntityEnt ent, LOTRFaction pledge, float align)
    {
        // Pledge and Fangorn alignment are set before each try, and the held slot gets a fresh
        // draught of meta 2, so each call starts with one.
        LOTRLevelData.getData(g).setPledgeFaction(pledge);
        LOTRLevelData.getData(g).setAlignment(LOTRFaction.FANGORN, align);
        g.field_71071_by.func_70299_a(g.field_71071_by.field_70461_c, new ItemStack(LOTRMod.entDraught, 1, 2));
        return use(ent, 2).toString();
    }

    static LOTREntityEnt ent()
    {
        LOTREntityEnt ent = new LOTREntityEnt(w);
        w.func_72838_d(ent);
        return ent;
    }

    @Test
    public void entDraughtHiresEntOneTimeInFive()
    {
        LOTREntityEnt ent = ent();
        String tasks = "";
        for (Object t : ent.field_70714_bg.field_75782_a)
            tasks += ((EntityAITasks.EntityAITaskEntry) t).field_75731_b + ((EntityAITasks.EntityAITaskEntry) t).field_75733_a.getClass().getSimpleName();
        // Each entry adds its field_75731_b and then its action's class name, so the string checks
        // both hired tasks and their order.
        assertEquals("1LOTREntityAIHiredRemainStill3LOTREntityAIFollowHiringPlayer", tasks);
        Random r = w.field_73012_v;
        // Only nextFloat is overridden to return roll; 0.2 must hire and 0.21 must not, which puts
        // the cut at 0.2, one chance in five for a uniform roll.
        w.field_73012_v = new Random() { public float nextFloat() { return roll; } };
        try
        {
            for (float f : new float[] {0.21F, 0.2F})
            {
                roll = f;
                assertEquals("[]", draught(ent, LOTRFaction.FANGORN, 600));
                // The draught is used up and replaced by Items.field_151054_z whether or not the
                // hire happens, and no chat is sent.
                assertSame(Items.field_151054_z, g.func_70694_bm().func_77973_b());
                assertEquals(f == 0.2F, g.func_110124_au().equals(ent.hiredNPCInfo.getHiringPlayerUUID()));
            }
        }
        finally
        {
            w.field_73012_v = r;
            w.func_72900_e(ent);
        }
        // Checked after the loop, once the 0.2 roll has hired the ent.
        assertTrue(LOTRLevelData.getData(g).hasAchievement(HireableEnts.hireEnt));
    }

    @Test
    public void entDraughtNeedsPledgeAndAlignmentAndIsKeptInCreative()
    {
        LOTREntityEnt ent = ent();
        // The pledge check comes first, then alignment, where 599.9 falls short of 600 and the
        // draught stays in hand.
        assertEquals("[You must be pledged to Fangorn to do that]", draught(ent, null, 600));
        assertEquals("[You need +600 alignment with Fangorn to do that]", draught(ent, LOTRFaction.FANGORN, 599.9F));
        assertSame(LOTRMod.entDraught, g.func_70694_bm().func_77973_b());
        // With field_75098_d switched on for one valid hire, the draught must still be held
        // afterwards.
        g.field_71075_bZ.field_75098_d = true;
        draught(ent, LOTRFaction.FANGORN, 600);
        g.field_71075_bZ.field_75098_d = false;
        assertSame(LOTRMod.entDraught, g.func_70694_bm().func_77973_b());
        w.func_72900_e(ent);
    }

    @Test
    public void reachLoggedOnInteractInDebugMode() throws Exception
    {
        // debug is a shared config value, saved here and restored in finally.
        int debug = BribeMexConfig.debug;
        Entity t = new LOTREntityNPC(w);
        w.func_72838_d(t);
        try
        {
            BribeMexConfig.debug = 1;
            List<IChatComponent> chat = use(t, 2);
            // At dx 2 the reach is 2.0 against a max of 3.0, and the message's first part has no
            // colour.
            assertEquals("[Reach: 2.0 Max: 3.0]", chat.toString());
            assertNull(colour(chat));
            // past reach gold, past reach and buffer red; level 2 adds the distance between the entities
            assertEquals(EnumChatFormatting.GOLD, colour(use(t, 4)));
            assertEquals(EnumChatFormatting.RED, colour(use(t, 6.5)));
            BribeMexConfig.debug = 2;
            assertEquals("[Reach: 2.0 2.0 Max: 3.0]", use(t, 2).toString());
            BribeMexConfig.debug = 0;
            // Level 0 sends no message at all.
            assertEquals("[]", use(t, 2).toString());
        }
        finally
        {
            BribeMexConfig.debug = debug;
            w.func_72900_e(t);
        }
    }

    static EnumChatFormatting colour(List<IChatComponent> chat) throws Exception
    {
        // Reads a private list of components from ChatComponentStyle and returns the style colour
        // of its first entry, or null when none is set.
        Field f = ChatComponentStyle.class.getDeclaredField("field_150264_a");
        f.setAccessible(true);
        return ((IChatComponent) ((List<?>) f.get(chat.get(0))).get(0)).func_150256_b().func_150215_a();
    }

    @Test
    public void bannerBearersSpawnByNameWithTheirBanners() throws Exception
    {
        BannerType[] banners = {BannerType.RHUN, BannerType.NEAR_HARAD};
        String[] names = {"EasterlingGoldWarrior", "SouthronChampion"};
        for (int i = 0; i < 2; i++)
        {
            // The registered name is bribemex., the mob name and BannerBearer; the entity must
            // report its banner and have canBannerBearerSpawnRiding set in its superclass.
            Entity e = EntityList.func_75620_a("bribemex." + names[i] + "BannerBearer", w);
            assertEquals(banners[i], ((LOTRBannerBearer) e).getBannerType());
            Field f = e.getClass().getSuperclass().getDeclaredField("canBannerBearerSpawnRiding");
            f.setAccessible(true);
            assertTrue(f.getBoolean(e));
            e.func_70107_b(5 + i, 64, 5);
            // After a tick the entity must still be in the loaded list with field_70128_L false,
            // so the world kept it.
            assertTrue(w.func_72838_d(e));
            Main.tick(1);
            assertTrue(w.field_72996_f.contains(e) && !e.field_70128_L);
            w.func_72900_e(e);
        }
    }

    @Test
    public void unitTradersOnlyJoiningServerWorldsGetTargetTasks()
    {
        World c = Main.mc.field_71441_e;
        // Two captains, one in the server world and one in the client world, and a trader in the
        // server world; each joins and leaves its own world, and only the server captain ends with
        // a target task.
        LOTREntityNPC[] npcs = {new Captain(w), new Captain(c), new Trader(w)};
        for (LOTREntityNPC n : npcs)
        {
            n.field_70170_p.func_72838_d(n);
            n.field_70170_p.func_72900_e(n);
            assertEquals(n == npcs[0] ? 1 : 0, n.field_70715_bh.field_75782_a.size());
        }
    }
}
