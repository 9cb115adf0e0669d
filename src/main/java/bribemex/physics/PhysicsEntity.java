/*
 * A falling-block entity that registers itself under the name and numeric id of the vanilla
 * falling block. Anything created under that name or id is then built as this class. Each tick it
 * pulls downward, applies drag, and moves through altMoveEntity or the inherited mover, chosen by
 * HandleExplosion.fastMoveImpl. On the server, the first tick takes over the block at its cell.
 * Landing places the block, or else drops an item or runs dropBlock. The block, meta, tick count,
 * fall damage settings and explosionSize are written to and read back from NBT, and func_70069_a
 * can damage entities at the end of a fall.
 */
package bribemex.physics;

import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFalling;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

public class PhysicsEntity extends EntityFallingBlock {
	/**
	 * Points all four EntityList maps at this class for "FallingSand" and id 21, replacing what
	 * they held. Only entities created after this call get this class.
	 */
	static public void replaceVanilla() {
		final Class entityClass = PhysicsEntity.class;
		final String name = "FallingSand";
		final int entityId = 21;
		EntityList.field_75625_b.put(name, entityClass);
		EntityList.field_75626_c.put(entityClass, name);
		EntityList.field_75623_d.put(entityId, entityClass);
		// The class-to-id map is reached by reflection, trying each listed field name in turn; the
		// null instance works because the field is static.
		Map classToIDMapping = (Map) ReflectionHelper.getPrivateValue(EntityList.class, null, "classToIDMapping", "field_75624_e", "f");
		classToIDMapping.put(entityClass, entityId);
	}

	/**
	 * Default block, kept by the one-argument constructor until func_70037_a loads a real one.
	 */
	private Block block = Blocks.field_150348_b;
	/**
	 * Set by func_70069_a once an anvil's damage passes 2. While true, landing neither places the
	 * block nor drops an item stack, so only dropBlock can run.
	 */
	private boolean dontPlaceBlock;
	private boolean hurtEntities;
	private int fallHurtMax;
	private float fallHurtAmount;
	/**
	 * One shared stack is retargeted to the block's item and meta on each landing. When
	 * Item.func_150898_a returns null, it keeps the item and meta from the previous landing.
	 */
	private static final ItemStack dummy_stack = new ItemStack(Blocks.field_150348_b, 1, 1); /* reused stack for the placement check */
	public Object protectionFilter;
	/**
	 * Entity's expected explosion size, used to determine drop chance
	 */
	public float explosionSize;

	/**
	 * Used when loading from NBT: only defaults are set here, and func_70037_a supplies the block
	 * and the rest.
	 */
	public PhysicsEntity(final World world) {
		super(world);
		field_145813_c = true;
		fallHurtMax = 40;
		fallHurtAmount = 2f;
	}

	public PhysicsEntity(final World world, final double x, final double y, final double z, final Block block) {
		this(world, x, y, z, block, 0);
	}

	/**
	 * Positions the entity and copies x, y and z into the three previous-position fields, so the
	 * first tick starts with no offset; all movement starts at zero.
	 */
	public PhysicsEntity(final World world, final double x, final double y, final double z, final Block block, final int meta) {
		super(world);
		field_145813_c = true;
		fallHurtMax = 40;
		fallHurtAmount = 2f;
		this.block = block;
		field_145814_a = meta;
		field_70156_m = true;
		func_70105_a(0.98F, 0.98F);
		field_70129_M = field_70131_O / 2.0F;
		func_70107_b(x, y, z);
		field_70159_w = 0.0D;
		field_70181_x = 0.0D;
		field_70179_y = 0.0D;
		field_70169_q = x;
		field_70167_r = y;
		field_70166_s = z;
	}

	private void dropBlock() {
		// Zero or negative explosionSize means no drop at all. Otherwise the chance is divided by
		// it: a drop chance of 1.0 and explosionSize 4 pass 0.25, so bigger explosions pass
		// smaller values.
		if (explosionSize <= 0.0f) return;
		int i;
		int j;
		int k;
		i = MathHelper.func_76128_c(field_70165_t);
		j = MathHelper.func_76128_c(field_70163_u);
		k = MathHelper.func_76128_c(field_70161_v);
		if (block.func_149659_a(null)) block.func_149690_a(field_70170_p, i, j, k, field_145814_a, HandleExplosion.fallingblockDropChance / explosionSize, 0);
	}

