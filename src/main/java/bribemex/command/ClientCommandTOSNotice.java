/*
 * Client command cShowTOSNotice that ignores its arguments and only sets
 * ClientEvents.openTosHintGUI to true; its permission check always passes and its usage text is
 * empty.
 */
package bribemex.command;

import bribemex.events.ClientEvents;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

public class ClientCommandTOSNotice extends CommandBase {
    @Override
    public String func_71517_b() {
        return "cShowTOSNotice";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "";
    }


    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        ClientEvents.openTosHintGUI = true;
    }
}
