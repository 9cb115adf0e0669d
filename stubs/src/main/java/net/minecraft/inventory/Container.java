// Stand-in for the host game: an open inventory view.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    /** onContainerClosed: the stack held on the cursor goes back to the player, or is dropped. */
    public void func_75134_a(EntityPlayer p) {
        InventoryPlayer inv = p.field_71071_by;
        ItemStack s = inv.field_70457_g;
        inv.field_70457_g = null;
        if (s != null && !inv.func_70441_a(s)) p.func_70099_a(s, 0.0F);
    }
    public abstract boolean func_75145_c(EntityPlayer p);
}
