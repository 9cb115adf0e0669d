// Stand-in for the host game: spawns a living entity on the client, carrying its NBT.
package net.minecraft.network.play.server;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S0FPacketSpawnMob extends Packet {
    public final int id;
    public final NBTTagCompound nbt = new NBTTagCompound();

    public S0FPacketSpawnMob(EntityLivingBase e) {
        id = e.func_145782_y();
        e.func_70109_d(nbt);
    }

    public void func_148833_a(INetHandler handler) { ((NetHandlerPlayClient) handler).func_147281_a(this); }
}
