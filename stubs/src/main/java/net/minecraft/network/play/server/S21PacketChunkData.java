// Stand-in for the host game: a chunk's blocks for the client, or (load false) its unload.
package net.minecraft.network.play.server;

import net.minecraft.block.Block;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.world.chunk.Chunk;

public class S21PacketChunkData extends Packet {
    public final int x, z;
    public final boolean load;
    /** index (y << 8 | z << 4 | x); null when unloading */
    public final Block[] blocks;
    public final byte[] meta;

    public S21PacketChunkData(Chunk chunk, boolean load) {
        x = chunk.field_76635_g;
        z = chunk.field_76647_h;
        this.load = load;
        blocks = load ? new Block[65536] : null;
        meta = load ? new byte[65536] : null;
        for (int i = 0; load && i < 65536; i++) {
            blocks[i] = chunk.func_150810_a(i & 15, i >> 8, i >> 4 & 15);
            meta[i] = (byte) chunk.func_76628_c(i & 15, i >> 8, i >> 4 & 15);
        }
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147263_a(this); }
}
