// Stand-in for the host game: door base.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDoor extends Block {
    protected BlockDoor(Material m) { super(m); }
}
