/*
 * Static helpers for projectiles and entity removal, mostly working on entity IDs from
 * func_145782_y. A per-projectile target blacklist is kept as two maps, one for the side where the
 * world's field_72995_K is set (the _client map) and one for the other side. addToBlackList
 * records hit targets and raises that side's flag, allowProjectileTarget reads the records while
 * the flag is up, and resetBlacklist lowers it. The remaining methods cover an alternate damage
 * check, batched entity-destroy packets, forced entity removal, setting arrow targets on fire and
 * a spear mode check for gate activation.
 */
package bribemex.core;

import cpw.mods.fml.relauncher.ReflectionHelper;

import gnu.trove.list.TIntList;
import gnu.trove.list.array.TIntArrayList;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.projectile.LOTREntityCrossbowBolt;
import lotr.common.entity.projectile.LOTREntityProjectileBase;
import lotr.common.entity.projectile.LOTREntitySpear;
import lotr.common.entity.projectile.LOTREntityThrowingAxe;
import lotr.common.item.LOTRItemSpear;
import lotr.common.item.LOTRWeaponStats;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.features.ThrowableSpearState;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.S13PacketDestroyEntities;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IntHashMap;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.common.ForgeHooks;

public class HooksProjectile
{
    /**
     * Looked up once when the class loads, under either of two names; attackEntityFromReplace
     * reads and writes it.
     */
    private static Field lastDamageField = ReflectionHelper.findField(
            EntityLivingBase.class,
            new String[] { "lastDamage", "field_110153_bc" });
    /**
     * Stays null until addToBlackList first runs in absorb mode, which looks it up and keeps it.
     */
    private static Field ticksInAirField;

    public static boolean sendLocationEarly(Entity entity)
    {
        // Because && binds tighter than ||, the lotr_2 flag only governs the LOTR projectile case;
        // arrows and fishing hooks match either way.
        return entity instanceof EntityArrow
                || entity instanceof EntityFishHook
                || BribeMex.lotr_2
                        && entity instanceof LOTREntityProjectileBase;
    }

    public static boolean piercingProjectile(LOTREntityProjectileBase projectile)
    {
    	// Where field_72995_K is set, the answer depends only on type (spear, crossbow bolt or
    	// throwing axe); elsewhere any projectile whose field_70128_L is false counts.
    	if (projectile.field_70170_p.field_72995_K) {
            return projectile instanceof LOTREntitySpear
                    || projectile instanceof LOTREntityCrossbowBolt
                    || projectile instanceof LOTREntityThrowingAxe;
    	} else {
    		return !projectile.field_70128_L;
    	}
    }

