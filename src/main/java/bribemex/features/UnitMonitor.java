package bribemex.features;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lotr.common.entity.npc.LOTREntityNPC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * Per-player unit tracking: players with a mode other than 0 are told when the number of their
 * hired units in their world changes.
 */
public class UnitMonitor
{
    public static final Map<UUID, Integer> modes = new HashMap<>();
    /** Last count told to each tracking player. */
    private static final Map<UUID, Integer> counts = new HashMap<>();

    public static void setUnitTrackingMode(EntityPlayer player, int mode)
    {
        UUID id = player.func_110124_au();
        counts.remove(id);
        if (mode == 0) modes.remove(id);
        else modes.put(id, mode);
    }

    public static void tick(World world)
    {
        if (modes.isEmpty()) return;
        for (Object p : world.field_73010_i) {
            UUID id = ((EntityPlayer) p).func_110124_au();
            if (!modes.containsKey(id)) continue;
            int n = 0;
            for (Object e : world.field_72996_f)
                if (e instanceof LOTREntityNPC && id.equals(((LOTREntityNPC) e).hiredNPCInfo.getHiringPlayerUUID()))
                    ++n;
            Integer last = counts.put(id, n);
            if (last == null || last != n)
                ((EntityPlayer) p).func_145747_a(new ChatComponentText("Hired units: " + n));
        }
    }
}
