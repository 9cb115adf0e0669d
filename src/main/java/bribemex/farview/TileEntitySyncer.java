package bribemex.farview;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class TileEntitySyncer {
    /** Binds the tile entities a kept chunk holds to the new world. */
    public static void syncTileEntities(Chunk chunk, World world) {
        for (Object te : chunk.field_150816_i.values())
            ((TileEntity) te).field_145850_b = world;
    }
}
