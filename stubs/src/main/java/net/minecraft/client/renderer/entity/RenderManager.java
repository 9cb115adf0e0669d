// Stand-in for the host game: entity class -> renderer, and the viewing entity.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class RenderManager {
    public static RenderManager field_78727_a = new RenderManager();
    /**
     * Starts empty; the game's constructor registers its own entity renderers here.
     */
    public Map entityRenderMap = new HashMap();
    public EntityLivingBase field_78734_h;
    public TextureManager field_78724_e;

    /** getEntityClassRenderObject: nearest registered superclass. */
    public Render func_78715_a(Class c) {
        Render r = (Render) entityRenderMap.get(c);
        if (r == null && c != Entity.class && c != null) {
            r = func_78715_a(c.getSuperclass());
            if (r != null)
                entityRenderMap.put(c, r);
        }
        return r;
    }
}
