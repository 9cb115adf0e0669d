/*
 * Sends a player a chat line that compares an interaction distance with the allowed reach. Values
 * over reach are coloured gold, and values over reach plus buffer are coloured red. Debug level 2
 * or above adds the direct entity-to-entity distance.
 */
package bribemex.features;

import lotr.common.item.LOTRWeaponStats;

import bribemex.BribeMexConfig;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class InteractReachLogger
{

	private static double trim(double val) {
		// Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314, then becomes 3.14.
		return Math.round(val * 100) / 100d;
	}
	
	private static ChatComponentText getComponent(double distance, double reach, double buffer) {
		ChatComponentText chat = new ChatComponentText(trim(distance) + " ");
		if (distance > reach) {
			// With reach 4 and buffer 0.5, 4.3 shows gold, 4.6 shows red and 3.9 stays uncoloured.
			chat.func_150256_b().func_150238_a(distance > reach + buffer ? EnumChatFormatting.RED : EnumChatFormatting.GOLD);
		}
		return chat;
	}
	
	public static void verboseInteractReach(EntityPlayerMP player, Entity target, double reach, double distanceSq, double buffer) {
		double distance = Math.sqrt(distanceSq);
		ChatComponentText chat = new ChatComponentText("Reach: ");
		chat.func_150257_a(getComponent(distance, reach, buffer));
        if (BribeMexConfig.debug >= 2) {
    		distance = player.func_70032_d(target);
        	chat.func_150257_a(getComponent(distance, reach, LOTRWeaponStats.getMeleeExtraLookWidth() + target.func_70111_Y()));
        }
		chat.func_150257_a(new ChatComponentText("Max: " + trim(reach)));
		player.func_145747_a(chat);
    }
    
}
