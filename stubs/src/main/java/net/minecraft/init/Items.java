// Stand-in for the host game: the vanilla items the mod uses.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_151054_z = reg(281, "bowl");

    private static Item reg(int id, String name) {
        Item i = new Item().func_77655_b(name);
        Item.field_150901_e.func_148756_a(id, name, i);
        return i;
    }
}
