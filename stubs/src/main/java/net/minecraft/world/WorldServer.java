// Stand-in for the host game: the server world (flat, generated on demand) with its entity tracker.
package net.minecraft.world;

import java.io.File;
import java.util.*;
import net.minecraft.entity.*;
import net.minecraft.entity.player.*;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.S27PacketExplosion;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.world.chunk.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class WorldServer extends World {
    public final MinecraftServer field_73061_a;
    public final File saveDir;
    public final EntityTracker field_73062_L = new EntityTracker(this);

    public WorldServer(MinecraftServer server, File saveDir, int dimension) {
        super("World", dimension, false);
        field_73061_a = server;
        this.saveDir = saveDir;
    }

    protected IChunkProvider createChunkProvider() { return new Provider(); }

    public EntityTracker func_73039_n() { return field_73062_L; }

    protected void func_72923_a(Entity e) { field_73062_L.func_72786_a(e); }

    public void onEntityRemoved(Entity e) { field_73062_L.func_72790_b(e); }

    /** Particles for players: not simulated by the stand-in. */
    public void func_147487_a(String name, double x, double y, double z, int n, double dx, double dy, double dz, double speed) {}

    public Explosion newExplosion(Entity entity, double x, double y, double z, float size, boolean fire, boolean smoke) {
        Explosion explosion = new Explosion(this, entity, x, y, z, size);
        explosion.field_77286_a = fire;
        explosion.field_82755_b = smoke;
        if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) return explosion;
        explosion.doExplosionA();
        explosion.doExplosionB(false);
        if (!smoke) explosion.field_77281_g.clear();
        for (Object o : field_73010_i) {
            EntityPlayer p = (EntityPlayer) o;
            if (p.func_70092_e(x, y, z) < 4096.0D)
                ((EntityPlayerMP) p).field_71135_a.func_147359_a(new S27PacketExplosion(x, y, z, size, explosion.field_77281_g, (Vec3) explosion.func_77277_b().get(p)));
        }
        return explosion;
    }

    /** Keeps every chunk it makes. */
    class Provider implements IChunkProvider {
        final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();

        public boolean func_73149_a(int x, int z) { return chunks.containsKey(ChunkCoordIntPair.func_77272_a(x, z)); }

        public Chunk func_73154_d(int x, int z) { return func_73158_c(x, z); }

        /** Flat: stone below 60, dirt 60-62, grass at 63. */
        public Chunk func_73158_c(int x, int z) {
            Chunk c = chunks.get(ChunkCoordIntPair.func_77272_a(x, z));
            if (c == null) {
                c = new Chunk(WorldServer.this, x, z);
                for (int i = 0; i < 16; i++)
                    for (int k = 0; k < 16; k++)
                        for (int y = 0; y < 64; y++) c.func_150807_a(i, y, k, y < 60 ? Blocks.field_150348_b : y < 63 ? Blocks.field_150346_d : Blocks.field_150349_c, 0);
                c.field_76636_d = true;
                chunks.put(ChunkCoordIntPair.func_77272_a(x, z), c);
            }
            return c;
        }

        public void func_73153_a(IChunkProvider p, int x, int z) {}
        /**
         * Saving, unloading and population do nothing: chunks are never written to disk or
         * dropped, while the game's server provider saves and unloads them.
         */
        public boolean func_73151_a(boolean all, IProgressUpdate progress) { return true; }
        public boolean func_73156_b() { return false; }
        public boolean func_73157_c() { return true; }
        public String func_73148_d() { return "ServerChunkCache: " + chunks.size(); }
        /**
         * Null here, where the game returns the biome's spawn list for that creature type.
         */
        public List func_73155_a(EnumCreatureType type, int x, int y, int z) { return null; }
        public ChunkPosition func_147416_a(World w, String name, int x, int y, int z) { return null; }
        public int func_73152_e() { return chunks.size(); }
        public void func_82695_e(int x, int z) {}
        public void func_104112_b() {}
    }
}
