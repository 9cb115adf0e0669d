/*
 * Keeps the explosion-physics settings in three places and moves values between them: the Forge
 * config file, the static default fields at the bottom of this class, and the live static fields
 * on HandleExplosion. loadConfig reads the config into the defaults and then calls setFromDefaults
 * to copy them into HandleExplosion. load and save read and write a compressed NBT file in the
 * current save's root folder, so one world can override those values. Whichever of load or
 * setFromDefaults runs last decides the live values. Both end by recomputing HandleExplosion's
 * derived particle factor and squared warg distance.
 */
package bribemex.physics;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import bribemex.BribeMexConfig;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.config.Configuration;

public class ExplosionPhysicsSettings {
	/**
	 * save writes only while this is true and clears it, so any code that changes a
	 * HandleExplosion setting must set it for the change to reach the file.
	 */
	public static boolean needsSave;
	/**
	 * The file sits at the root of whatever save DimensionManager reports as current, so each
	 * world keeps its own copy.
	 */
	private static File getExplosionPhysicsDat() {
		return new File(DimensionManager.getCurrentSaveRootDirectory(),name);
	}
	public static final String name="ExplosionPhysics.dat";
	public static void load() {
		File file = getExplosionPhysicsDat();
		// When no file exists, nothing changes, and HandleExplosion keeps the values it already
		// had, such as those from setFromDefaults.
		if (!file.exists()) {
			return;
		}
		NBTTagCompound nbt;
		try {
			FileInputStream fis = new FileInputStream(file);
			nbt = CompressedStreamTools.func_74796_a(fis);
			fis.close();
		}catch(IOException e) {
			FMLLog.severe("Error loading "+name);
			e.printStackTrace();
			return;
		}
		// Each field is overwritten only when the check on its key succeeds, so a file missing
		// some keys still keeps the current value for those fields.
		if (nbt.func_150297_b("ExplosionPhysics",99)) {HandleExplosion.explosionPhysics = nbt.func_74767_n("ExplosionPhysics");}
		if (nbt.func_150297_b("ExplosionPhysicsFactor",99)) {HandleExplosion.explosionPhysicsFactor = nbt.func_74762_e("ExplosionPhysicsFactor");}
		if (nbt.func_150297_b("MaxPhysicsPerExplosion",99)) {HandleExplosion.maxPhysicsPerExplosion = nbt.func_74762_e("MaxPhysicsPerExplosion");}
		if (nbt.func_150297_b("PhysicsDropChance",99)) {HandleExplosion.fallingblockDropChance = nbt.func_74760_g("PhysicsDropChance");}
		if (nbt.func_150297_b("SizeFactor",99)) {HandleExplosion.explosionSizeFactor = nbt.func_74760_g("SizeFactor");}
		if (nbt.func_150297_b("HoleDepthFactor",99)) {HandleExplosion.holeDepthFactor = nbt.func_74760_g("HoleDepthFactor");}
		if (nbt.func_150297_b("DecreaseBigExplosions",99)) {HandleExplosion.decreaseBigExplosions = nbt.func_74767_n("DecreaseBigExplosions");}
		if (nbt.func_150297_b("ForceBlockDamage",99)) {HandleExplosion.forceBlockDamage = nbt.func_74767_n("ForceBlockDamage");}
		if (nbt.func_150297_b("MaxWargPlayerDistance",99)) {HandleExplosion.maxWargPlayerDistance = nbt.func_74769_h("MaxWargPlayerDistance");}
		if (nbt.func_150297_b("ParticleFactor",99)) {HandleExplosion.particleFactor = nbt.func_74760_g("ParticleFactor");}
		if (nbt.func_150297_b("FastMoveImpl",99)) {HandleExplosion.fastMoveImpl = nbt.func_74767_n("FastMoveImpl");}
		// Both derived values are recomputed after the raw fields are set, because they depend on
		// particleFactor and maxWargPlayerDistance; skipping this leaves them matching the old
		// settings.
		HandleExplosion.updateParticleFactorActual();
		HandleExplosion.maxWargPlayerDistanceSq = HandleExplosion.maxWargPlayerDistance*HandleExplosion.maxWargPlayerDistance;
	}
	public static void save() {
		if (!needsSave) {return;}
		// The flag is cleared before writing, so a second call without a new change returns at
		// once.
		needsSave = false;
		NBTTagCompound nbt = new NBTTagCompound();
		// Key names and value types here must match the ones load checks and reads; renaming a key
		// makes older files fall back to the current values for it.
		nbt.func_74757_a("ExplosionPhysics",HandleExplosion.explosionPhysics);
		nbt.func_74768_a("ExplosionPhysicsFactor",HandleExplosion.explosionPhysicsFactor);
		// The float maximum is stored as an int, so a value such as 800.7 is written as 800.
		nbt.func_74768_a("MaxPhysicsPerExplosion",(int)HandleExplosion.maxPhysicsPerExplosion);
		nbt.func_74776_a("PhysicsDropChance",HandleExplosion.fallingblockDropChance);
		nbt.func_74776_a("SizeFactor",HandleExplosion.explosionSizeFactor);
		nbt.func_74776_a("HoleDepthFactor",HandleExplosion.holeDepthFactor);
		nbt.func_74757_a("DecreaseBigExplosions",HandleExplosion.decreaseBigExplosions);
		nbt.func_74757_a("ForceBlockDamage",HandleExplosion.forceBlockDamage);
		nbt.func_74780_a("MaxWargPlayerDistance",HandleExplosion.maxWargPlayerDistance);
		nbt.func_74776_a("ParticleFactor",HandleExplosion.particleFactor);
		nbt.func_74757_a("FastMoveImpl",HandleExplosion.fastMoveImpl);
		try {
			CompressedStreamTools.func_74799_a(nbt,new FileOutputStream(getExplosionPhysicsDat()));
		}catch(IOException e) {
			FMLLog.severe("Error saving "+name);
			e.printStackTrace();
		}
	}
	/**
	 * Copies the config-side defaults over the live HandleExplosion settings and throws away
	 * anything load applied before. Double fields are narrowed to float, and the squared distance
	 * is rebuilt, for example a distance of 16 becomes 256.
	 */
	public static void setFromDefaults() {
		HandleExplosion.explosionPhysics = ExplosionPhysicsSettings.explosionPhysics;
		HandleExplosion.explosionPhysicsFactor = ExplosionPhysicsSettings.explosionPhysicsFactor;
		HandleExplosion.maxPhysicsPerExplosion = ExplosionPhysicsSettings.maxPhysicsPerExplosion;
		HandleExplosion.fallingblockDropChance = (float)ExplosionPhysicsSettings.fallingblockDropChance;
		HandleExplosion.explosionSizeFactor = (float)ExplosionPhysicsSettings.explosionSizeFactor;
		HandleExplosion.holeDepthFactor = (float)ExplosionPhysicsSettings.holeDepthFactor;
		HandleExplosion.decreaseBigExplosions = ExplosionPhysicsSettings.decreaseBigExplosions;
		HandleExplosion.forceBlockDamage = ExplosionPhysicsSettings.forceBlockDamage;
		HandleExplosion.maxWargPlayerDistance = ExplosionPhysicsSettings.maxWargPlayerDistance;
		HandleExplosion.particleFactor = (float)ExplosionPhysicsSettings.particleFactor;
		HandleExplosion.fastMoveImpl = ExplosionPhysicsSettings.fastMoveImpl;
		HandleExplosion.updateParticleFactorActual();
		HandleExplosion.maxWargPlayerDistanceSq = HandleExplosion.maxWargPlayerDistance*HandleExplosion.maxWargPlayerDistance;
	}

