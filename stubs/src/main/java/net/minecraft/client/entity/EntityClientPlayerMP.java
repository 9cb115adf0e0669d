// Stand-in for the host game: the local player on the client; sends its position each tick.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {
    public final NetHandlerPlayClient field_71174_a;

    public EntityClientPlayerMP(World world, NetHandlerPlayClient handler, String name) {
        super(world, name);
        field_71174_a = handler;
    }

    public void func_70071_h_() {
        // moves only once the chunk below has arrived
        if (field_70170_p.func_72938_d(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70161_v)).field_76636_d)
            super.func_70071_h_();
        sendMotion();
    }

    /** sendMotionUpdates: position, look and onGround to the server (stance = eye height). */
    public void sendMotion() { field_71174_a.func_147297_a(new C03PacketPlayer.C06PacketPlayerPosLook(field_70165_t, field_70163_u, field_70163_u + 1.62D, field_70161_v, field_70177_z, field_70125_A, field_70122_E)); }

    /** closeScreen: also closes the open screen. */
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /** Every chat line the player gets is printed. */
    public void func_145747_a(IChatComponent message) { System.out.println("[CHAT] " + message.func_150260_c()); }

    public boolean func_70003_b(int level, String command) { return level <= 0; }
}
