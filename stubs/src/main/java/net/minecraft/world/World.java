// Stand-in for the host game: a world of chunks with its entities.
package net.minecraft.world;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.ExplosionEvent;

public abstract class World implements IBlockAccess {
    /** isRemote is the same flag under the dev name that a patch reads. */
    public final boolean field_72995_K, isRemote;
    public final WorldProvider field_73011_w = new WorldProvider();
    public final Profiler field_72984_F = new Profiler();
    public Random field_73012_v = new Random();
    public List field_72996_f = new ArrayList();
    public List field_73010_i = new ArrayList();
    protected List field_72997_g = new ArrayList();
    protected IChunkProvider field_73020_y;
    public long worldTime;

    public World(String worldName, int dimension, boolean isRemote) {
        field_72995_K = this.isRemote = isRemote;
        field_73011_w.field_76574_g = dimension;
        this.field_73020_y = this.createChunkProvider();
    }

    protected abstract IChunkProvider createChunkProvider();

    public IChunkProvider func_72863_F() { return field_73020_y; }

    public Chunk func_72964_e(int cx, int cz) { return field_73020_y.func_73154_d(cx, cz); }

    public Chunk func_72938_d(int x, int z) { return func_72964_e(x >> 4, z >> 4); }

    public Block func_147439_a(int x, int y, int z) { return func_72938_d(x, z).func_150810_a(x & 15, y, z & 15); }

    public int func_72805_g(int x, int y, int z) { return func_72938_d(x, z).func_76628_c(x & 15, y, z & 15); }