	/**
	 * The fields below hold config values and also act as defaults for the next config read. Only
	 * the first eleven are copied into HandleExplosion; shadowSize, playBlockSounds and
	 * fastRenderImpl stay on this class.
	 */
	public static boolean explosionPhysics = true;
				//Explosion physics, falling blocks explosion
	public static int explosionPhysicsFactor=100;
				//Percentage of physics blocks vs normal explosion damage
	public static float maxPhysicsPerExplosion = 800f;
				//Max Number of falling blocks per explosion
	public static double fallingblockDropChance = 0;
				//Drop chance of physics blocks
	public static double explosionSizeFactor = 1d;
				//Multiplier for the explosion size
	public static double holeDepthFactor = 1d;
				//How deep a hole is going to be
	public static boolean decreaseBigExplosions=false;
				//Slightly reduce the size of big explosions
	public static boolean forceBlockDamage=false;
				//Any explosion does block damage no matter what
	public static double maxWargPlayerDistance=-1;
				//Max distance to a player where a warg does block damage
	public static double particleFactor=0.10;
				//Factor of normally exploded blocks that still do particles
	public static boolean fastMoveImpl=false;
				//Use the fast movement implementation for falling blocks
	public static float shadowSize=0.5f;
				//Shadow size of falling blocks
	public static boolean playBlockSounds=true;
				//Falling blocks play block sounds
	public static boolean fastRenderImpl=true;
				//Use the fast render implementation
	public static void loadConfig() {
		final Configuration config = BribeMexConfig.config;
		final String CATEGORY_EP=BribeMexConfig.CATEGORY_EXPLOSION_PHYSICS;
		{
			// Puts these two properties first in the category when the config is written; any
			// other properties follow them.
			List<String> ord = new ArrayList<>(2);
			ord.add("Enable Explosion Physics");
			ord.add("Explosion Physics Factor");
			config.getCategory(CATEGORY_EP).setPropertyOrder(ord);
		}
		// Each current field value is passed as the default, so a property missing from the file
		// is created with that value, and a second call keeps values already read.
		explosionPhysics = config.get(CATEGORY_EP,"Enable Explosion Physics",explosionPhysics).getBoolean();
		// The config file holds this as a 0..1 fraction, while the field holds a percentage. 100
		// is written as 1.0, and a file value of 0.29 is rounded to 29.
		explosionPhysicsFactor = (int)Math.round(100d*config.get(CATEGORY_EP,"Explosion Physics Factor",explosionPhysicsFactor*0.01d,"Factor of Physics Blocks vs normal Explosion Damage",0d,1d).getDouble());
		// Read as an int but stored in a float field, so fractional values cannot come from the
		// config.
		maxPhysicsPerExplosion = config.get(CATEGORY_EP,"Max Physics Per Explosion",(int)maxPhysicsPerExplosion).getInt();
		// Values are given the range 0 to 1; a null comment leaves this property without a
		// description.
		fallingblockDropChance = config.get(CATEGORY_EP,"Physics Drop Chance",fallingblockDropChance,null,0d,1d).getDouble();
		explosionSizeFactor = config.get(CATEGORY_EP,"Size Factor",explosionSizeFactor).getDouble();
		holeDepthFactor = config.get(CATEGORY_EP,"Hole Depth Factor",holeDepthFactor,"How deep a hole is going to be",0d,1d).getDouble();
		decreaseBigExplosions = config.get(CATEGORY_EP,"Decrease Big Explosions",decreaseBigExplosions,"Slightly reduce the size of big explosions").getBoolean();
		forceBlockDamage = config.get(CATEGORY_EP,"Force Block Damage",forceBlockDamage,"Any Explosion does block damage no matter what").getBoolean();
		maxWargPlayerDistance = config.get(CATEGORY_EP,"Max Warg To Player Distance",maxWargPlayerDistance,"Max distance to a player where a warg does block damage").getDouble();
		particleFactor = config.get(CATEGORY_EP,"Particle Factor",particleFactor,"Normally Exploded Blocks still do particles",0d,1d).getDouble();
		fastMoveImpl = config.get(CATEGORY_EP,"Fast Movement Implementation",fastMoveImpl).getBoolean();
		// Uses the float overload, which takes the key before the category, unlike the get calls
		// around it.
		shadowSize = config.getFloat("Shadow Size",CATEGORY_EP,shadowSize,0.0f,1f,"");
		playBlockSounds = config.get(CATEGORY_EP,"Play Block Sounds",playBlockSounds).getBoolean();
		fastRenderImpl = config.get(CATEGORY_EP,"Fast Render Implementation",fastRenderImpl).getBoolean();
		// Makes the values just read live at once, replacing any values from load.
		setFromDefaults();
	}
}
