// Stand-in for the host game: a TNT minecart (only its type is used).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityMinecartTNT extends Entity {
    public EntityMinecartTNT(World w) { super(w); }
}