    public static void addToBlackList(LOTREntityProjectileBase projectile,
            Entity target)
    {
        // Absorb mode records nothing: it reverses and shrinks the motion (x speed 2.0 becomes
        // -0.2), turns both yaw fields by 180 degrees and resets ticksInAir to 0. A reflection
        // failure only prints a trace, after the motion changes are already applied.
        if (ASMConfig.alwaysAbsorbPiercingProjectiles) {
            projectile.field_70159_w *= -0.1;
            projectile.field_70181_x *= -0.1;
            projectile.field_70179_y *= -0.1;
            projectile.field_70177_z += 180f;
            projectile.field_70126_B += 180f;
            try {
                if (ticksInAirField == null) {
                    ticksInAirField = ReflectionHelper.findField(
                            LOTREntityProjectileBase.class,
                            new String[] { "ticksInAir" });
                }
                ticksInAirField.setInt(projectile, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Appends the target's ID to this projectile's list in the current side's map and
            // raises that side's flag, so allowProjectileTarget starts checking it.
            if (projectile.field_70170_p.field_72995_K) {
                hasMultiTarget_client = true;
                TIntList list = projectileTargetBlacklist_client
                        .get(projectile.func_145782_y());
                // On a projectile's first hit the new list gets the ID here and again below, so it
                // holds [7, 7] for target 7; contains checks give the same answer either way.
                if (list == null) {
                    list = new TIntArrayList();
                    list.add(target.func_145782_y());
                    projectileTargetBlacklist_client
                            .put(projectile.func_145782_y(), list);
                }
                list.add(target.func_145782_y());
            } else {
                hasMultiTarget_server = true;
                TIntList list = projectileTargetBlacklist_server
                        .get(projectile.func_145782_y());
                if (list == null) {
                    list = new TIntArrayList();
                    list.add(target.func_145782_y());
                    projectileTargetBlacklist_server
                            .put(projectile.func_145782_y(), list);
                }
                list.add(target.func_145782_y());
            }
        }
    }

    /**
     * Projectile entity ID mapped to the IDs of targets it has already hit; the two maps keep the
     * two sides' entries apart.
     */
    private static TIntObjectMap<TIntList> projectileTargetBlacklist_server = new TIntObjectHashMap<TIntList>();
    private static TIntObjectMap<TIntList> projectileTargetBlacklist_client = new TIntObjectHashMap<TIntList>();
    /**
     * Raised by addToBlackList and lowered by resetBlacklist; while a flag is down,
     * allowProjectileTarget skips that side's map.
     */
    private static boolean hasMultiTarget_server = false;
    private static boolean hasMultiTarget_client = false;

    public static void resetBlacklist(LOTREntityProjectileBase projectile) {
    	// Only the client flag and map are touched when that flag is up and the world has
    	// field_72995_K set. In every other case the server branch runs, whatever the world's
    	// side, clearing the server flag and this projectile's server entry.
    	if (hasMultiTarget_client && projectile.field_70170_p.field_72995_K) {
    		hasMultiTarget_client = false;
    		if (projectileTargetBlacklist_client.containsKey(projectile.func_145782_y())) {
    			projectileTargetBlacklist_client.remove(projectile.func_145782_y());
    		}
    	} else if (hasMultiTarget_server) {
    		hasMultiTarget_server = false;
    		if (projectileTargetBlacklist_server.containsKey(projectile.func_145782_y())) {
    			projectileTargetBlacklist_server.remove(projectile.func_145782_y());
    		}
    	}
    }

    public static boolean allowProjectileTarget(Entity target, Entity projectile)
    {
        // Entities whose func_70067_L is false are rejected before any other rule.
        if (!target.func_70067_L()) {
            return false;
        }
        Entity shooter = null;

        // The shooter stays null for projectiles that are neither arrows nor, with lotr_2, LOTR
        // projectiles, so the shooter-based rules below then do nothing.
        if (projectile instanceof EntityArrow) {
            shooter = ((EntityArrow) projectile).field_70250_c;
        } else if (BribeMex.lotr_2
                && projectile instanceof LOTREntityProjectileBase) {
            shooter = ((LOTREntityProjectileBase) projectile).shootingEntity;
        }
        // Returning here means the shooter itself is never filtered by the ally rule or the
        // blacklist.
        if (target == shooter) {
            return true;
        }
        if (shooter != null && target == shooter.field_70154_o
                && ASMConfig.projectilePatchesReqClient) {
            return false;
        }

        // The ally rule only looks at small targets, width under 1.0 and height under 2.5, that
        // are LOTR NPCs or living entities with an NPC in field_70153_n. The target is rejected
        // only when the shooter is an NPC that LOTRMod.canNPCAttackEntity says cannot attack it.
        if (ASMConfig.allyProjectilesPassAllies && BribeMex.lotr_2
                && (target instanceof LOTREntityNPC
                        || target.field_70153_n instanceof LOTREntityNPC
                                && target instanceof EntityLivingBase)
                && target.field_70130_N < 1.0f && target.field_70131_O < 2.5f) {
            if (shooter instanceof LOTREntityNPC) {
                if (!LOTRMod.canNPCAttackEntity((EntityCreature) shooter,
                        (EntityLivingBase) target, false)) {
                    return false;
                }
            }
        }

        // Example: on the server, projectile 42 with list [7, 7] rejects target 7 and lets target
        // 8 through.
        if (!ASMConfig.alwaysAbsorbPiercingProjectiles && BribeMex.lotr_2) {
            if (hasMultiTarget_client && projectile.field_70170_p.field_72995_K) {
                if (projectileTargetBlacklist_client.containsKey(projectile
                        .func_145782_y())) {
                    TIntList list = projectileTargetBlacklist_client.get(projectile
                            .func_145782_y());
                    if (list.contains(target.func_145782_y())) {
                        return false;
                    }
                }
            } else if (hasMultiTarget_server) {
                if (projectileTargetBlacklist_server.containsKey(projectile
                        .func_145782_y())) {
                    TIntList list = projectileTargetBlacklist_server.get(projectile
                            .func_145782_y());
                    if (list.contains(target.func_145782_y())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static boolean attackEntityFromReplace(Entity entity,
            DamageSource source, float damage)
    {
        // Where field_72995_K is set, a living target is only checked, and its health is not
        // changed here. It fails on a Forge cancellation, on func_85032_ar or on health at or
        // below zero.
        if (entity.field_70170_p.field_72995_K
                && entity instanceof EntityLivingBase) {
            EntityLivingBase target = (EntityLivingBase) entity;
            float lastDamage;

            if (ForgeHooks.onLivingAttack(target, source, damage)) {
                return false;
            } else if (target.func_85032_ar()) {
                return false;
            } else if (target.func_110143_aJ() <= 0.0F) {
                return false;
            } else if (target.field_70172_ad > target.field_70771_an / 2.0F) {
                try {
                    lastDamage = lastDamageField.getFloat(target);

                    if (damage <= lastDamage) {
                        return false;
                    }

                    lastDamageField.setFloat(target, damage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                target.field_70172_ad = target.field_70771_an;
            }

            // Every accepted hit stores its damage as the new lastDamage, whichever branch above
            // ran.
            try {
                lastDamageField.setFloat(target, damage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else {
            // Living targets on the other side, and all non-living entities, use the entity's own
            // func_70097_a.
            return entity.func_70097_a(source, damage);
        }
    }

    public static void handleEntityRemovalQueue(EntityPlayerMP player,
            List<Integer> entityRemovalQueue)
    {
        while (!entityRemovalQueue.isEmpty()) {
            // Each packet holds at most 127 IDs, so 300 queued IDs go out as 127, 127 and 46. Sent
            // IDs are removed from the list, and an empty list sends nothing.
            int max = Math.min(entityRemovalQueue.size(), 127);
            int[] entityIDs = new int[max];
            Iterator<Integer> iterator = entityRemovalQueue.iterator();
            int i = 0;

            while (iterator.hasNext() && i < max) {
                entityIDs[i++] = iterator.next();
                iterator.remove();
            }
            player.field_71135_a
                    .func_147359_a(new S13PacketDestroyEntities(entityIDs));
        }
    }

    public static void forceRemoveEntity(Entity entity,
            IntHashMap entityHashSet, Set entitySpawnQueue)
    {
        // Removes the entity from its world, from the spawn queue and from the ID map, in that
        // order.
        entity.field_70170_p.func_72900_e(entity);
        entitySpawnQueue.remove(entity);
        entityHashSet.func_76049_d(entity.func_145782_y());
    }

    public static void setTargetFireIfBurning(EntityArrow arrow,
            MovingObjectPosition mop) {
        // A burning arrow (func_70027_ad) passes 5 to func_70015_d on the entity it hit, unless
        // that entity is an Enderman.
        if (arrow.func_70027_ad() && !(mop.field_72308_g instanceof EntityEnderman)) {
            mop.field_72308_g.func_70015_d(5);
        }
    }

    public static boolean isLockedMode(EntityPlayer player)
    {
        // A player is in locked mode while their func_110124_au value is in
        // ThrowableSpearState.modes.
        return ThrowableSpearState.modes.contains(player
                .func_110124_au());
    }

    public static boolean cancelGateActivation(ItemStack stack,
            EntityPlayer player)
    {
        // A spear held in locked mode never cancels the gate activation: it does not count as a
        // ranged weapon, so the ranged-weapon check is not reached.
        if (stack != null && stack.func_77973_b() instanceof LOTRItemSpear
                && isLockedMode(player)) {
            return false;
        }
        // Every other stack, null included, is decided by LOTRWeaponStats.isRangedWeapon alone.
        return LOTRWeaponStats.isRangedWeapon(stack);
    }
}
