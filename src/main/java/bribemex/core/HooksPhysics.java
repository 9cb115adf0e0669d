/*
 * Keeps a static count of added blocks other than Blocks.field_150350_a, decides per call whether
 * an explosion particle may spawn, and hands detonated explosions to HandleExplosion.
 */
package bribemex.core;

import bribemex.physics.HandleExplosion;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class HooksPhysics {
	
	public static int nonAirBlocks = 0;
	
	public static void incrementBlock(boolean added, Block block) {
		if (added && block != Blocks.field_150350_a) {
			++nonAirBlocks;
		}
	}
	
	/**
	 * A percentage of 30 lets about 30 in every 100 calls through. A value of 0 or below refuses
	 * every call, and 100 or above allows every call.
	 */
	public static boolean canSpawnParticles() {
		int percent = HandleExplosion.particleFactorActual;
		if (percent <= 0) {
			return false;
		} else if (percent < 100) {
			if (HandleExplosion.rand.nextInt(100) >= percent) {
				return false;
			}
		}
		return true;
	}
	
	public static void postDetonate(Explosion explosion, World world) {
		HandleExplosion.onExplosionDetonate(explosion, world);
	}

}