	@Override
	public void func_70071_h_() {
		// A block whose material equals Material.field_151579_a removes the entity at once, before
		// any movement.
		if (block.func_149688_o() == Material.field_151579_a) func_70106_y();
		else {
			// The previous position must be saved before moving, or the two position sets would
			// match after the move.
			field_70169_q = field_70165_t;
			field_70167_r = field_70163_u;
			field_70166_s = field_70161_v;
			// field_145812_b counts ticks; the server's first tick is when it reaches 1.
			++field_145812_b;
			// With this pull and the 0.98 drag below, the vertical value settles where v = (v -
			// 0.04) * 0.98, which gives v = -1.96 per tick.
			field_70181_x -= 0.03999999910593033D;

			if (HandleExplosion.fastMoveImpl) altMoveEntity(field_70159_w, field_70181_x, field_70179_y);
			else func_70091_d(field_70159_w, field_70181_x, field_70179_y);

			// The client only moves the entity; taking the source block, landing and timeouts
			// happen on the server.
			if (!field_70170_p.field_72995_K) {
				int i;
				int j;
				int k;
				i = MathHelper.func_76128_c(field_70165_t);
				j = MathHelper.func_76128_c(field_70163_u);
				k = MathHelper.func_76128_c(field_70161_v);
				// On the first tick the cell must still hold this same block, or the entity
				// vanishes without placing anything; if it does, that cell is passed to
				// func_147468_f.
				if (field_145812_b == 1) {
					if (field_70170_p.func_147439_a(i, j, k) != block) {
						func_70106_y();
						return;
					} else field_70170_p.func_147468_f(i, j, k);
				}
				// In the altMoveEntity path this flag is set only when a downward move was cut
				// short by a collision.
				if (field_70122_E) {
					field_70159_w *= 0.699999988079071D;
					field_70179_y *= 0.699999988079071D;
					// After a cut vertical move altMoveEntity has already zeroed field_70181_x, so
					// this halving and reversal leaves it zero in that path.
					field_70181_x *= -0.5D;
					// Inside a Blocks.field_150326_M cell the whole landing branch is skipped and
					// the entity keeps ticking.
					if (field_70170_p.func_147439_a(i, j, k) != Blocks.field_150326_M) {
						func_70106_y();
						Item item = Item.func_150898_a(block);
						if (item != null) {
							dummy_stack.func_150996_a(item);
							dummy_stack.func_77964_b(field_145814_a);
						}
						// The checks run left to right, so func_147465_d changes the world only
						// after the others pass. If it returns false, the item-drop or dropBlock
						// branches run instead.
						if (!dontPlaceBlock && field_70170_p.func_147472_a(block, i, j, k, true, 1, null, dummy_stack) && !BlockFalling.func_149831_e(field_70170_p, i, j - 1, k) && HandleExplosion.canFallingPlaceHere(this, i, j, k) && field_70170_p.func_147465_d(i, j, k, block, field_145814_a, 3)) {
							if (block instanceof BlockFalling) ((BlockFalling) block).func_149828_a(field_70170_p, i, j, k, field_145814_a);
							// Anvils and worlds where HandleExplosion.canPlaySound is false land
							// silently.
							if (HandleExplosion.canPlaySound(field_70170_p) && block != Blocks.field_150467_bQ) field_70170_p.func_72908_a(i + 0.5D, j + 0.5D, k + 0.5D, block.field_149762_H.func_150496_b(), (block.field_149762_H.func_150497_c() + 1.0F) / 2.0F, block.field_149762_H.func_150494_d() * 0.8F);
							// Saved tile data is merged into the freshly placed tile entity's own
							// written data, then read back into it.
							if (field_145810_d != null && block instanceof ITileEntityProvider) {
								TileEntity tileentity = field_70170_p.func_147438_o(i, j, k);
								if (tileentity != null) {
									NBTTagCompound nbttagcompound = new NBTTagCompound();
									tileentity.func_145841_b(nbttagcompound);
									Iterator iterator = field_145810_d.func_150296_c().iterator();
									while (iterator.hasNext()) {
										String s = (String) iterator.next();
										NBTBase nbtbase = field_145810_d.func_74781_a(s);
										// Skipping x, y and z keeps the coordinates the new tile
										// entity wrote for its own cell.
										if (!s.equals("x") && !s.equals("y") && !s.equals("z")) nbttagcompound.func_74782_a(s, nbtbase.func_74737_b());
									}
									tileentity.func_145839_a(nbttagcompound);
									tileentity.func_70296_d();
								}
							}
						} else if (field_145813_c && !dontPlaceBlock) func_70099_a(new ItemStack(block, 1, block.func_149692_a(field_145814_a)), 0.0F);
						else dropBlock();
					}
				} else {
					// Two timeouts: past 100 ticks when the cell height j is below 1 or above 256,
					// or past 600 ticks anywhere. For example, a block at y = -5 goes on tick 101,
					// dropping an item first when field_145813_c is set.
					if (field_145812_b > 100 && !field_70170_p.field_72995_K && (j < 1 || j > 256) || field_145812_b > 600) {
						if (field_145813_c) func_70099_a(new ItemStack(block, 1, block.func_149692_a(field_145814_a)), 0.0F);
						func_70106_y();
					}
				}
			}
			// Drag is applied after the move and the landing logic, on both sides.
			field_70181_x *= 0.9800000190734863D;
			field_70159_w *= 0.9800000190734863D;
			field_70179_y *= 0.9800000190734863D;
		}
	}

