// Stand-in for the host mod: mount helpers.
package lotr.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class LOTRMountFunctions {
    public static boolean isPlayerControlledMount(Entity mount) {
        return mount.field_70153_n instanceof EntityPlayer;
    }
}
