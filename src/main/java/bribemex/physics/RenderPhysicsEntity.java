/*
 * Draws a PhysicsEntity with the normal block renderer. A shared RenderBlocks is pointed at a
 * FakeWorld whose static fields hold the entity's block, meta, floored cell and world; the block
 * is drawn at that cell, and FakeWorld is cleared afterwards. Nothing is drawn when the block in
 * the entity's cell answers true to func_149662_c.
 */
package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class RenderPhysicsEntity extends Render {
	private static final RenderBlocks renderBlocks = new RenderBlocks();
	private static final FakeWorld fakeWorld = new FakeWorld();

	public RenderPhysicsEntity() {
		this.field_76989_e = ExplosionPhysicsSettings.shadowSize;
	}

	@Override
	public final void func_76986_a(final Entity entity, final double x, final double y, final double z, final float yaw, final float pitch) {
		// Re-read every frame so a change to ExplosionPhysicsSettings.shadowSize shows without a
		// new renderer.
		this.field_76989_e = ExplosionPhysicsSettings.shadowSize;
		PhysicsEntity falling = (PhysicsEntity) entity;
		World world = falling.field_70170_p;
		Block block = falling.func_145805_f();
		int i = MathHelper.func_76128_c(falling.field_70165_t);
		int j = MathHelper.func_76128_c(falling.field_70163_u);
		int k = MathHelper.func_76128_c(falling.field_70161_v);
		if (world.func_147439_a(i, j, k).func_149662_c()) return;
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		this.func_110777_b(entity);
		GL11.glDisable(GL11.GL_LIGHTING);
		// FakeWorld's fields are static and shared with RenderPhysicsEntityFast, so they must be
		// set before drawing and reset after.
		FakeWorld.fallingBlockBlock = block;
		FakeWorld.fallingBlockMeta = falling.field_145814_a;
		FakeWorld.fallingBlockX = i;
		FakeWorld.fallingBlockY = j;
		FakeWorld.fallingBlockZ = k;
		FakeWorld.world = world;
		FakeWorld.isFire = block instanceof BlockFire;
		RenderPhysicsEntity.renderBlocks.field_147845_a = RenderPhysicsEntity.fakeWorld;
		Tessellator tessellator = Tessellator.field_78398_a;
		tessellator.func_78382_b();
		// Cell (10, 64, -3) shifts vertices by (-10.5, -64.5, 2.5), centring the block on the
		// translated origin.
		tessellator.func_78373_b(-i - 0.5F, -j - 0.5F, -k - 0.5F);
		RenderPhysicsEntity.renderBlocks.field_147837_f = true;
		GameSettings setting = Minecraft.func_71410_x().field_71474_y;
		int prevAO = setting.field_74348_k; /* ambient occlusion is off while the block is drawn */
		setting.field_74348_k = 0;
		RenderPhysicsEntity.renderBlocks.func_147805_b(block, i, j, k);
		// Restored right after drawing, so the setting is changed only during this one call.
		setting.field_74348_k = prevAO;
		tessellator.func_78373_b(0.0D, 0.0D, 0.0D);
		tessellator.func_78381_a();
		FakeWorld.reset();
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(final Entity entity) {
		return TextureMap.field_110575_b;
	}
}
