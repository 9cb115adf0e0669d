/*
 * Counts the hired NPCs that belong to the local player and draws that number as a small HUD box
 * with an optional item icon and background. It is placed relative to a configurable edge or
 * center and scaled. All state is static: loadConfig reads settings and, under
 * LOTRGuiElements.autoAdjust, computes edge buffers. tick recounts and may widen the X buffer
 * through setupXTranslation when the text changes. render draws from the resulting positions.
 * render reads unitcountsColorBackground, so loadConfig must run before it.
 */
package bribemex.client.gui;

import java.util.List;
import java.util.UUID;

import lotr.client.gui.LOTRGuiHireBase;
import lotr.common.entity.npc.LOTREntityNPC;

import bribemex.BribeMexAPI;
import bribemex.BribeMexConfig;
import bribemex.client.LOTRGuiElements;
import bribemex.client.healthbar.HealthBarConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import org.lwjgl.opengl.GL11;

public class GuiUnitCountsOverlay {
    /**
     * Last count and its text. hiredsStr is rewritten only when the count changes, and since
     * hireds starts at 0 any positive count has set it before render needs it.
     */
    private static int hireds;
    private static String hiredsStr;
    
    /**
     * Configured offset from the anchoring edge. unitcountsXTemp keeps the value before text-width
     * widening, so each widening starts from the configured offset, not the last widened one.
     */
    public static int unitcountsX = 0;
    private static int unitcountsXTemp = unitcountsX;
    public static int unitcountsY = 0;
    public static boolean unitcountsRight = true;
    public static boolean unitcountsBottom = false;
    public static boolean unitcountsCenterVertical = false;
    public static boolean unitcountsCenterHorizontal = false;
    /**
     * unitcountsScaleInv holds 1 / unitcountsScale; loadConfig recomputes it each time the scale
     * changes.
     */
    public static float unitcountsScale = 1.0F;
    public static float unitcountsScaleInv = 1.0F;
    /**
     * Scaled minimum distance from the anchoring edge, computed only under autoAdjust.
     */
    private static int unitcountsBufferX;
    private static int unitcountsBufferY;
    
    public static boolean unitcountsEnabled = true;
    /**
     * Four-element arrays that transformToInt reads as red, green, blue, alpha by index. They stay
     * null until loadConfig runs.
     */
    public static int[] unitcountsColor;
    public static int unitcountsColorI;
    public static int[] unitcountsColorBackground;
    public static Item unitcountsIcon;
    public static int unitcountsIcon_meta;
    
    /**
     * With horizontal centering the span is halved first. Under autoAdjust the offset is capped at
     * span minus unitcountsBufferX: span 427, offset 500 and buffer 10 pass 417.
     * LOTRGuiElements.getPosition then turns offset, span and flags into the coordinate.
     */
    public static int getUnitcountsX(int width) {
        if (GuiUnitCountsOverlay.unitcountsCenterHorizontal)
            width /= 2;
        return LOTRGuiElements.getPosition(LOTRGuiElements.autoAdjust ? Math.min(GuiUnitCountsOverlay.unitcountsX, width - GuiUnitCountsOverlay.unitcountsBufferX) : GuiUnitCountsOverlay.unitcountsX, width, GuiUnitCountsOverlay.unitcountsRight, GuiUnitCountsOverlay.unitcountsCenterHorizontal);
    }
    
    /**
     * Vertical counterpart of getUnitcountsX, using unitcountsBufferY, unitcountsBottom and
     * vertical centering.
     */
    public static int getUnitcountsY(int height) {
        if (GuiUnitCountsOverlay.unitcountsCenterVertical)
            height /= 2;
        return LOTRGuiElements.getPosition(LOTRGuiElements.autoAdjust ? Math.min(GuiUnitCountsOverlay.unitcountsY, height - GuiUnitCountsOverlay.unitcountsBufferY) : GuiUnitCountsOverlay.unitcountsY, height, GuiUnitCountsOverlay.unitcountsBottom, GuiUnitCountsOverlay.unitcountsCenterVertical);
    }
    
    /**
     * Puts alpha in the top byte, followed by red, green and blue: {1, 2, 3, 4} gives 0x04010203.
     * Each component is expected in 0–255.
     */
    public static int transformToInt(int[] rgba) {
        return rgba[3] << 24 | rgba[0] << 16 | rgba[1] << 8 | rgba[2];
    }
    
