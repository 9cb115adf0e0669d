/*
 * Client command cunitoverview asks for the unit overview screen by setting a flag in ClientEvents
 * rather than opening the screen itself.
 */
package bribemex.command;

import bribemex.events.ClientEvents;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class ClientCommandUnitOverview extends CommandBase {
    @Override
    public String func_71517_b() {
        return "cunitoverview";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "";
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Every sender may use it, because it only changes client-side state.
        return true;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The overview opens on the next client tick, when ClientEvents reads the flag.
        ClientEvents.openUnitOverviewGUI = true;
    }
}
