/*
 * Turns blocks caught in an explosion into flying PhysicsEntity objects and decides what clients
 * are told about the blast. The constructor registers the instance so onExplosionStart can scale
 * the radius. onExplosionDetonate works through a set order: fix the block-damage flag, optionally
 * trim the crater with performHoleFactor, send the explosion packet, then replace a percentage of
 * solid blocks with entities thrown away from the centre. The static fields hold the shared
 * settings, and HooksPhysics.nonAirBlocks is the counter that links the start and detonate stages.
 */
package bribemex.physics;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lotr.common.LOTRBannerProtection;
import lotr.common.LOTRConfig;
import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityWargBombardier;

import bribemex.BribeMex;
import bribemex.BribeMexConfig;
import bribemex.core.HooksPhysics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLiquid;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityMinecartTNT;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.S27PacketExplosion;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class HandleExplosion {
	
	public HandleExplosion() {
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	/**
	 * Blacklisted blocks stay in the explosion list and are destroyed normally rather than thrown.
	 * These are one vanilla block, three LOTR blocks when lotr_2 is set, and any door.
	 */
	public static boolean isBlacklisted(Block b) {
		if(b == Blocks.field_150335_W)
			return true;
		if(BribeMex.lotr_2) {
			if(b == LOTRMod.orcBomb || b == LOTRMod.rhunFireJar || b == LOTRMod.termiteMound)
				return true;
		}
		if(b instanceof BlockDoor)
			return true;
		return false;
	}
	/**
	 * Returns false if a banner protects the spot under the filter copied from the explosion, or
	 * if a flying fire block would land in a liquid.
	 */
	public static boolean canFallingPlaceHere(PhysicsEntity falling, int x, int y, int z) {
		if(BribeMex.lotr_2 && LOTRConfig.allowBannerProtection && falling.protectionFilter != null) {
			LOTRBannerProtection.IFilter filter = (LOTRBannerProtection.IFilter)falling.protectionFilter;
			if(LOTRBannerProtection.isProtected(falling.field_70170_p, x, y, z, filter, false))
				return false;
		}
		Block toReplace = falling.func_145805_f();
		if(toReplace instanceof BlockFire) {
			Block blockAt = falling.field_70170_p.func_147439_a(x, y, z);
			if(blockAt instanceof BlockLiquid)
				return false;
		}
		return true;
	}
	
	public static boolean explosionPhysics = true;
	/**Global [0..100] Percent on if a block in explosion should be physics or normal*/
	public static int explosionPhysicsFactor = 100;
	/**Global Max Blocks to become Physicsentity in explosion*/
	public static float maxPhysicsPerExplosion = 900;
	/**chance of fallingBlocks to drop something*/
	public static float fallingblockDropChance = 0;

	/**Increase or decrease size of explosion (and with it amount of blocks destroyed)*/
	public static float explosionSizeFactor = 1;
	
	public static float holeDepthFactor = 1;
	public static boolean decreaseBigExplosions = false;
	public static boolean forceBlockDamage = false;
	
	public static double maxWargPlayerDistance = -1;
	/**
	 * Computed once at class load, so with the default of -1 this is 1.
	 */
	public static double maxWargPlayerDistanceSq = maxWargPlayerDistance*maxWargPlayerDistance;
	
	
	
	public static float particleFactor = 0.1F;
	public static int particleFactorActual = updateParticleFactorActual();
	
	/**change blocks to physicsentity directly*/
	public static boolean fastMoveImpl = false;
	
	/**Used to update the actual particle percent [0..100] with exp factor included*/
	public static int updateParticleFactorActual() {
		// Takes the larger of the physics-free share and the configured particle share, and also
		// stores it. With factor 100 and particleFactor 0.1 this gives max(0, 10) = 10. With
		// factor 70 it gives max(30, 10) = 30.
		return particleFactorActual = Math.max(100 - explosionPhysicsFactor, (int)(particleFactor * 100F));
	}
	
	public static final Random rand = new Random();
	
	public static final double ONE_DIV_32 = 0.03125;
	public static final double HALF_ONE_DIV_32 = 0.015625;
	public static final double ONE_DIV_8000 = 0.000125;
	public static final double HALF_ONE_DIV_8000 = 6.25e-05;
	
	/**
	 * Refreshes at most every 250 ms. With 200 physics entities the percent is 100*(100/200) = 50.
	 * With none, the float division gives infinity, the int cast saturates, and every sound plays.
	 */
	public static void updateFBCount(World w) {
		nextFBCount = System.currentTimeMillis() + 250L;
		int count = 0;
		for(Object o : w.field_72996_f) {
			if(o.getClass() == PhysicsEntity.class) ++count;
		}
		cachedSoundPercent = (int)(100.0F * (100.0F / count));
	}
	
	private static long nextFBCount;
	private static int cachedSoundPercent;
	public static boolean canPlaySound(World w) {
		if(!ExplosionPhysicsSettings.playBlockSounds)
			return false;
		if(nextFBCount < System.currentTimeMillis())
			updateFBCount(w);
		int percent = cachedSoundPercent;
		if(percent >= 100 || w.field_73012_v.nextInt(100) < percent)
			return true;
		return false;
	}
	@SubscribeEvent
	public void onExplosionStart(ExplosionEvent.Start event) {
		// Starts the non-air count at zero for this explosion; onExplosionDetonate reads it back
		// as `filtered`.
		HooksPhysics.nonAirBlocks = 0;
		Explosion expl = event.explosion;
		if(decreaseBigExplosions) {
			// Only sizes above 4 shrink, so size 6 becomes 4.8 before the global size factor is
			// applied.
			if(expl.field_77280_f > 4)
				expl.field_77280_f *= 0.8F;
		}
		expl.field_77280_f *= explosionSizeFactor;
	}
	
	public static void performHoleFactor(Explosion expl, List<ChunkPosition> blocks, World world) {
		// Small explosions (size 2 or less) keep their full depth unless the depth factor is very
		// low.
		if(expl.field_77280_f <= 2 && holeDepthFactor >= 0.2F)
			return;
		final float s = expl.field_77280_f;
		final double x = expl.field_77284_b, y = expl.field_77285_c, z = expl.field_77282_d;
		final Random r = world.field_73012_v;
		// Example: size 4 with holeDepthFactor 0.5 gives hFactor = 4*0.25*0.5+1 = 1.5.
		final float hFactor = s*0.25F*holeDepthFactor+1;
		blocks.removeIf(p -> {
			double dy = y-p.field_151327_b;
			// For big blasts, dy is lowered by 1, and by one more when the block lies within
			// hFactor of the centre on x or z plus a random 0 to 2 of slack. This lets the crater
			// reach deeper near its middle.
			if(s > 3) { //only for big explosions
				dy -= 1;
				if(Math.abs(z-p.field_151328_c)+r.nextInt(3) < hFactor || Math.abs(x-p.field_151329_a)+r.nextInt(3) < hFactor) //not outside
					--dy;
			}
			// Blocks lying more than hFactor below the centre are dropped from the list and
			// survive.
			if(hFactor < dy)
				return true;
			return false;
		});
	}
	
	/**
	 * Returns true only for a warg bombardier, and only while a positive distance is set, when no
	 * player is within range. This stops bombardiers from breaking blocks away from players.
	 */
	public static boolean abortBlockDestruction(Entity entity) {
		if(maxWargPlayerDistance > 0) {
			if(entity instanceof LOTREntityWargBombardier) {
				List<EntityPlayer> players = entity.field_70170_p.field_73010_i;
				for(EntityPlayer p : players) {
					if(p.func_70068_e(entity) <= maxWargPlayerDistanceSq) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}
	public static void onExplosionDetonate(Explosion expl, World world) {
		
		List<ChunkPosition> blocks = expl.field_77281_g;
		//make sure block damage is maintained even with e.g. goblin bombs
		if(forceBlockDamage) {
			if(!blocks.isEmpty())
				expl.field_82755_b = true;
		} else {
			if(abortBlockDestruction(expl.field_77283_e)) {
				blocks.clear(); //remove all blocks -> prevent destruction
				expl.field_82755_b = false;
			}
		}
		
		// With no block damage or nothing to break, clients still get the packet, but no physics
		// blocks are made.
		if(!expl.field_82755_b || blocks.isEmpty()) {
			sendExplosionPacket(expl, world, blocks);
			return;
		}
		
		if(holeDepthFactor < 1F) {
			performHoleFactor(expl, blocks, world);
		}
		
		// The packet goes out before the physics pass, while the list still holds every block to
		// be destroyed.
		sendExplosionPacket(expl, world, blocks);//blocks may get changed/cleared
		
		
		if(!explosionPhysics)
			return;
		
		
		physicsBlockCount = 0;
		final int all = blocks.size();
		final int filtered = HooksPhysics.nonAirBlocks;
		/**Factor [0..100] Percent Physics affected blocks from ratio nonairblocks to maxPhysicsPerExplosion*/
		final int percentMax = (int) (100F * (maxPhysicsPerExplosion / filtered));
		final int percent = Math.min(percentMax, explosionPhysicsFactor);
		final Random rand = world.field_73012_v;
		final Object filter = getProtectionFilter(expl);
		// Returning true takes a block out of the explosion list because it has already become an
		// entity. Returning false leaves it for the normal destruction.
		blocks.removeIf(p -> {
			final int x = p.field_151329_a, y = p.field_151327_b, z = p.field_151328_c;
			Block b = world.func_147439_a(x, y, z);
			if(!b.func_149688_o().func_76220_a() && !(b instanceof BlockFire))
				return false;
			int meta = world.func_72805_g(x, y, z);
			if(isBlacklisted(b) || b.hasTileEntity(meta))
				return false;
			if(percent >= 100 || rand.nextInt(100) < percent) {
				++physicsBlockCount;
				
				//block to remove (fire should just "fly off")
				world.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 1);
				// Grass (and LOTR mud grass) is thrown as its plain dirt or mud form.
				if(b == Blocks.field_150349_c)
					b = Blocks.field_150346_d;
				else if(BribeMex.lotr_2 && b == LOTRMod.mudGrass)
					b = LOTRMod.mud;
				
				PhysicsEntity falling = new PhysicsEntity(world, x+0.5D, y+0.90625D, z+0.5D, b, meta);
				double velX = x - expl.field_77284_b;
				double velY = y - expl.field_77285_c;
				// The vertical part is damped to a fifth and lifted by 0.3, so blocks level with
				// or below the centre still go upward. Example: a block 3 east on the centre's
				// level gives (3, 0.3, 0), which normalises to about (0.995, 0.0995, 0) and yields
				// motion of about (0.398, 0.6, 0).
				velY = velY * 0.20D + 0.30D;
				double velZ = z - expl.field_77282_d;
				double distance = Math.sqrt(velX*velX+velY*velY+velZ*velZ);
				velX /= distance;
				velY /= distance;
				velZ /= distance;
				falling.field_145813_c = false;
				falling.field_145812_b = 1; //timer
				falling.func_145806_a(true);
				falling.setHurtAmountAndMax(2, 10);
				falling.field_70159_w = velX * 0.40D;
				falling.field_70181_x = velY + 0.5D;
				falling.field_70179_y = velZ * 0.40D;
				if(filter != null && BribeMex.lotr_2 && LOTRConfig.allowBannerProtection)
					falling.protectionFilter = filter;
				falling.explosionSize = expl.field_77280_f;
				world.func_72838_d(falling);
				return true;
			}
			return false;	
		});	
		
		if(BribeMexConfig.debug > 0)
			FMLLog.getLogger().info("Blocks: " + all +  " / " + filtered + " / " + physicsBlockCount + " / Perc " + percent);		
	}

	/**
	 * Picks the banner filter by the exploding entity. Thrown entities, TNT minecarts and TNT not
	 * lit by an NPC get their own filters. NPCs, mobs, NPC-lit TNT and anything else match any
	 * banner. The result is null without an entity, without lotr_2 or with banner protection
	 * turned off.
	 */
	public static Object getProtectionFilter(Explosion expl) {
		Object filter = null;
		Entity entity = expl.field_77283_e;
		if(entity != null && BribeMex.lotr_2 && LOTRConfig.allowBannerProtection) {
			if(entity instanceof LOTREntityNPC) {
				filter = LOTRBannerProtection.anyBanner();
			} else if(entity instanceof EntityMob) {
				filter = LOTRBannerProtection.anyBanner();
			} else if(entity instanceof EntityThrowable) {
				filter = LOTRBannerProtection.forThrown((EntityThrowable)entity);
			} else if(entity instanceof EntityTNTPrimed) {
				EntityTNTPrimed tnt = (EntityTNTPrimed)entity;
				if(tnt.func_94083_c() instanceof LOTREntityNPC) {
					//tnt placed directly by NPCs -> any banner
					filter = LOTRBannerProtection.anyBanner();
				} else {
					filter = LOTRBannerProtection.forTNT(tnt); //tnt spawned by something else
				}
			} else if(entity instanceof EntityMinecartTNT) {
				filter = LOTRBannerProtection.forTNTMinecart((EntityMinecartTNT)entity);
			} else { //other stuff
				filter = LOTRBannerProtection.anyBanner();
			}
		}
		return filter;
	}
	
	private static int physicsBlockCount;
	
	public static void sendExplosionPacket(Explosion expl, World world, List<ChunkPosition> blocks) {
		//copy so the explosion's own block list is left untouched
		if(expl.field_77286_a && (particleFactorActual <= 0 || !expl.field_82755_b)) {
			blocks = new ArrayList(blocks);
		}
		// Without block damage the packet carries no positions.
		if(!expl.field_82755_b) blocks.clear();
		
		if(particleFactorActual <= 0) {
			//blocks already turned to air are left out of the packet
			blocks.removeIf(p -> world.func_147439_a(p.field_151329_a, p.field_151327_b, p.field_151328_c) == Blocks.field_150350_a);
		}
		
		final List<EntityPlayerMP> players = world.field_73010_i;
		final double x = expl.field_77284_b, y = expl.field_77285_c, z = expl.field_77282_d;
		final float s = expl.field_77280_f;
		
		// 4096 is 64 squared, compared against the squared distance.
		for(EntityPlayerMP player : players) {
			//only players within 64 blocks get the packet
			if(player.func_70092_e(x, y, z) < 4096) {
				player.field_71135_a.func_147359_a(
						new S27PacketExplosion(x, y, z, s, blocks, (Vec3)expl.func_77277_b().get(player)));
			}
		}
	}
	
	/**
	 * Floors to a 1/32 step: 0.1 becomes floor(3.2)/32 = 0.09375, and -0.1 becomes -4/32 = -0.125.
	 */
	public static double scale1Div32(double val) {
		return MathHelper.func_76128_c(val * 32.0D) / 32.0D;
	}
	
	public static double scale1Div8000(double val) {
		// Clamps to plus or minus 3.9, then the int cast rounds toward zero to a 1/8000 step. For
		// example, 0.00013 gives 1.04, which becomes 1, so the result is 0.000125.
		val = MathHelper.func_151237_a(val, -3.9D, 3.9D);
		int scaled = (int)(val * 8000.0D);
		return scaled / 8000.0D;
	}
}