    public static void loadConfig() {
        Configuration config = BribeMexConfig.config;
        String CATEGORY_HUDELEMENTS = BribeMexConfig.CATEGORY_HUDELEMENTS;
        
        GuiUnitCountsOverlay.unitcountsEnabled = config.get(CATEGORY_HUDELEMENTS, "Enable Unitcounts Overlay", unitcountsEnabled).getBoolean();
        String colordesc = "rgba (8 digit hex), Example: #ED731CEE";
        // The packed form is computed right away because the font draw takes a single int, while
        // the background keeps the array.
        GuiUnitCountsOverlay.unitcountsColor = BribeMexAPI.parseHexColor(config.get(CATEGORY_HUDELEMENTS, "Unitcounts Color", "#6FFC03FF", colordesc, HealthBarConfig.hexcolorPattern).getString(), GuiUnitCountsOverlay.unitcountsColor, 128);
        GuiUnitCountsOverlay.unitcountsColorI = GuiUnitCountsOverlay.transformToInt(unitcountsColor);
        GuiUnitCountsOverlay.unitcountsColorBackground = BribeMexAPI.parseHexColor(config.get(CATEGORY_HUDELEMENTS, "Unitcounts Background Color", "#00000040", colordesc, HealthBarConfig.hexcolorPattern).getString(), GuiUnitCountsOverlay.unitcountsColorBackground, 128);
        String iconDesc = "Format: modid:item:meta";
        Property property = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Icon", "lotr:item.commandSword:0", iconDesc);
        // The text is captured before parseIcon and written back after it, so whatever parseIcon
        // does to the property, it keeps the string read from file, or the default when nothing
        // was read.
        String prev = property.wasRead() ? property.getString() : (String) property.getDefault();
        Object[] iconInfo = HealthBarConfig.parseIcon(property, null, 0);
        property.set(prev);
        GuiUnitCountsOverlay.unitcountsIcon = (Item)iconInfo[0];
        GuiUnitCountsOverlay.unitcountsIcon_meta = (Integer)iconInfo[1];
        
        // The statics in memory act as defaults, so a missing key takes the current value.
        unitcountsX = config.get(CATEGORY_HUDELEMENTS, "Unitcounts X", unitcountsX, "position from Left (or Right if \"Unitcounts Right\" is enabled)").getInt();
        unitcountsY = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Y", unitcountsY, "position from Top (Or Bottom if \"Unitcounts Bottom\" is enabled)").getInt();
        unitcountsRight = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Right", unitcountsRight, "flip to the right side").getBoolean();
        unitcountsBottom = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Bottom", unitcountsBottom, "flip to the bottom").getBoolean();
        unitcountsCenterVertical = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Center Vertical", unitcountsCenterVertical).getBoolean();
        unitcountsCenterHorizontal = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Center Horizontal", unitcountsCenterHorizontal).getBoolean();
        // The stored scale is bounded to 0.5–5.0, and the inverse is refreshed at once because
        // render divides positions through it.
        unitcountsScale = (float) config.get(CATEGORY_HUDELEMENTS, "Unitcounts Scale", unitcountsScale, null, 0.5D, 5.0D).getDouble();
        unitcountsScaleInv = 1.0F / unitcountsScale;
        if (LOTRGuiElements.autoAdjust) {
            int padding = 2;
            int vpadding = 4;
            int height = 7;
            // Under autoAdjust the scale also passes through func_76131_a with 0.75 and 2.0, so
            // the inverse is refreshed again.
            unitcountsScale = MathHelper.func_76131_a(unitcountsScale, 0.75F, 2.0F);
            unitcountsScaleInv = 1.0F / unitcountsScale;
            
            // The vertical buffer is the padding of 4 plus, only when bottom-anchored, the text
            // height of 7. At scale 1.5 that is (int)16.5 = 16 at the bottom and 6 at the top.
            if (!(unitcountsBottom))
                height = 0;
            unitcountsBufferX = (int)(padding * unitcountsScale);
            unitcountsBufferY = (int)((height + vpadding) * unitcountsScale);
            
            // Offsets are pushed out to at least the buffers, and a centered axis drops its offset
            // entirely.
            unitcountsX = Math.max(unitcountsX, unitcountsBufferX);
            unitcountsY = Math.max(unitcountsY, unitcountsBufferY);
            if (unitcountsCenterVertical)
                unitcountsY = 0;
            if (unitcountsCenterHorizontal)
                unitcountsX = 0;
            // Snapshot of the adjusted X, taken before any text-width widening.
            unitcountsXTemp = unitcountsX;
            // A reload keeps the right margin widened for the count already shown.
            if (hiredsStr != null && !unitcountsCenterHorizontal && unitcountsRight)
                setupXTranslation(Minecraft.func_71410_x().field_71466_p.func_78256_a(hiredsStr));
        }
    }
    
    /**
     * Counts each LOTREntityNPC in the client world list whose hiring UUID equals the local
     * player's. With no world or player the count becomes 0 and hiredsStr keeps its old text;
     * render shows nothing at 0.
     */
    public static void tick() {
        int total = 0;
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        if (world != null && player != null) {
            UUID uuid = player.func_110124_au();
            List<Entity> entities = world.field_72996_f;
            for (Entity entity : entities) {
                if (entity instanceof LOTREntityNPC) {
                    LOTREntityNPC npc = (LOTREntityNPC)entity;
                    // equals is called on the player's id, so an NPC whose hiring UUID is null
                    // simply does not match.
                    if (uuid.equals(npc.hiredNPCInfo.getHiringPlayerUUID())) {
                        total++;
                    }
                }
            }
            if (hireds != total) {
                hiredsStr = String.valueOf(total);
                // Only a right-anchored, non-centered layout under autoAdjust rebuilds its X
                // buffer from the width that func_78256_a reports for the new text.
                if (LOTRGuiElements.autoAdjust && !GuiUnitCountsOverlay.unitcountsCenterHorizontal && GuiUnitCountsOverlay.unitcountsRight)
                    setupXTranslation(Minecraft.func_71410_x().field_71466_p.func_78256_a(hiredsStr));
            }
        }
        // Stored after the comparison so the next tick can detect a change.
        hireds = total;
    }
    
