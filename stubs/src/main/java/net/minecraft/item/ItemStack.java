// Stand-in for the host game: item, count and damage (plus tag).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    public NBTTagCompound field_77990_d;
    private Item item;
    private int damage;

    public ItemStack(Block b) { this(b, 1); }
    public ItemStack(Block b, int n) { this(b, n, 0); }
    public ItemStack(Block b, int n, int dmg) { this(Item.func_150898_a(b), n, dmg); }
    public ItemStack(Item i) { this(i, 1); }
    public ItemStack(Item i, int n) { this(i, n, 0); }
    /**
     * A negative damage is stored as given here, whereas the game's constructor raises it to zero.
     */
    public ItemStack(Item i, int n, int dmg) { item = i; field_77994_a = n; damage = dmg; }

    public Item func_77973_b() { return item; }
    public void func_150996_a(Item i) { item = i; }
    public int func_77960_j() { return damage; }
    public void func_77964_b(int d) { damage = d; }
    public int func_77976_d() { return item.func_77639_j(); }

    public ItemStack func_77946_l() {
        ItemStack s = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null) s.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return s;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74777_a("id", (short) Item.func_150891_b(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) nbt.func_74782_a("tag", field_77990_d);
        return nbt;
    }

    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        Item i = Item.func_150899_d(nbt.func_74765_d("id"));
        if (i == null) return null;
        ItemStack s = new ItemStack(i, nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) s.field_77990_d = nbt.func_74775_l("tag");
        return s;
    }
}
