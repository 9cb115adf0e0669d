// Stand-in for the host mod: banner protection (banners are not modelled, nothing is protected).
package lotr.common;

import net.minecraft.entity.item.EntityMinecartTNT;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class LOTRBannerProtection {
    public interface IFilter {}

    private static final IFilter ANY = new IFilter() {};

    /**
     * This is always false here, while the host mod checks for protecting banners near the block.
     */
    public static boolean isProtected(World w, int x, int y, int z, IFilter f, boolean message) { return false; }

    public static IFilter anyBanner() { return ANY; }

    public static IFilter forThrown(EntityThrowable e) { return ANY; }

    public static IFilter forTNT(EntityTNTPrimed e) { return ANY; }

    public static IFilter forTNTMinecart(EntityMinecartTNT e) { return ANY; }
}
