/*
 * Adds target-seeking tasks, through addTargetTasks(true), to NPC entities that sell units but are
 * not plain traders; any other entity is left untouched.
 */
package bribemex.features;

import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRTradeable;
import lotr.common.entity.npc.LOTRUnitTradeable;

import net.minecraft.entity.Entity;

public class CaptainsSeekTargets {

	public static void handle(Entity entity) {
		if (entity instanceof LOTRUnitTradeable && !(entity instanceof LOTRTradeable)) {
			if (entity instanceof LOTREntityNPC) {
				((LOTREntityNPC)entity).addTargetTasks(true);
			}
		}
	}
	
}
