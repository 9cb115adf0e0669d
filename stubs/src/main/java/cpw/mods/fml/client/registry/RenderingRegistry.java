// Stand-in for the host loader: sets an entity class's renderer.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

/**
 * Applied at once, unlike FML, which queues it for later.
 */
public class RenderingRegistry {
    @SuppressWarnings("unchecked")
    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer) {
        RenderManager.field_78727_a.entityRenderMap.put(entityClass, renderer);
        renderer.func_76976_a(RenderManager.field_78727_a);
    }
}
