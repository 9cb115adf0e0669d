/*
 * Builds the server container and the client screen for a hired unit's keep inventory, choosing
 * warrior or farmer by GUI id. Each side looks the unit up again by entity id in its own world. It
 * returns null when the entity is missing, is not an NPC, or was hired by another player, so no
 * screen opens for another player's unit.
 */
package bribemex.network;

import cpw.mods.fml.common.network.IGuiHandler;

import lotr.common.entity.npc.LOTREntityNPC;

import bribemex.client.gui.unitoverview.LOTRGuiHiredFarmerInvKeep;
import bribemex.client.gui.unitoverview.LOTRGuiHiredWarriorInvKeep;
import bribemex.client.gui.unitoverview.LOTRHiredFarmerInvKeep;
import bribemex.client.gui.unitoverview.LOTRHiredWarriorInvKeep;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** Keep inventories of hired units; x is the unit's entity id. */
public class GuiHandler implements IGuiHandler
{
    /**
     * These GUI ids are passed to openGui. Any other id yields null on both sides.
     */
    public static final int WARRIOR = 0, FARMER = 1;

    /** The unit with that id when the player hired it, else null. */
    public static LOTREntityNPC getUnit(EntityPlayer player, World world, int id)
    {
        // A missing entity fails the instanceof test, so an unknown id needs no separate check.
        Entity e = world.func_73045_a(id);
        if (e instanceof LOTREntityNPC && player.func_110124_au().equals(((LOTREntityNPC) e).hiredNPCInfo.getHiringPlayerUUID()))
            return (LOTREntityNPC) e;
        return null;
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        LOTREntityNPC npc = getUnit(player, world, x);
        if (npc == null) return null;
        if (id == WARRIOR) return new LOTRHiredWarriorInvKeep(player.field_71071_by, npc);
        if (id == FARMER) return new LOTRHiredFarmerInvKeep(player.field_71071_by, npc);
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        LOTREntityNPC npc = getUnit(player, world, x);
        if (npc == null) return null;
        if (id == WARRIOR) return new LOTRGuiHiredWarriorInvKeep(player.field_71071_by, npc);
        if (id == FARMER) return new LOTRGuiHiredFarmerInvKeep(player.field_71071_by, npc);
        return null;
    }
}
