/*
 * Client-side hooks for hired NPCs. One decides whether a hit between two hiring players' units
 * should be blocked, using the local player's fellowships. The other draws the hired icon and
 * health bar above NPCs hired by the entity being viewed.
 */
package bribemex.core;

import java.util.List;
import java.util.UUID;

import lotr.client.render.entity.LOTRNPCRendering;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.fellowship.LOTRFellowshipClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

public class HooksClient
{
    public static boolean preventIFNBClient(UUID hiringPlayerUUID, UUID targetHiringPlayerUUID)
    {
        EntityPlayer clientPlayer = Minecraft.func_71410_x().field_71439_g;

        // If there is no local player the result is false.
        if (clientPlayer != null)
        {
            UUID uuid = clientPlayer.func_110124_au();
            boolean attackerHiredByPlayer = hiringPlayerUUID.equals(uuid);
            // One side must belong to the local player; the other side's hiring player is then
            // looked up in the fellowships. If the local player hired the attacker, the target's
            // hiring player is checked.
            if (attackerHiredByPlayer || targetHiringPlayerUUID.equals(uuid))
            {
                LOTRPlayerData playerData = LOTRLevelData.getData(clientPlayer);
                // While a siege is active the hit is never blocked.
                if (!playerData.isSiegeActive())
                {
                    List<LOTRFellowshipClient> fellowships = playerData.getClientFellowships();
                    for (LOTRFellowshipClient fs : fellowships)
                        if (fs.getPreventHiredFriendlyFire() && fs.containsPlayer(attackerHiredByPlayer ? targetHiringPlayerUUID : hiringPlayerUUID))
                            return true;
                }
            }
        }

        return false;
    }

    public static void doRenderEnt(EntityLiving entity, double x, double y, double z)
    {
        if (Minecraft.func_71382_s())
        {
            // Hiring player and viewed entity are compared as the same object, not by UUID. The
            // entity must be a LOTREntityNPC, or the cast fails.
            if (((LOTREntityNPC) entity).hiredNPCInfo.getHiringPlayer() == RenderManager.field_78727_a.field_78734_h)
            {
                LOTRNPCRendering.renderHiredIcon(entity, x, y + 1.0D, z);
                LOTRNPCRendering.renderNPCHealthBar(entity, x, y + 1.0D, z);
            }
        }
    }
}
