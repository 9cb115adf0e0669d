/*
 * A Southron champion that also implements LOTRBannerBearer, reporting the NEAR_HARAD banner type
 * and setting the inherited canBannerBearerSpawnRiding flag to true on construction.
 */
package bribemex.features;

import lotr.common.entity.npc.LOTRBannerBearer;
import lotr.common.entity.npc.LOTREntitySouthronChampion;
import lotr.common.item.LOTRItemBanner;

import net.minecraft.world.World;

public class LOTREntitySouthronChampionBannerBearer extends LOTREntitySouthronChampion implements LOTRBannerBearer
{

    public LOTREntitySouthronChampionBannerBearer(World world) {
        super(world);
        canBannerBearerSpawnRiding = true;
    }
	
	@Override
    public LOTRItemBanner.BannerType getBannerType() {
        return LOTRItemBanner.BannerType.NEAR_HARAD;
    }
	
}
