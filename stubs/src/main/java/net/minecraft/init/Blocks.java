// Stand-in for the host game: the vanilla blocks the stand-in and the mod use.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFalling;
import net.minecraft.block.BlockFire;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = reg(0, "air", new Block(Material.field_151579_a), false);
    public static final Block field_150348_b = reg(1, "stone", new Block(Material.field_151576_e), true);
    public static final Block field_150349_c = reg(2, "grass", new Block(Material.field_151577_b).func_149672_a(Block.field_149779_h), true);
    public static final Block field_150346_d = reg(3, "dirt", new Block(Material.field_151578_c).func_149672_a(Block.field_149767_g), true);
    public static final Block field_150364_r = reg(17, "log", new Block(Material.field_151575_d).func_149672_a(Block.field_149766_f), true);
    public static final Block field_150354_m = reg(12, "sand", new BlockFalling(Material.field_151595_p).func_149672_a(Block.field_149776_m), true);
    public static final Block field_150362_t = reg(18, "leaves", new Block(Material.field_151584_j).func_149672_a(Block.field_149779_h), true);
    public static final Block field_150326_M = reg(36, "piston_extension", new Block(Material.field_76233_E), false);
    public static final Block field_150335_W = reg(46, "tnt", new Block(Material.field_151590_u).func_149672_a(Block.field_149779_h), true);
    public static final BlockFire field_150480_ab = (BlockFire) reg(51, "fire", new BlockFire().func_149672_a(Block.field_149766_f), false);
    public static final Block field_150467_bQ = reg(145, "anvil", new BlockFalling(Material.field_151574_g).func_149672_a(Block.field_149788_p), true);

    private static Block reg(int id, String name, Block b, boolean item) {
        // The game builds its blocks in its own registration code and only looks them up by name
        // here. This stub builds each block here and registers it, and optionally its item, under
        // the given id and name.
        Block.field_149771_c.func_148756_a(id, name, b.func_149663_c(name));
        if (item) Item.field_150901_e.func_148756_a(id, name, new ItemBlock(b));
        return b;
    }
}
