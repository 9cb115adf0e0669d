/*
 * Lets a player pledged to Fangorn with at least 600 alignment hire an Ent by using a specific Ent
 * draught on it. onEntityInteract passes clicks on Ents to attemptToHireEnt. There the server
 * hires on a 20% roll, and the client opens a one-second window for that Ent that cancels
 * follow-up clicks. The constructor must run first, because it creates the achievement and
 * registers the handlers.
 */
package bribemex.features;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Random;

import lotr.common.LOTRAchievement;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.ai.LOTREntityAIFollowHiringPlayer;
import lotr.common.entity.ai.LOTREntityAIHiredRemainStill;
import lotr.common.entity.npc.LOTREntityEnt;
import lotr.common.entity.npc.LOTREntityTree;
import lotr.common.entity.npc.LOTRHiredNPCInfo;
import lotr.common.entity.npc.LOTRUnitTradeEntry;
import lotr.common.fac.LOTRAlignmentValues;
import lotr.common.fac.LOTRFaction;

import bribemex.core.Hooks;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class HireableEnts
{

	/**
	 * Null until the constructor runs; granted on each successful hire.
	 */
	public static LOTRAchievement hireEnt;
	
	public HireableEnts() {
        hireEnt = new LOTRAchievement(LOTRAchievement.Category.FANGORN, 5, new ItemStack(LOTRMod.sapling2, 1, 1), "hireEnt").setRequiresAlly(new LOTRFaction[] { LOTRFaction.FANGORN });
		MinecraftForge.EVENT_BUS.register(this);
	}
	
	
    public static void handle(Entity entity) {
 	   if (entity instanceof LOTREntityEnt) {
 		   LOTREntityEnt ent = (LOTREntityEnt)entity;
 		   // Lower numbers take precedence in the task list, so the remain-still task at 1
 		   // outranks following the hirer at 3.
 		   ent.field_70714_bg.func_75776_a(1, new LOTREntityAIHiredRemainStill(ent));
 		   ent.field_70714_bg.func_75776_a(3, new LOTREntityAIFollowHiringPlayer(ent));
 	   }
    }	
	
	@SubscribeEvent
    public void onInteract(PlayerInteractEvent event) {
		if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR) {
			ItemStack stack = event.entityPlayer.func_70694_bm();
			if (stack != null && stack.func_77973_b() == LOTRMod.entDraught && stack.func_77960_j() == 2) {
				// lastHiringTime is set only on the client, to one second past an attempt, so air
				// use of the draught is cancelled during that second.
				if (lastHiringTime > System.currentTimeMillis()) {
		            event.setCanceled(true);
				}
			}
		}
    }
	
    /**
     * HIGH priority lets the cancel take effect before normal-priority handlers see the click.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
	public void onEntityInteract(EntityInteractEvent event) {
    	if (event.target instanceof LOTREntityEnt) {
            ItemStack stack = event.entityPlayer.func_70694_bm();
            // The second item is what a used draught turns into, so a click with it right after
            // hiring is also checked.
            if (stack != null && (stack.func_77973_b() == LOTRMod.entDraught && stack.func_77960_j() == 2 || stack.func_77973_b() == Items.field_151054_z)) {
                if (attemptToHireEnt(event.entityPlayer, (LOTREntityEnt)event.target, stack)) {
                	event.setCanceled(true);
                }
            }
    	}
    }
    
    /**
     * Written only on the client: the expiry time in milliseconds and the attempted Ent's entity
     * ID.
     */
    private static long lastHiringTime;
    private static int lastHiringID;
    
    public static void notifyPledgeRequired(EntityPlayer entityplayer, LOTRFaction entityFac) {
        entityplayer.func_145747_a(new ChatComponentTranslation("chat.lotr.requirePledge", new Object[] { entityFac.factionName() }));
    }	
	
    public static boolean attemptToHireEnt(EntityPlayer player, LOTREntityEnt ent, ItemStack stack) {
    	// A hired Ent is never hired again; true, which cancels the click, comes only for the same
    	// Ent within the window.
    	if (ent.hiredNPCInfo.isActive || ent.hiredNPCInfo.getHiringPlayerUUID() != null) {
    		if (lastHiringID == ent.func_145782_y() && lastHiringTime > System.currentTimeMillis()) {
    			return true;
    		}
    		else {
   				return false;
    		}
    	}
    	if (stack.func_77973_b() == LOTRMod.entDraught) {
    		LOTRPlayerData playerData = LOTRLevelData.getData(player);
    		World world = player.field_70170_p;
    		if (playerData.getAlignment(LOTRFaction.FANGORN) >= 600) {
    			if (playerData.getPledgeFaction() == LOTRFaction.FANGORN) {
    				if (world.field_72995_K) {
    					lastHiringTime = System.currentTimeMillis() + 1000L;
    					lastHiringID = ent.func_145782_y();
    				}
    				// The draught is used up on every attempt that passes both checks, whether or
    				// not the roll below hires.
    				if (!player.field_71075_bZ.field_75098_d) {
    					Hooks.consumeItem(stack, player, new ItemStack(Items.field_151054_z));
    				}
    				if (!world.field_72995_K) {
    					Random rand = world.field_73012_v;
	    				// nextFloat() lies in [0,1), so about one draught in five hires the Ent.
	    				if (rand.nextFloat() <= 0.2f) {
	    					if (world instanceof WorldServer) {
	    				        int treeType = ent.getTreeType();
	    				        int blockID = Block.func_149682_b(LOTREntityTree.WOOD_BLOCKS[treeType]);
	    				        int meta = LOTREntityTree.WOOD_META[treeType];
	    				        String particle = "blockdust_" + blockID + "_" + meta;
	    				        // Particles spread over half the Ent's width and height around a
	    				        // point half its height above its feet; an Ent 2.0 wide and 4.0
	    				        // tall gives a spread of 1.0 by 2.0, centred 2.0 up.
	    				        float width = ent.field_70130_N * 0.5f; 
	    				        float height = ent.field_70131_O * 0.5f;
	    				        ((WorldServer)world).func_147487_a(particle, ent.field_70165_t, ent.field_70163_u + height, ent.field_70161_v, 100, width, height, width, 0.0d);
	    					}
		    				LOTRUnitTradeEntry tradeEntry = new LOTRUnitTradeEntry(ent.getClass(), 0, 600);
		    		        tradeEntry.setTask(LOTRHiredNPCInfo.Task.WARRIOR);
		    		        tradeEntry.setPledgeType(LOTRUnitTradeEntry.PledgeType.FACTION);
		    		        ent.hiredNPCInfo.hireUnit(player, false, LOTRFaction.FANGORN, tradeEntry, null, null);
		    		        LOTRLevelData.getData(player).addAchievement(hireEnt);
		    		        Block.SoundType sound = Blocks.field_150362_t.field_149762_H;
			    			world.func_72908_a(ent.field_70165_t, ent.field_70163_u + 0.5d, ent.field_70161_v, sound.func_150495_a(), (sound.func_150497_c() + 1.0f) / 2.0f, sound.func_150494_d() * 0.8f);
	    				}
	    				else {
	    					// A failed roll only plays a drinking sound, with pitch between 0.9
	    					// and 1.0.
	    					ent.func_85030_a("random.drink", 0.5f, rand.nextFloat() * 0.1f + 0.9f);
	    				}
    				}
    			}
    			else if (!world.field_72995_K) {
    				notifyPledgeRequired(player, LOTRFaction.FANGORN);
    			}
    		}
			else if (!world.field_72995_K) {
				LOTRAlignmentValues.notifyAlignmentNotHighEnough(player, 600f, LOTRFaction.FANGORN);
			}
    		// Any draught use returns true, even when alignment or pledge is lacking, so the
    		// interaction is cancelled either way.
    		return true;
    	}
    	return false;
    }
    
}
