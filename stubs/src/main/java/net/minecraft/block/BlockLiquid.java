// Stand-in for the host game: liquid base (no collision).
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockLiquid extends Block {
    protected BlockLiquid(Material m) { super(m); }
}
