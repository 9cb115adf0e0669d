package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

public final class FakeWorld implements IBlockAccess {
    public static int fallingBlockX;
    public static int fallingBlockY;
    public static int fallingBlockZ;
    public static int fallingBlockMeta;
    public static Block fallingBlockBlock;
    public static World world;
    /**
     * -1 marks the light as not yet read; reset restores it so the next query reads fresh light.
     */
    private static int cached_light=-1;
    public static boolean isFire=false;
    public final static boolean isFallingPos(int i, int j, int k) {
        if (FakeWorld.fallingBlockX==i&&FakeWorld.fallingBlockY==j&&FakeWorld.fallingBlockZ==k) {
            return true;
        }
        return false;
    }
	public static final void reset() {
		FakeWorld.world=null;
		FakeWorld.fallingBlockBlock=null;
		FakeWorld.cached_light=-1;
	}
    @Override
    public final Block func_147439_a(int i, int j, int k) {
        if (isFallingPos(i,j,k)) return fallingBlockBlock;
        if (isFire) {
            // Only positions strictly below the falling block count, so the falling block's own
            // row and everything above stay empty.
            if (FakeWorld.fallingBlockY>j) {
                return Blocks.field_150348_b;
            }
        }
        return Blocks.field_150350_a;
    }
    @Override
    public TileEntity func_147438_o(int i, int j, int k) {
        return FakeWorld.world.func_147438_o(i,j,k);
    }
    @Override
    public final int func_72802_i(int i, int j, int k, int self) {
        // The first result is reused for every later call whatever the coordinates or self value,
        // until reset clears the cache.
        if (cached_light!=-1) return cached_light;
        cached_light=FakeWorld.world.func_72802_i(FakeWorld.fallingBlockX,FakeWorld.fallingBlockY,FakeWorld.fallingBlockZ,self);
        return cached_light;
    }
    @Override
    public final int func_72805_g(int i, int j, int k) {
        // Every position reports the falling block's meta, including empty ones.
        return FakeWorld.fallingBlockMeta;
    }
    @Override
    public int func_72879_k(int i, int j, int k, int side) {
    	return FakeWorld.world.func_72879_k(i,j,k,side);
    }
    @Override
    public boolean func_147437_c(int i, int j, int k) {
        if(isFallingPos(i,j,k)) {
            // Only the falling position asks the block itself whether it is air; all other
            // positions count as air unless the next check applies.
            return fallingBlockBlock.isAir(this,i,j,k);
        }
        // When the falling block is this particular block, the position just below it reports as
        // not air, so that block sees something under it.
        if (FakeWorld.fallingBlockBlock==Blocks.field_150480_ab) {
        	if (isFallingPos(i,j+1,k)) {
        		return false;
        	}
        }
        return true;
    }
    @Override
    public BiomeGenBase func_72807_a(int x, int z) {
        return FakeWorld.world.func_72807_a(x,z);
    }
    @Override
    public int func_72800_K() {
        return FakeWorld.world.func_72800_K();
    }
    @Override
    public boolean func_72806_N() {
        return FakeWorld.world.func_72806_N();
    }
    @Override
    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default) {
        return FakeWorld.world.isSideSolid(x,y,z,side,_default);
    }
}