    /**
     * The buffer covers icon space, text and padding, times scale. With an icon, text width 12 and
     * scale 1.5 it is (int)((13+12+2)*1.5) = 40, so X becomes max(unitcountsXTemp, 40).
     */
    public static void setupXTranslation(int textwidth) {
        int padding = 2;
        boolean hasIcon = unitcountsIcon != null;
        int iconBuffer = hasIcon ? 13 : 0;
        int textlen = iconBuffer + textwidth;
        unitcountsBufferX = (int)((textlen + padding) * unitcountsScale);
        
        unitcountsX = Math.max(unitcountsXTemp, unitcountsBufferX);
    }
    
    public static void render(ScaledResolution resolution) {
        Minecraft mc = Minecraft.func_71410_x();
        // Draws only with a positive count, when Minecraft.func_71382_s() is true and
        // field_74330_P is off, and only with no screen open or a LOTRGuiHireBase screen.
        if (hireds > 0 && Minecraft.func_71382_s() && !mc.field_71474_y.field_74330_P) {
            if (mc.field_71462_r == null || mc.field_71462_r instanceof LOTRGuiHireBase) {
                boolean hasIcon = unitcountsIcon != null;
                boolean hasBackground = unitcountsColorBackground[3] > 0;
                boolean hasScale = unitcountsScale != 1.0F;
                int x = getUnitcountsX(resolution.func_78326_a());
                int y = getUnitcountsY(resolution.func_78328_b());
                // Positions are divided by the scale before the scaled matrix applies it again. At
                // x 200 and scale 2 the code draws at 100, which lands back near 200; integer
                // truncation can shift it by a pixel.
                if (hasScale) {
                    GL11.glPushMatrix();
                    GL11.glScalef(unitcountsScale, unitcountsScale, 1.0F);
                    x = (int)(x * unitcountsScaleInv);
                    y = (int)(y * unitcountsScaleInv);
                }
                int iconBuffer = hasIcon ? 13 : 0;
                Tessellator tessellator = Tessellator.field_78398_a;
                if (hasBackground) {
                    int padding = 2;
                    int vpadding = 4;
                    int height = 7;
                    // The quad spans the icon space and text plus padding. With an icon, text
                    // width 12 and origin (100, 50), it runs from (98, 46) to (127, 61).
                    int textlen = iconBuffer + mc.field_71466_p.func_78256_a(hiredsStr);
                    // Texturing is off for the flat colored quad and back on before the textured
                    // icon and text.
                    GL11.glDisable(GL11.GL_TEXTURE_2D);
                    tessellator.func_78382_b();
                    int[] rgba = unitcountsColorBackground;
                    tessellator.func_78370_a(rgba[0], rgba[1], rgba[2], rgba[3]);
                    tessellator.func_78377_a(x - padding, y - vpadding, 0.0D);
                    tessellator.func_78377_a(x - padding, y + height + vpadding, 0.0D);
                    tessellator.func_78377_a(x + textlen + padding, y + height + vpadding, 0.0D);
                    tessellator.func_78377_a(x + textlen + padding, y - vpadding, 0.0D);
                    tessellator.func_78381_a();
                    GL11.glEnable(GL11.GL_TEXTURE_2D);
                }
                if (hasIcon) {
                    // Binds TextureMap.field_110576_c, then draws an 11-pixel square raised 2
                    // pixels, from (x, y-2) to (x+11, y+9). A null icon skips the quad, but the
                    // text still shifts by the 13-pixel icon space.
                    mc.func_110434_K().func_110577_a(TextureMap.field_110576_c);
                    IIcon icon = unitcountsIcon.func_77617_a(unitcountsIcon_meta);
                    if (icon != null) {
                        tessellator.func_78382_b();
                        tessellator.func_78378_d(16777215);
                        int size = 11;
                        int offset = 2;
                        tessellator.func_78374_a(x + 0, y - offset + size, 0.0D, icon.func_94209_e(), icon.func_94210_h());
                        tessellator.func_78374_a(x + size, y - offset + size, 0.0D, icon.func_94212_f(), icon.func_94210_h());
                        tessellator.func_78374_a(x + size, y - offset + 0, 0.0D, icon.func_94212_f(), icon.func_94206_g());
                        tessellator.func_78374_a(x + 0, y - offset + 0, 0.0D, icon.func_94209_e(), icon.func_94206_g());
                        tessellator.func_78381_a();
                    } 
                }
                // The packed unitcountsColorI carries the alpha set in config.
                mc.field_71466_p.func_78261_a(hiredsStr, x + iconBuffer, y, unitcountsColorI);
                // Pops only the matrix pushed above for scaling.
                if (hasScale)
                    GL11.glPopMatrix(); 
            }
        }
    }
}
