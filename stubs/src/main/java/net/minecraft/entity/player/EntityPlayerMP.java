// Stand-in for the host game: the server side of a connected player.
package net.minecraft.entity.player;

import java.util.*;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public final ItemInWorldManager field_71134_c;
    public boolean field_71136_j;
    public final List destroyedItemsNetCache = new LinkedList();

    public EntityPlayerMP(World w) { this(w, "Player"); }

    public EntityPlayerMP(World w, String name) { this(null, w, name, new ItemInWorldManager(w)); }

    public EntityPlayerMP(MinecraftServer s, World w, String name, ItemInWorldManager m) {
        super(w, name);
        field_71134_c = m;
        m.field_73090_b = this;
    }

    /** World tick: sends the ids of entities the client must drop (movement runs in func_71127_g). */
    public void onUpdate() {
        while (!this.destroyedItemsNetCache.isEmpty()) {
            int i = Math.min(this.destroyedItemsNetCache.size(), 127);
            int[] ids = new int[i];
            Iterator it = this.destroyedItemsNetCache.iterator();
            int j = 0;
            while (it.hasNext() && j < i) {
                ids[j++] = (Integer) it.next();
                it.remove();
            }
            this.field_71135_a.func_147359_a(new S13PacketDestroyEntities(ids));
        }
    }

    /** onUpdateEntity: the player's own entity tick, run from its network handler. */
    public void func_71127_g() { super.onUpdate(); }

    /** Movement statistics are not kept by the stand-in. */
    public void func_71000_j(double dx, double dy, double dz) {}

    /** handleFalling: a server player's falls come from its move packets alone. */
    public void func_71122_b(double dy, boolean ground) { super.func_70064_a(dy, ground); }

    protected void func_70064_a(double dy, boolean ground) {}

    /** closeContainer: the open container's close step, then back to the own inventory view. */
    public void func_71128_l() { func_71053_j(); }

    public void func_145747_a(IChatComponent c) { field_71135_a.func_147359_a(new S02PacketChat(c)); }

    /** Operators (and the single-player owner) may run every command; others only level 0 ones. */
    public boolean func_70003_b(int level, String cmd) {
        MinecraftServer s = MinecraftServer.func_71276_C();
        return level <= 0 || s != null && s.func_71203_ab().isOp(func_70005_c_());
    }
}
