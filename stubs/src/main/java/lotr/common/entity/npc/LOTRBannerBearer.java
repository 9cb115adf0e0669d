// Stand-in for the host mod: an NPC that carries a banner.
package lotr.common.entity.npc;

import lotr.common.item.LOTRItemBanner;

public interface LOTRBannerBearer {
    LOTRItemBanner.BannerType getBannerType();
}
