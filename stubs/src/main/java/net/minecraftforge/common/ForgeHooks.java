// Stand-in for the host loader: Forge hooks.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class ForgeHooks {
    /** Whether a handler canceled the attack; the stand-in has no attack event, so never. */
    public static boolean onLivingAttack(EntityLivingBase entity, DamageSource src, float amount) { return false; }
}
