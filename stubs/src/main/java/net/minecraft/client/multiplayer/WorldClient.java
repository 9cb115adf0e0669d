// Stand-in for the host game: the client's world, filled by packets from the server.
package net.minecraft.client.multiplayer;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.util.IntHashMap;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;

public class WorldClient extends World {
    // only createChunkProvider, tick and doPreChunk may touch this field (patch 48 retypes it)
    private ChunkProviderClient clientChunkProvider;
    private final IntHashMap entityHashSet = new IntHashMap();
    private final Set entitySpawnQueue = new HashSet();

    public WorldClient(NetHandlerPlayClient handler, int dimension) {
        super("MpServer", dimension, true);
    }

    protected IChunkProvider createChunkProvider() {
        clientChunkProvider = new ChunkProviderClient(this);
        return clientChunkProvider;
    }

    public void tick() {
        super.tick();
        clientChunkProvider.func_73156_b();
    }

    /** Makes (load) or drops the client chunk x, z. */
    public void doPreChunk(int x, int z, boolean load) {
        if (load)
            clientChunkProvider.func_73158_c(x, z);
        else
            clientChunkProvider.unloadChunk(x, z);
        if (!load)
            func_147458_c(x * 16, 0, z * 16, x * 16 + 15, 256, z * 16 + 15);
    }

    /** addEntityToWorld: spawns a server entity under its server id. */
    public void func_73027_a(int id, Entity entity) {
        Entity old = func_73045_a(id);
        if (old != null)
            func_72900_e(old);
        entity.func_145769_d(id);
        entityHashSet.func_76038_a(id, entity);
        if (!func_72838_d(entity))
            entitySpawnQueue.add(entity);
    }

    public Entity func_73045_a(int id) { return (Entity) entityHashSet.func_76041_a(id); }

    /** removeEntityFromWorld */
    public Entity func_73028_b(int id) {
        Entity entity = (Entity) entityHashSet.func_76049_d(id);
        if (entity != null) {
            entitySpawnQueue.remove(entity);
            func_72900_e(entity);
        }
        return entity;
    }

    /** Takes unloaded and dead entities out of the loaded list (slot 1 index, slot 2 entity: patch 48). */
    public void removeAllEntities() {
        field_72996_f.removeAll(field_72997_g);
        for (int i = 0; i < field_72997_g.size(); ++i)
            onEntityRemoved((Entity) field_72997_g.get(i));
        field_72997_g.clear();
        for (int i = 0; i < field_72996_f.size(); ++i) {
            Entity entity = (Entity) field_72996_f.get(i);
            if (entity.field_70128_L) {
                field_72996_f.remove(i--);
                onEntityRemoved(entity);
            }
        }
    }
}