	@Override
	protected void func_70069_a(final float distance) {
		// Hurts nothing unless hurtEntities is set, and only for i above zero. Each touching
		// entity takes func_76141_d(i * fallHurtAmount) capped at fallHurtMax. With the defaults 2
		// and 40, the cap matters only once i exceeds 20.
		if (hurtEntities) {
			int i = MathHelper.func_76123_f(distance - 1.0F);
			if (i > 0) {
				List entities = field_70170_p.func_72839_b(this, field_70121_D);
				boolean isAnvil = block == Blocks.field_150467_bQ;
				DamageSource damagesource = isAnvil ? DamageSource.field_82728_o : DamageSource.field_82729_p;
				Iterator iterator = entities.iterator();

				while (iterator.hasNext()) {
					Entity entity = (Entity) iterator.next();
					entity.func_70097_a(damagesource, Math.min(MathHelper.func_76141_d(i * fallHurtAmount), fallHurtMax));
				}

				// The chance grows by 0.05 per step of i: i = 3 gives 0.2. The meta holds rotation
				// in the low two bits and damage above them. For example, meta 6 (damage 1,
				// rotation 2) becomes damage 2, meta 10; damage 3 sets dontPlaceBlock instead.
				if (isAnvil && field_70146_Z.nextFloat() < 0.05F + i * 0.05F) {
					int anvilDamage = field_145814_a >> 2;
					int rotation = field_145814_a & 3;
					++anvilDamage;
					if (anvilDamage > 2) dontPlaceBlock = true;
					else field_145814_a = rotation | anvilDamage << 2;
				}
			}
		}
	}

	@Override
	protected void func_70014_b(final NBTTagCompound nbt) {
		// "Tile", "Data" and "Time" are cast to bytes, so values above 255 wrap. A Time of 600 is
		// saved as byte 88 and read back as 88, which restarts the timeouts lower.
		nbt.func_74774_a("Tile", (byte) Block.func_149682_b(block));
		nbt.func_74768_a("TileID", Block.func_149682_b(block));
		nbt.func_74774_a("Data", (byte) field_145814_a);
		nbt.func_74774_a("Time", (byte) field_145812_b);
		nbt.func_74757_a("DropItem", field_145813_c);
		nbt.func_74757_a("HurtEntities", hurtEntities);
		nbt.func_74776_a("FallHurtAmount", fallHurtAmount);
		nbt.func_74768_a("FallHurtMax", fallHurtMax);

		if (field_145810_d != null) nbt.func_74782_a("TileEntityData", field_145810_d);
		nbt.func_74776_a("ExSize", explosionSize);
	}

	@Override
	protected void func_70037_a(final NBTTagCompound nbt) {
		// The full int "TileID" is preferred; data with only "Tile" is read as an unsigned byte.
		if (nbt.func_150297_b("TileID", 99)) block = Block.func_149729_e(nbt.func_74762_e("TileID"));
		else block = Block.func_149729_e(nbt.func_74771_c("Tile") & 255);
		field_145814_a = nbt.func_74771_c("Data") & 255;
		field_145812_b = nbt.func_74771_c("Time") & 255;
		// The three hurt settings are read only together. Without them, anvils get hurtEntities
		// set and other blocks keep the constructor defaults.
		if (nbt.func_150297_b("HurtEntities", 99)) {
			hurtEntities = nbt.func_74767_n("HurtEntities");
			fallHurtAmount = nbt.func_74760_g("FallHurtAmount");
			fallHurtMax = nbt.func_74762_e("FallHurtMax");
		} else if (block == Blocks.field_150467_bQ) hurtEntities = true;
		if (nbt.func_150297_b("DropItem", 99)) field_145813_c = nbt.func_74767_n("DropItem");
		if (nbt.func_150297_b("TileEntityData", 10)) field_145810_d = nbt.func_74775_l("TileEntityData");
		// Swapping in Blocks.field_150354_m stops the material check at the start of each tick
		// from removing the loaded entity at once.
		if (block.func_149688_o() == Material.field_151579_a) block = Blocks.field_150354_m;
		// A missing "ExSize" leaves explosionSize at 0, which turns dropBlock off.
		if (nbt.func_150297_b("ExSize", 99)) explosionSize = nbt.func_74760_g("ExSize");
	}

	public void func_145806_a(final boolean hurtEntities) {
		this.hurtEntities = hurtEntities;
	}

