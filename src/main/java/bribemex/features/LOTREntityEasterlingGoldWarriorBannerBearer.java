/*
 * An Easterling gold warrior that also implements LOTRBannerBearer, reporting the RHUN banner type
 * and setting the inherited canBannerBearerSpawnRiding flag to true on construction.
 */
package bribemex.features;

import lotr.common.entity.npc.LOTRBannerBearer;
import lotr.common.entity.npc.LOTREntityEasterlingGoldWarrior;
import lotr.common.item.LOTRItemBanner;

import net.minecraft.world.World;

public class LOTREntityEasterlingGoldWarriorBannerBearer extends LOTREntityEasterlingGoldWarrior implements LOTRBannerBearer
{

    public LOTREntityEasterlingGoldWarriorBannerBearer(World world) {
        super(world);
        canBannerBearerSpawnRiding = true;
    }
	
	@Override
    public LOTRItemBanner.BannerType getBannerType() {
        return LOTRItemBanner.BannerType.RHUN;
    }
	
}
