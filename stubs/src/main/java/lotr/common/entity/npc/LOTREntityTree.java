// Stand-in for the host mod: tree-like NPCs and the wood of each tree type.
package lotr.common.entity.npc;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class LOTREntityTree extends LOTREntityNPC {
    public static final Block[] WOOD_BLOCKS = { Blocks.field_150364_r, Blocks.field_150364_r, Blocks.field_150364_r };
    public static final int[] WOOD_META = { 0, 1, 2 };

    public int treeType;

    public LOTREntityTree(World w) { super(w); }

    public int getTreeType() { return treeType; }
}
