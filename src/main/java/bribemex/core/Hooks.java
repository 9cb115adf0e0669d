package bribemex.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Hooks
{
    /**
     * Uses one item of the held stack. The replacement goes into the hand when the stack is used
     * up, else into the inventory, or is dropped when the inventory is full.
     */
    public static void consumeItem(ItemStack stack, EntityPlayer player, ItemStack replacement)
    {
        InventoryPlayer inv = player.field_71071_by;
        if (--stack.field_77994_a <= 0)
            inv.func_70299_a(inv.field_70461_c, replacement);
        else if (!inv.func_70441_a(replacement))
            player.func_70099_a(replacement, 0.0F);
    }
}
