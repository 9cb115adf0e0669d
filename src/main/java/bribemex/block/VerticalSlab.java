/*
 * Tracks by UUID which players have vertical slab placement switched on. setVerticalMode adds the
 * player to the public set or removes them, and the set is read for lookups.
 */
package bribemex.block;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class VerticalSlab
{
    /** Players who place slabs vertically. */
    public static final Set<UUID> verticalMode = new HashSet<>();

    public static void setVerticalMode(EntityPlayer player, boolean on)
    {
        if (on) verticalMode.add(player.func_110124_au());
        else verticalMode.remove(player.func_110124_au());
    }
}
