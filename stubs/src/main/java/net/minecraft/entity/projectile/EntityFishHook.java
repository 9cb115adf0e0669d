// Stand-in for the host game: a fishing hook (only its type is used).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFishHook extends Entity {
    public EntityFishHook(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }
}
