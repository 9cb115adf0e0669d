/*
 * Records per player UUID whether spear throwing is locked. Locking adds the UUID to the shared
 * set and unlocking removes it, so repeated calls change nothing.
 */
package bribemex.features;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class ThrowableSpearState
{
    /** Players in locked mode: their spears are not thrown. */
    public static final Set<UUID> modes = new HashSet<>();

    public static void setThrowableMode(EntityPlayer player, boolean throwable)
    {
        if (throwable) modes.remove(player.func_110124_au());
        else modes.add(player.func_110124_au());
    }
}
