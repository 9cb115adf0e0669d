// Stand-in for the host mod: draws a hired unit's icon and health bar (drawing is not rebuilt, so these do nothing).
package lotr.client.render.entity;

import net.minecraft.entity.EntityLivingBase;

public class LOTRNPCRendering
{
    public static void renderHiredIcon(EntityLivingBase entity, double x, double y, double z)
    {
    }

    public static void renderNPCHealthBar(EntityLivingBase entity, double x, double y, double z)
    {
    }
}
