// Stand-in for the host loader: mod entity names.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Mod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry {
    @SuppressWarnings("unchecked")
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Ignores the id and tracking arguments, which FML keeps for tracking.
        if (EntityList.field_75626_c.containsKey(entityClass)) return;
        String name = mod.getClass().getAnnotation(Mod.class).modid() + "." + entityName;
        EntityList.field_75626_c.put(entityClass, name);
        EntityList.field_75625_b.put(name, entityClass);
    }
}
