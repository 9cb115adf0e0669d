// Stand-in for the host game: the entity name/id registry.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.entity.item.*;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Only five entity types are registered here, so any other name or class gives null, unlike the
 * game's full registry.
 */
public class EntityList {
    public static Map field_75625_b = new HashMap(), field_75626_c = new HashMap(), field_75623_d = new HashMap();
    private static Map classToIDMapping = new HashMap();

    static {
        add(EntityItem.class, "Item", 1);
        add(EntityArrow.class, "Arrow", 10);
        add(EntityTNTPrimed.class, "PrimedTnt", 20);
        add(EntityFallingBlock.class, "FallingSand", 21);
        add(net.minecraft.entity.monster.EntityEnderman.class, "Enderman", 58);
    }

    private static void add(Class c, String name, int id) {
        field_75625_b.put(name, c); field_75626_c.put(c, name); field_75623_d.put(id, c); classToIDMapping.put(c, id);
    }

    public static Entity func_75620_a(String name, World w) {
        Class c = (Class) field_75625_b.get(name);
        try {
            return c == null ? null : (Entity) c.getConstructor(World.class).newInstance(w);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Entity func_75615_a(NBTTagCompound n, World w) {
        Entity e = func_75620_a(n.func_74779_i("id"), w);
        if (e != null) e.func_70020_e(n);
        return e;
    }

    public static String func_75621_b(Entity e) { return (String) field_75626_c.get(e.getClass()); }
}
