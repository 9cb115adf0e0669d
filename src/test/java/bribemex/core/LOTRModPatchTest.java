/*
 * Checks the host mod's methods as patched: the four holiday checks read flags in LOTRDateCache,
 * which a server tick recomputes from the clock once nextCheck is due, and canNPCAttackEntity
 * refuses a fight on the client between the player's unit and a unit hired by a fellow. The
 * instance fields capture the player's client fellowships and siege flag when JUnit creates the
 * instance for each test, and the @After method restores them. The fellowship cases add
 * LOTRFellowshipClient entries whose boolean argument decides whether the fellowship blocks the
 * fight.
 */
package bribemex.core;

import static org.junit.Assert.*;

import bribemex.TestGame;
import bribemex.features.LOTRDateCache;
import java.util.*;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.fellowship.LOTRFellowshipClient;
import net.minecraft.client.main.Main;
import net.minecraft.launchwrapper.TransformingRunner;
import net.minecraft.world.World;
import org.junit.*;
import org.junit.runner.RunWith;

/** The host mod's holiday checks and its client check between hired units, as patched. */
@RunWith(TransformingRunner.class)
public class LOTRModPatchTest
{
    private final UUID me = Main.mc.field_71439_g.func_110124_au(), fellow = UUID.randomUUID();
    private final LOTRPlayerData data = LOTRLevelData.getData(Main.mc.field_71439_g);
    private final List<LOTRFellowshipClient> had = new ArrayList<LOTRFellowshipClient>(data.getClientFellowships());
    private final boolean siege = data.siegeActive;

    @BeforeClass
    public static void start() throws Exception { TestGame.start(); }

    @After
    public void restore()
    {
        // retainAll removes only the fellowships the test added and keeps those there before.
        data.getClientFellowships().retainAll(had);
        data.siegeActive = siege;
    }

    @Test
    public void holidaysReadTheCacheTheServerTickRefreshes()
    {
        long next = LOTRDateCache.nextCheck;
        // All four flags are forced true; a tick before nextCheck leaves them alone, which shows
        // that the methods read the cache and not the clock.
        LOTRDateCache.isNewYearsDay = LOTRDateCache.isAprilFools = LOTRDateCache.isHalloween = LOTRDateCache.isChristmas = true;
        Main.tick(1); // not yet due
        assertTrue(LOTRMod.isNewYearsDay() && LOTRMod.isAprilFools() && LOTRMod.isHalloween() && LOTRMod.isChristmas());
        // nextCheck of 0 makes the next server tick recompute the flags from today's date, and the
        // old time is then put back.
        LOTRDateCache.nextCheck = 0;
        Main.tick(1);
        LOTRDateCache.nextCheck = next;
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        // By these checks Christmas is December 24 to 26 and New Year's Day is January 1.
        assertEquals(c.get(Calendar.MONTH) == Calendar.DECEMBER && day >= 24 && day <= 26, LOTRMod.isChristmas());
        assertEquals(c.get(Calendar.MONTH) == Calendar.JANUARY && day == 1, LOTRMod.isNewYearsDay());
    }

    private LOTREntityNPC unit(World w, UUID hirer)
    {
        // A bare NPC that only has the hiring player's UUID set.
        LOTREntityNPC npc = new LOTREntityNPC(w);
        npc.hiredNPCInfo.setHiringPlayerUUID(hirer);
        return npc;
    }

    @Test
    public void fellowsHiredUnitsMayNotFightOnTheClient()
    {
        World w = Main.mc.field_71441_e;
        LOTREntityNPC mine = unit(w, me), theirs = unit(w, fellow);
        // With no fellowship listing the fellow, the units may fight.
        assertTrue(LOTRMod.canNPCAttackEntity(mine, theirs, false));
        // A fellowship with the fellow and the flag true blocks the fight in both directions.
        data.getClientFellowships().add(new LOTRFellowshipClient(Arrays.asList(fellow), true));
        assertFalse(LOTRMod.canNPCAttackEntity(mine, theirs, false));
        assertFalse(LOTRMod.canNPCAttackEntity(theirs, mine, false));
    }

    @Test
    public void otherUnitsSiegesAndServerWorldsAreNotRefused()
    {
        World w = Main.mc.field_71441_e;
        // The fellow in a fellowship whose flag is false, and a stranger in one whose flag is
        // true: neither blocks.
        data.getClientFellowships().add(new LOTRFellowshipClient(Arrays.asList(fellow), false));
        data.getClientFellowships().add(new LOTRFellowshipClient(Arrays.asList(UUID.randomUUID()), true));
        assertTrue(LOTRMod.canNPCAttackEntity(unit(w, me), unit(w, fellow), false));
        data.getClientFellowships().add(new LOTRFellowshipClient(Arrays.asList(fellow), true));
        // Even with the blocking fellowship in place, the fellow's unit may still attack a
        // stranger's, since neither unit is the player's.
        assertTrue(LOTRMod.canNPCAttackEntity(unit(w, fellow), unit(w, UUID.randomUUID()), false));
        // An attacker in the server world is not refused; the check only applies in the client
        // world.
        assertTrue(LOTRMod.canNPCAttackEntity(unit(Main.server.func_71218_a(0), me), unit(w, fellow), false));
        // During a siege the fight is allowed again.
        data.siegeActive = true;
        assertTrue(LOTRMod.canNPCAttackEntity(unit(w, me), unit(w, fellow), false));
    }
}
