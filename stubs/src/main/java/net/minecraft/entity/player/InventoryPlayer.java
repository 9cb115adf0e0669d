// Stand-in for the host game: a player's 36 slots (9 in the hotbar) and 4 armour slots.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36], field_70460_b = new ItemStack[4];
    public int field_70461_c;
    /** The stack held on the cursor while a container is open. */
    public ItemStack field_70457_g;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer p) { field_70458_d = p; }

    public ItemStack func_70448_g() { return field_70461_c < 9 ? field_70462_a[field_70461_c] : null; }

    /** addItemStackToInventory: fills like stacks, then empty slots; false when some is left. */
    public boolean func_70441_a(ItemStack s) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < 36 && s.field_77994_a > 0; i++) {
                ItemStack t = field_70462_a[i];
                if (pass == 1 && t == null) {
                    field_70462_a[i] = s.func_77946_l();
                    s.field_77994_a = 0;
                } else if (pass == 0 && t != null && t.func_77973_b() == s.func_77973_b() && t.func_77960_j() == s.func_77960_j() && t.field_77990_d == null && s.field_77990_d == null) {
                    int n = Math.min(s.field_77994_a, t.func_77976_d() - t.field_77994_a);
                    t.field_77994_a += n;
                    s.field_77994_a -= n;
                }
            }
        return s.field_77994_a == 0;
    }

    public int func_70302_i_() { return 40; }

    public ItemStack func_70301_a(int i) { return i < 36 ? field_70462_a[i] : field_70460_b[i - 36]; }

    public void func_70299_a(int i, ItemStack s) {
        if (i < 36) field_70462_a[i] = s; else field_70460_b[i - 36] = s;
    }
}