    /** setBlock with flags (no neighbour or client updates in the stand-in). */
    public boolean func_147465_d(int x, int y, int z, Block b, int meta, int flags) {
        if (!func_72938_d(x, z).func_150807_a(x & 15, y, z & 15, b, meta)) return false;
        if (!field_72995_K) b.func_149726_b(this, x, y, z);
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) { return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3); }

    /**
     * Only the chunk's stored metadata changes here; the flags are ignored.
     */
    public boolean func_72921_c(int x, int y, int z, int meta, int flags) { return func_72938_d(x, z).func_76589_b(x & 15, y, z & 15, meta); }

    public boolean func_147437_c(int x, int y, int z) { return func_147439_a(x, y, z).func_149688_o() == Material.field_151579_a; }

    public TileEntity func_147438_o(int x, int y, int z) { return y < 0 || y > 255 ? null : func_72938_d(x, z).func_150806_e(x & 15, y, z & 15); }

    /** Full sky light everywhere. */
    public int func_72802_i(int x, int y, int z, int min) { return 15 << 20 | 15 << 4; }

    /**
     * No block ever gives power here, so redstone checks always see zero.
     */
    public int func_72879_k(int x, int y, int z, int side) { return 0; }

    public BiomeGenBase func_72807_a(int x, int z) { return BiomeGenBase.field_76772_c; }

    public int func_72800_K() { return 256; }

    public boolean func_72806_N() { return false; }

    /**
     * Side and def are ignored: the game asks the block about that one side, so slabs and stairs
     * can answer otherwise than this opaque-cube test.
     */
    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean def) { return func_147439_a(x, y, z).func_149662_c(); }

    /** canPlaceEntityOnSide: the place is free of solid blocks. */
    public boolean func_147472_a(Block b, int x, int y, int z, boolean skip, int side, Entity e, net.minecraft.item.ItemStack s) {
        // The entity, item and side are ignored, and no check is made for entities in the way, as
        // the game makes.
        return !func_147439_a(x, y, z).func_149688_o().func_76220_a();
    }

    /** Sounds, particles and render marks are not simulated by the stand-in. */
    public void func_72908_a(double x, double y, double z, String sound, float vol, float pitch) {}

    public void func_72869_a(String name, double x, double y, double z, double mx, double my, double mz) {}

    public void func_147458_c(int x0, int y0, int z0, int x1, int y1, int z1) {}

    public void func_72835_b() { tick(); }

    /**
     * Only the time advances; the game's tick also runs weather, mob spawning and block ticks.
     */
    public void tick() { worldTime++; }

    public boolean func_72838_d(Entity e) {
        // Unlike the game, a cancelled join event here keeps players out too, and a missing chunk
        // is generated rather than the spawn being refused.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, this))) return false;
        if (e instanceof EntityPlayer) field_73010_i.add(e);
        func_72938_d(MathHelper.func_76128_c(e.field_70165_t), MathHelper.func_76128_c(e.field_70161_v)).func_76612_a(e);
        field_72996_f.add(e);
        func_72923_a(e);
        return true;
    }

    /** onEntityAdded */
    protected void func_72923_a(Entity e) {}

    public void func_72847_b(Entity e) { onEntityRemoved(e); }

    public void onEntityRemoved(Entity e) {}

    public void func_72900_e(Entity e) {
        if (e.field_70153_n != null) e.field_70153_n.func_70078_a(null);
        if (e.field_70154_o != null) e.func_70078_a(null);
        e.func_70106_y();
        if (e instanceof EntityPlayer) field_73010_i.remove(e);
    }

    public void func_72828_b(List l) { field_72997_g.addAll(l); }

    public void func_72939_s() { updateEntities(); }

    /**
     * Only entities are ticked; the game's pass also ticks weather effects and tile entities.
     */
    public void updateEntities() {
        this.field_72984_F.func_76320_a("entities");
        field_72996_f.removeAll(field_72997_g);
        for (Object o : field_72997_g) onEntityRemoved((Entity) o);
        field_72997_g.clear();
        this.field_72984_F.func_76318_c("regular");
        for (int i = 0; i < field_72996_f.size(); ++i) {
            Entity entity = (Entity) field_72996_f.get(i);
            if (entity.field_70154_o != null) {
                if (!entity.field_70154_o.field_70128_L && entity.field_70154_o.field_70153_n == entity) continue;
                entity.field_70154_o.field_70153_n = null;
                entity.field_70154_o = null;
            }
            this.field_72984_F.func_76320_a("tick");
            if (!entity.field_70128_L) {
                func_72870_g(entity);
            }
            this.field_72984_F.func_76319_b();
            this.field_72984_F.func_76320_a("remove");
            if (entity.field_70128_L) {
                if (entity.field_70175_ag) func_72964_e(entity.field_70176_ah, entity.field_70164_aj).func_76622_b(entity);
                field_72996_f.remove(i--);
                onEntityRemoved(entity);
            }
            this.field_72984_F.func_76319_b();
        }
        this.field_72984_F.func_76319_b();
    }

    /** updateEntity: ticks it (or its riding) and moves it between chunks. */
    public void func_72870_g(Entity e) {
        // Every living entity is ticked here, even far from players; the game skips those whose
        // surrounding chunks are not loaded.
        e.field_70169_q = e.field_70165_t; e.field_70167_r = e.field_70163_u; e.field_70166_s = e.field_70161_v;
        e.field_70126_B = e.field_70177_z;
        ++e.field_70173_aa;
        if (e.field_70154_o != null) e.func_70098_U(); else e.func_70071_h_();
        int cx = MathHelper.func_76128_c(e.field_70165_t / 16.0D), cz = MathHelper.func_76128_c(e.field_70161_v / 16.0D);
        if (!e.field_70128_L && (!e.field_70175_ag || cx != e.field_70176_ah || cz != e.field_70164_aj)) {
            if (e.field_70175_ag) func_72964_e(e.field_70176_ah, e.field_70164_aj).func_76622_b(e);
            func_72964_e(cx, cz).func_76612_a(e);
        }
    }

    /** getCollidingBoundingBoxes: block boxes, then the boxes of entities near. */
    public List func_72945_a(Entity e, AxisAlignedBB bb) {
        List l = new ArrayList();
        blocks(bb, l);
        for (Object o : func_72839_b(e, bb.func_72314_b(0.25D, 0.25D, 0.25D))) {
            AxisAlignedBB b = ((Entity) o).func_70046_E();
            if (b != null && b.func_72326_a(bb)) l.add(b);
        }
        return l;
    }

    /** checkBlockCollision: any non-air block in the box. */
    public boolean func_72829_c(AxisAlignedBB bb) { return blocks(bb, null); }

    /** Adds the boxes of the blocks in bb to l; with l null, says whether one is not air. */
    private boolean blocks(AxisAlignedBB bb, List l) {
        for (int x = MathHelper.func_76128_c(bb.field_72340_a); x < MathHelper.func_76128_c(bb.field_72336_d + 1); x++)
            for (int y = MathHelper.func_76128_c(bb.field_72338_b) - (l == null ? 0 : 1); y < MathHelper.func_76128_c(bb.field_72337_e + 1); y++)
                for (int z = MathHelper.func_76128_c(bb.field_72339_c); z < MathHelper.func_76128_c(bb.field_72334_f + 1); z++) {
                    // Each block gives one box here; the game lets a block add several, so stairs
                    // and fences collide as one box each.
                    AxisAlignedBB b = func_147439_a(x, y, z).func_149668_a(this, x, y, z);
                    if (l == null ? !func_147437_c(x, y, z) : b != null && b.func_72326_a(bb)) {
                        if (l == null) return true;
                        l.add(b);
                    }
                }
        return false;
    }

    public Entity func_73045_a(int id) {
        for (Object o : field_72996_f) if (((Entity) o).func_145782_y() == id) return (Entity) o;
        return null;
    }

    public List func_72839_b(Entity except, AxisAlignedBB bb) {
        List l = new ArrayList();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (e != except && !e.field_70128_L && e.field_70121_D.func_72326_a(bb)) l.add(e);
        }
        return l;
    }

    public Explosion newExplosion(Entity e, double x, double y, double z, float size, boolean fire, boolean smoke) {
        Explosion ex = new Explosion(this, e, x, y, z, size);
        ex.field_77286_a = fire;
        ex.field_82755_b = smoke;
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, ex))) return ex;
        ex.doExplosionA();
        ex.doExplosionB(true);
        return ex;
    }
}
