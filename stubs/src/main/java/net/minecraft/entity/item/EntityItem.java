// Stand-in for the host game: a dropped item stack.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;
    public int field_70292_b, field_145804_b;

    public EntityItem(World w) {
        super(w);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World w, double x, double y, double z, ItemStack s) {
        this(w);
        func_70107_b(x, y, z);
        stack = s;
    }

    /** Falls, slides to a stop, vanishes after 6000 ticks. */
    public void onUpdate() {
        super.onUpdate();
        if (field_145804_b > 0) --field_145804_b;
        field_70181_x -= 0.04D;
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        float f = field_70122_E ? 0.588F : 0.98F;
        field_70159_w *= f; field_70181_x *= 0.98D; field_70179_y *= f;
        // Fixed at 6000 here; Forge uses the stack's own lifespan and fires its item-expire event,
        // which may extend it.
        if (++field_70292_b >= 6000 || stack == null) func_70106_y();
    }

    protected void func_70014_b(NBTTagCompound n) {
        n.func_74777_a("Age", (short) field_70292_b);
        if (stack != null) n.func_74782_a("Item", stack.func_77955_b(new NBTTagCompound()));
    }

    protected void func_70037_a(NBTTagCompound n) {
        field_70292_b = n.func_74765_d("Age");
        stack = ItemStack.func_77949_a(n.func_74775_l("Item"));
    }
}
