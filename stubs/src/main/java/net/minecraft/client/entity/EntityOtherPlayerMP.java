// Stand-in for the host game: another player as seen by the client, moved by server updates.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class EntityOtherPlayerMP extends EntityPlayer {
    public EntityOtherPlayerMP(World world, String name) { super(world, name); }

    /** Only eases toward the position the server sent (no own movement, no super call). */
    public void onLivingUpdate() {
        if (field_70716_bi > 0) {
            field_70177_z += MathHelper.func_76138_g(field_70712_bm - field_70177_z) / field_70716_bi;
            field_70125_A += (field_70705_bn - field_70125_A) / field_70716_bi;
            func_70107_b(field_70165_t + (field_70709_bj - field_70165_t) / field_70716_bi, field_70163_u + (field_70710_bk - field_70163_u) / field_70716_bi, field_70161_v + (field_70711_bl - field_70161_v) / field_70716_bi);
            --field_70716_bi;
        }
    }

    public void func_145747_a(IChatComponent message) {}

    public boolean func_70003_b(int level, String command) { return false; }
}
