/*
 * Renders a PhysicsEntity. When ExplosionPhysicsSettings.fastRenderImpl is off, it hands the whole
 * job to an inner RenderPhysicsEntity. Otherwise, blocks that fail func_149686_d or whose
 * func_149645_b is non-zero go through the full RenderBlocks call. The rest are drawn as six
 * flat-shaded faces around the origin by renderStandardBlockWithColorMultiplier. Either way,
 * FakeWorld's static fields are filled before drawing and reset after.
 */
package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public final class RenderPhysicsEntityFast extends Render {
	private static final RenderBlocks renderBlocks = new RenderBlocks();
	private static final FakeWorld fakeWorld = new FakeWorld();

	/**
	 * This inner renderer never gets its own RenderManager, so func_76976_a forwards the one this
	 * renderer receives.
	 */
	private static final RenderPhysicsEntity stableRender = new RenderPhysicsEntity();

	public RenderPhysicsEntityFast() {
		this.field_76989_e = ExplosionPhysicsSettings.shadowSize;
	}

	@Override
	public final void func_76976_a(final RenderManager renderManager) {
		super.func_76976_a(renderManager);
		stableRender.func_76976_a(renderManager);
	}

	@Override
	protected final ResourceLocation func_110775_a(final Entity entity) {
		return TextureMap.field_110575_b;
	}

	/**
	 * Looks up the "missingno" sprite in the block texture map on each call.
	 */
	private static IIcon getMissing() {
		return ((TextureMap) Minecraft.func_71410_x().func_110434_K().func_110581_b(
				TextureMap.field_110575_b)).func_110572_b("missingno");
	}

	/**
	 * A null icon from the block is replaced by the "missingno" sprite, so every face has a
	 * texture.
	 */
	public static final IIcon getIcon(final Block block, final int side,
			final int meta) {
		IIcon icon = block.func_149691_a(side, meta);
		if (icon != null) return icon;
		return RenderPhysicsEntityFast.getMissing();
	}

	/**
	 * The cell coordinates x, y and z are used only for queries to fakeWorld. Every face is drawn
	 * at -0.5, so the cube is centred on the current translation.
	 */
	public static final void renderStandardBlockWithColorMultiplier(
			final Block block, final int x, final int y,
			final int z, final int meta) {
		block.func_149719_a(RenderPhysicsEntityFast.fakeWorld, x, y, z);
		RenderPhysicsEntityFast.renderBlocks.func_147775_a(block);
		int color = block.func_149720_d(RenderPhysicsEntityFast.fakeWorld, x, y, z);
		// Color 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
		float red = (color >> 16 & 255) / 255.0F;
		float green = (color >> 8 & 255) / 255.0F;
		float blue = (color & 255) / 255.0F;
		// Fixed shading per face: the bottom gets half the color, the top full, the z faces 0.8
		// and the x faces 0.6. So the bottom of 0xFF8000 comes out as (0.5, 0.251, 0).
		float bottomShade = 0.5F;
		float topShade = 1.0F;
		float zShade = 0.8F;
		float xShade = 0.6F;
		float ynR = bottomShade * red;
		float ynG = bottomShade * green;
		float ynB = bottomShade * blue;
		float ypR = topShade * red;
		float ypG = topShade * green;
		float ypB = topShade * blue;
		float zR = zShade * red;
		float zG = zShade * green;
		float zB = zShade * blue;
		float xR = xShade * red;
		float xG = xShade * green;
		float xB = xShade * blue;
		RenderPhysicsEntityFast.renderBlocks.field_147863_w = false;
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// A single brightness value, taken from fakeWorld at the cell, lights all six faces.
		tessellator.func_78380_c(block.func_149677_c(RenderPhysicsEntityFast.fakeWorld, x, y, z));
		tessellator.func_78386_a(ynR, ynG, ynB);
		// Faces are drawn for sides 0 to 5 in order, each with its own shade and icon.
		RenderPhysicsEntityFast.renderBlocks.func_147768_a(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 0, meta));
		tessellator.func_78386_a(ypR, ypG, ypB);
		RenderPhysicsEntityFast.renderBlocks.func_147806_b(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 1, meta));
		tessellator.func_78386_a(zR, zG, zB);
		RenderPhysicsEntityFast.renderBlocks.func_147761_c(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 2, meta));
		tessellator.func_78386_a(zR, zG, zB);
		RenderPhysicsEntityFast.renderBlocks.func_147734_d(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 3, meta));
		tessellator.func_78386_a(xR, xG, xB);
		RenderPhysicsEntityFast.renderBlocks.func_147798_e(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 4, meta));
		tessellator.func_78386_a(xR, xG, xB);
		RenderPhysicsEntityFast.renderBlocks.func_147764_f(block, -0.5, -0.5, -0.5, RenderPhysicsEntityFast.getIcon(block, 5, meta));
		tessellator.func_78381_a();
	}

	@Override
	public final void func_76986_a(final Entity entity, final double x, final double y,
			final double z, final float yaw, final float pitch) {
		// The inner renderer also refreshes the shadow size itself, so skipping the line below
		// loses nothing.
		if (!ExplosionPhysicsSettings.fastRenderImpl) {
			stableRender.func_76986_a(entity, x, y, z, yaw, pitch);
			return;
		}
		this.field_76989_e = ExplosionPhysicsSettings.shadowSize;
		PhysicsEntity falling = (PhysicsEntity) entity;
		World world = falling.field_70170_p;
		Block block = falling.func_145805_f();
		int i = MathHelper.func_76128_c(falling.field_70165_t);
		int j = MathHelper.func_76128_c(falling.field_70163_u);
		int k = MathHelper.func_76128_c(falling.field_70161_v);
		// Same skip as the full renderer: no drawing when the entity's cell answers true to
		// func_149662_c.
		if (world.func_147439_a(i, j, k).func_149662_c()) return;
		int meta = falling.field_145814_a;
		GL11.glPushMatrix();
		this.func_110777_b(falling);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslatef((float) x, (float) y, (float) z);
		FakeWorld.fallingBlockBlock = block;
		FakeWorld.fallingBlockMeta = meta;
		FakeWorld.fallingBlockX = i;
		FakeWorld.fallingBlockY = j;
		FakeWorld.fallingBlockZ = k;
		FakeWorld.world = world;
		RenderPhysicsEntityFast.renderBlocks.field_147845_a = RenderPhysicsEntityFast.fakeWorld;

		/* special render types go through the full block renderer, plain cubes use the fast path */
		if (!block.func_149686_d() || block.func_149645_b() != 0) {
			// Only the full-renderer branch can set the fire flag; the cube branch always clears
			// it.
			FakeWorld.isFire = (block instanceof BlockFire);
			Tessellator tessellator = Tessellator.field_78398_a;
			tessellator.func_78382_b();
			tessellator.func_78373_b(-i - 0.5F, -j - 0.5F, -k - 0.5F);
			RenderPhysicsEntityFast.renderBlocks.field_147837_f = true;
			GameSettings setting = Minecraft.func_71410_x().field_71474_y;
			int prevAO = setting.field_74348_k; /* ambient occlusion is off while the block is drawn */
			setting.field_74348_k = 0;
			RenderPhysicsEntityFast.renderBlocks.func_147805_b(block, i, j, k);
			setting.field_74348_k = prevAO;
			tessellator.func_78373_b(0.0D, 0.0D, 0.0D);
			tessellator.func_78381_a();
		} else {
			FakeWorld.isFire = false;
			RenderPhysicsEntityFast.renderStandardBlockWithColorMultiplier(block, i, j, k, meta);
		}
		// Runs after either branch, so neither leaves the shared static state behind.
		FakeWorld.reset();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}
}
