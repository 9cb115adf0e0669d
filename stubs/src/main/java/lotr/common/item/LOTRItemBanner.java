// Stand-in for the host mod: the banner item and its types.
package lotr.common.item;

import net.minecraft.item.Item;

public class LOTRItemBanner extends Item {
    public enum BannerType { RHUN, NEAR_HARAD }
}
