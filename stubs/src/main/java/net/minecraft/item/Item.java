// Stand-in for the host game: item base and the item registry.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    static { // the vanilla items (and block items) register themselves when their holders load
        try {
            Class.forName("net.minecraft.init.Blocks");
            Class.forName("net.minecraft.init.Items");
        } catch (ClassNotFoundException e) {
            throw new Error(e);
        }
    }
    protected IIcon field_77791_bV;
    protected int field_77777_bU = 64;
    private String name = "";

    public static int func_150891_b(Item i) { return i == null ? 0 : field_150901_e.func_148757_b(i); }
    public static Item func_150899_d(int id) { return (Item) field_150901_e.func_148754_a(id); }
    /** getItemFromBlock: the item registered under the block's id, or null. */
    public static Item func_150898_a(Block b) { return func_150899_d(Block.func_149682_b(b)); }

    public Item func_77655_b(String n) { name = n; return this; }
    public int func_77639_j() { return field_77777_bU; }
    public IIcon func_77617_a(int damage) { return field_77791_bV; }

    public ItemStack func_77659_a(ItemStack s, World w, EntityPlayer p) { return onItemRightClick(s, w, p); }

    public ItemStack onItemRightClick(ItemStack s, World w, EntityPlayer p) { return s; }
}
