// Stand-in for the host mod: a gate, opened and closed by right click (meta bit 1 = open); Block's func_149727_a calls onBlockActivated.
package lotr.common.block;

import lotr.common.item.LOTRWeaponStats;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class LOTRBlockGate extends Block {
    public LOTRBlockGate() { super(Material.field_151575_d); }

    public boolean onBlockActivated(World world, int x, int y, int z, EntityPlayer player, int side, float hx, float hy, float hz) {
        ItemStack held = player.func_70694_bm();
        if (!LOTRWeaponStats.isRangedWeapon(held)) {
            world.func_72921_c(x, y, z, world.func_72805_g(x, y, z) ^ 1, 3);
            return true;
        }
        return false;
    }
}