	@Override
	public void func_85029_a(final CrashReportCategory crashcategory) {
		super.func_85029_a(crashcategory);
		crashcategory.func_71507_a("Immitating block ID", Block.func_149682_b(block));
		crashcategory.func_71507_a("Immitating block data", field_145814_a);
	}

	private boolean ignoreVelChange;

	@Override
	@SideOnly(Side.CLIENT)
	public void func_70016_h(final double velX, final double velY, final double velZ) {
		// The first call always applies. Later calls apply only once field_70173_aa is above zero,
		// so repeated calls before then are ignored.
		if (!ignoreVelChange || field_70173_aa > 0) {
			field_70159_w = velX;
			field_70181_x = velY;
			field_70179_y = velZ;
			ignoreVelChange = true;
		}
	}

	public Block func_145805_f() {
		return block;
	}

	/**
	 * Both values feed the damage cap in func_70069_a, and are saved and loaded with the entity.
	 */
	public void setHurtAmountAndMax(float amount, int max) {
		fallHurtAmount = amount;
		fallHurtMax = max;
	}

	/*
	 * Lighter variant of Entity.func_70091_d for falling blocks: no sneaking,
	 * step-up or block collision callbacks.
	 */
	public void altMoveEntity(double movex, double movey, double movez) {
		// The func_76320_a and func_76319_b calls bracket the "move" and "rest" steps and must
		// stay paired.
		field_70170_p.field_72984_F.func_76320_a("move");
		// field_70139_V shrinks by 0.4 each call and is subtracted from y when the position is
		// rebuilt.
		field_70139_V *= 0.4F;
		// A one-shot flag: this move is cut to a quarter horizontally and 0.05 vertically, and all
		// stored movement is zeroed.
		if (field_70134_J) {
			field_70134_J = false;
			movex *= 0.25D;
			movey *= 0.05000000074505806D;
			movez *= 0.25D;
			field_70159_w = 0.0D;
			field_70181_x = 0.0D;
			field_70179_y = 0.0D;
		}
		// The requested amounts are kept so each axis can be checked afterwards for a collision
		// cut.
		double moveXunchanged = movex;
		double moveYunchanged = movey;
		double moveZunchanged = movez;
		/*
		 * the original bounding box is moved in place instead of being copied
		 */
		List<AxisAlignedBB> list = FastEntityMovement.getCollidingBoundingBoxes(this.field_70170_p, this, this.field_70121_D.func_72321_a(movex, movey, movez));
		// Y is resolved first against every box and the box is shifted, then x, then z. Each later
		// axis tests against the already shifted box, and an axis with zero movement skips its
		// loop.
		if (movey != 0.0D) {
			for (int i = 0, s = list.size(); i < s; ++i) {
				movey = list.get(i).func_72323_b(field_70121_D, movey);
			}
			field_70121_D.func_72317_d(0.0D, movey, 0.0D);
		}
		if (movex != 0.0D) {
			for (int i = 0, s = list.size(); i < s; ++i) {
				movex = list.get(i).func_72316_a(field_70121_D, movex);
			}
			if (movex != 0.0D) {
				field_70121_D.func_72317_d(movex, 0.0D, 0.0D);
			}
		}
		if (movez != 0.0D) {
			for (int i = 0, s = list.size(); i < s; ++i) {
				movez = list.get(i).func_72322_c(field_70121_D, movez);
			}
			if (movez != 0.0D) {
				field_70121_D.func_72317_d(0.0D, 0.0D, movez);
			}
		}
		field_70170_p.field_72984_F.func_76319_b();
		field_70170_p.field_72984_F.func_76320_a("rest");
		// The position is rebuilt from the moved box: x and z from its centre, y from its bottom
		// plus field_70129_M minus field_70139_V.
		field_70165_t = (field_70121_D.field_72340_a + field_70121_D.field_72336_d) / 2.0D;
		field_70163_u = field_70121_D.field_72338_b + field_70129_M - field_70139_V;
		field_70161_v = (field_70121_D.field_72339_c + field_70121_D.field_72334_f) / 2.0D;
		field_70123_F = moveXunchanged != movex || moveZunchanged != movez;
		field_70124_G = moveYunchanged != movey;
		// Only a shortened downward move counts here; a blocked upward move sets field_70124_G
		// alone.
		field_70122_E = moveYunchanged != movey && moveYunchanged < 0.0D;
		field_70132_H = field_70123_F || field_70124_G;
		this.func_70064_a(movey, field_70122_E);
		// Stored movement on each cut axis is zeroed, so the next tick starts that axis from rest.
		if (moveXunchanged != movex) {
			field_70159_w = 0.0D;
		}
		if (moveYunchanged != movey) {
			field_70181_x = 0.0D;
		}
		if (moveZunchanged != movez) {
			field_70179_y = 0.0D;
		}
		field_70170_p.field_72984_F.func_76319_b();
	}
}
