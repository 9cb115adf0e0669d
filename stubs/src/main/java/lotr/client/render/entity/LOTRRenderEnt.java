// Stand-in for the host mod: the ent renderer (drawing is not rebuilt).
package lotr.client.render.entity;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class LOTRRenderEnt extends Render
{
    /** Patch 81 calls the hired-unit overlay before the return. */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partial)
    {
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partial)
    {
        doRender(entity, x, y, z, yaw, partial);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity)
    {
        return null; // textures are not rebuilt
    }
}
