// Stand-in for the host mod: a sword; on right click a spear is thrown.
package lotr.common.item;

import lotr.common.entity.projectile.LOTREntitySpear;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class LOTRItemSword extends Item {
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (this instanceof LOTRItemSpear) {
            if (!world.field_72995_K) world.func_72838_d(new LOTREntitySpear(world, player));
            if (!player.field_71075_bZ.field_75098_d) stack.field_77994_a--;
        }
        return stack;
    }
}
