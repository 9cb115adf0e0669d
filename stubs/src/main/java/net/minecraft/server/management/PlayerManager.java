// Stand-in for the host game: sends each player the chunks around it and unloads those it leaves.
package net.minecraft.server.management;

import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.S21PacketChunkData;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.WorldServer;

public class PlayerManager {
    private final WorldServer field_72701_a;
    private final int field_72698_e;
    /** chunk keys each player has */
    private final Map<EntityPlayerMP, Set<Long>> sent = new HashMap<EntityPlayerMP, Set<Long>>();

    public PlayerManager(WorldServer world, int viewDistance) {
        field_72701_a = world;
        field_72698_e = viewDistance;
    }

    /** addPlayer */
    public void func_72683_a(EntityPlayerMP player) {
        sent.put(player, new HashSet<Long>());
        func_72685_d(player);
    }

    /** removePlayer */
    public void func_72695_c(EntityPlayerMP player) { sent.remove(player); }

    /** updateMountedMovingPlayer: load chunks now in range (nearest first), unload those out of range. */
    public void func_72685_d(EntityPlayerMP player) {
        Set<Long> have = sent.get(player);
        if (have == null)
            return;
        // This re-checks on every call; the game's version does nothing until the player has moved
        // 8 blocks since its last update.
        int cx = (int) Math.floor(player.field_70165_t) >> 4, cz = (int) Math.floor(player.field_70161_v) >> 4, d = field_72698_e;
        for (Iterator<Long> it = have.iterator(); it.hasNext();) {
            long k = it.next();
            int x = (int) (k & 0xFFFFFFFFL), z = (int) (k >>> 32);
            if (Math.abs(x - cx) > d || Math.abs(z - cz) > d) {
                it.remove();
                player.field_71135_a.func_147359_a(new S21PacketChunkData(field_72701_a.func_72964_e(x, z), false));
            }
        }
        for (int r = 0; r <= d; r++)
            for (int x = cx - r; x <= cx + r; x++)
                for (int z = cz - r; z <= cz + r; z++)
                    if ((Math.abs(x - cx) == r || Math.abs(z - cz) == r) && have.add(ChunkCoordIntPair.func_77272_a(x, z)))
                        player.field_71135_a.func_147359_a(new S21PacketChunkData(field_72701_a.func_72964_e(x, z), true));
    }
}
