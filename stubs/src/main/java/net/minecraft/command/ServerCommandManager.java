// Stand-in for the host game: the server's commands; answers unknown ones.
package net.minecraft.command;

import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

/**
 * Starts empty; the game's manager registers the built-in commands.
 */
public class ServerCommandManager extends CommandHandler {
    public int func_71556_a(ICommandSender sender, String line) {
        int r = super.func_71556_a(sender, line);
        if (r == 0) {
            ChatComponentTranslation m = new ChatComponentTranslation("commands.generic.notFound");
            m.func_150256_b().func_150238_a(EnumChatFormatting.RED);
            sender.func_145747_a(m);
        }
        return r;
    }
}
