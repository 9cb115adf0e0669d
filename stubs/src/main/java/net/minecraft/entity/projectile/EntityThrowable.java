// Stand-in for the host game: a thrown projectile (only its type is used).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    public EntityThrowable(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }
}
