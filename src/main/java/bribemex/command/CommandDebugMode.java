/*
 * Command debugmode that sets the static HooksNetwork.specialDebugMode from its first argument and
 * echoes the new value to the sender; with no argument it throws a usage error.
 */
package bribemex.command;

import bribemex.core.HooksNetwork;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

public class CommandDebugMode extends CommandBase {
    @Override
    public String func_71517_b() {
        return "debugmode";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length > 0){
            // The first argument is read as a boolean; anything after it is ignored.
            HooksNetwork.specialDebugMode = func_71526_a(sender, args[0]);
            sender.func_145747_a(new ChatComponentText("Debug Mode: " + HooksNetwork.specialDebugMode));
        } else throw new WrongUsageException("/debugmode <flag>");
    }
}
