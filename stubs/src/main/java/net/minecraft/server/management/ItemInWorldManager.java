// Stand-in for the host game: a server player's game mode (survival only here).
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class ItemInWorldManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;

    public ItemInWorldManager(World world) { field_73092_a = world; }

    /** isCreative */
    public boolean func_73083_d() { return false; }
}
