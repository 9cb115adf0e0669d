package bribemex.features;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Keeps the mount of a player who left in place until the player is back, then puts the player
 * back on it.
 */
public class PlayerRidingTracker
{
    private static final Map<UUID, Waiting> waiting = new HashMap<>();

    private static class Waiting
    {
        final Entity mount;
        final double x, y, z;

        Waiting(Entity mount)
        {
            this.mount = mount;
            x = mount.field_70165_t;
            y = mount.field_70163_u;
            z = mount.field_70161_v;
        }
    }

    public static void leave(EntityPlayer player)
    {
        Entity mount = player.field_70154_o;
        if (mount != null) waiting.put(player.func_110124_au(), new Waiting(mount));
    }

    /** Each server tick: holds the waiting mounts where they were; with remount, seats players who are back. */
    public static void processEvent(boolean remount)
    {
        for (Iterator<Map.Entry<UUID, Waiting>> it = waiting.entrySet().iterator(); it.hasNext();) {
            Map.Entry<UUID, Waiting> e = it.next();
            Waiting w = e.getValue();
            Entity mount = w.mount;
            if (mount.field_70128_L) {
                it.remove();
                continue;
            }
            mount.func_70080_a(w.x, w.y, w.z, mount.field_70177_z, mount.field_70125_A);
            mount.field_70159_w = mount.field_70181_x = mount.field_70179_y = 0.0D;
            if (!remount) continue;
            for (Object o : mount.field_70170_p.field_73010_i) {
                EntityPlayer player = (EntityPlayer) o;
                if (!player.field_70128_L && e.getKey().equals(player.func_110124_au())) {
                    player.func_70078_a(mount);
                    it.remove();
                    break;
                }
            }
        }
    }
}
