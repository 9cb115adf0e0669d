// Stand-in for the host game: the server world's list of entities shown to clients.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.entity.player.*;
import net.minecraft.world.WorldServer;

public class EntityTracker {
    private final WorldServer world;
    public final Map<Entity, EntityTrackerEntry> field_72793_b = new LinkedHashMap<Entity, EntityTrackerEntry>();

    public EntityTracker(WorldServer w) { world = w; }

    public void func_72786_a(Entity e) {
        func_72785_a(e, e instanceof EntityPlayer ? 512 : 80, e instanceof EntityLivingBase ? 3 : 20, true);
    }

    public void func_72785_a(Entity e, int range, int freq, boolean velocity) {
        // A second add is silently ignored here; the game treats an already tracked entity as an
        // error and reports a crash.
        if (field_72793_b.containsKey(e)) return;
        EntityTrackerEntry t = new EntityTrackerEntry(e, range, freq);
        field_72793_b.put(e, t);
        t.func_73122_a(world.field_73010_i);
    }

    /** untrackEntity: its watchers are told to destroy it. */
    public void func_72790_b(Entity e) {
        EntityTrackerEntry t = field_72793_b.remove(e);
        if (t != null) t.func_73119_a();
        if (e instanceof EntityPlayerMP) for (EntityTrackerEntry o : field_72793_b.values()) o.func_73123_c((EntityPlayerMP) e);
    }

    public void func_72788_a() {
        for (EntityTrackerEntry t : new ArrayList<EntityTrackerEntry>(field_72793_b.values())) t.func_73122_a(world.field_73010_i);
    }
}
