// Stand-in for the host game: the client's chunks, as the server sends them.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.IProgressUpdate;
import net.minecraft.util.LongHashMap;
import net.minecraft.world.*;
import net.minecraft.world.chunk.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkEvent;

public class ChunkProviderClient implements IChunkProvider {
    private final Chunk blankChunk;
    private final LongHashMap chunkMapping = new LongHashMap();
    private final List chunkListing = new ArrayList();
    private final World worldObj;

    public ChunkProviderClient(World world) {
        blankChunk = new EmptyChunk(world, 0, 0);
        worldObj = world;
    }

    public boolean func_73149_a(int x, int z) { return true; }

    public void unloadChunk(int x, int z) {
        Chunk chunk = func_73154_d(x, z);
        if (!chunk.func_76621_g())
            chunk.func_76623_d();
        chunkMapping.func_76159_d(ChunkCoordIntPair.func_77272_a(x, z));
        chunkListing.remove(chunk);
    }

    public Chunk func_73158_c(int x, int z) {
        Chunk chunk = new Chunk(worldObj, x, z);
        chunkMapping.func_76163_a(ChunkCoordIntPair.func_77272_a(x, z), chunk);
        chunkListing.add(chunk);
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        chunk.field_76636_d = true;
        return chunk;
    }

    public Chunk func_73154_d(int x, int z) {
        Chunk chunk = (Chunk) chunkMapping.func_76164_a(ChunkCoordIntPair.func_77272_a(x, z));
        return chunk == null ? blankChunk : chunk;
    }

    public boolean func_73151_a(boolean all, IProgressUpdate progress) { return true; }

    public void func_104112_b() {}

    public boolean func_73156_b() {
        long start = System.currentTimeMillis();
        for (Object chunk : chunkListing)
            ((Chunk) chunk).func_150804_b(System.currentTimeMillis() - start > 5L);
        // The game also logs a warning when this pass takes over 100 ms. This stub stays silent.
        return false;
    }

    public boolean func_73157_c() { return false; }

    public void func_73153_a(IChunkProvider provider, int x, int z) {}

    public String func_73148_d() { return "MultiplayerChunkCache: " + chunkMapping.func_76162_a() + ", " + chunkListing.size(); }

    public List func_73155_a(EnumCreatureType type, int x, int y, int z) { return null; }

    public ChunkPosition func_147416_a(World world, String name, int x, int y, int z) { return null; }

    public int func_73152_e() { return chunkListing.size(); }

    public void func_82695_e(int x, int z) {}
}
