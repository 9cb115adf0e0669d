// Stand-in for the host mod: tells the client to forget the biome variants of a chunk it no longer watches.
package lotr.common.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import io.netty.buffer.ByteBuf;
import lotr.common.world.biome.variant.LOTRBiomeVariantStorage;
import net.minecraft.client.Minecraft;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public class LOTRPacketBiomeVariantsUnwatch implements IMessage
{
    public int chunkX;
    public int chunkZ;

    public LOTRPacketBiomeVariantsUnwatch()
    {
    }

    public LOTRPacketBiomeVariantsUnwatch(int x, int z)
    {
        chunkX = x;
        chunkZ = z;
    }

    @Override
    public void toBytes(ByteBuf data)
    {
        data.writeInt(chunkX);
        data.writeInt(chunkZ);
    }

    @Override
    public void fromBytes(ByteBuf data)
    {
        chunkX = data.readInt();
        chunkZ = data.readInt();
    }

    public static class Handler implements IMessageHandler<LOTRPacketBiomeVariantsUnwatch, IMessage>
    {
        @Override
        public IMessage onMessage(LOTRPacketBiomeVariantsUnwatch packet, MessageContext context)
        {
            World world = Minecraft.func_71410_x().field_71441_e;
            LOTRBiomeVariantStorage.clearChunkBiomeVariants(world, new ChunkCoordIntPair(packet.chunkX, packet.chunkZ));
            return null;
        }
    }
}
