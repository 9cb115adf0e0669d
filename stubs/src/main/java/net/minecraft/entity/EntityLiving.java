// Stand-in for the host game: a living entity run by AI tasks.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityAITasks field_70714_bg = new EntityAITasks(), field_70715_bh = new EntityAITasks();

    public EntityLiving(World w) { super(w); }

    /** Runs the target and main tasks on the server before moving. */
    public void onLivingUpdate() {
        if (!field_70170_p.field_72995_K) {
            field_70715_bh.func_75774_a();
            field_70714_bg.func_75774_a();
        }
        super.onLivingUpdate();
    }
}
