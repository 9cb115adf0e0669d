// Stand-in for the host game: command registry and executor.
package net.minecraft.command;

import java.util.*;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.EnumChatFormatting;

public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<String, ICommand>();

    /** Runs the line; 1 when the command exists (even if it failed), 0 when unknown. */
    public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" +");
        ICommand cmd = commandMap.get(parts[0]);
        if (cmd == null) return 0;
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ChatComponentTranslation err = null;
        try {
            if (cmd.func_71519_b(sender)) cmd.func_71515_b(sender, args);
            else err = new ChatComponentTranslation("commands.generic.permission");
        } catch (WrongUsageException e) {
            err = new ChatComponentTranslation("commands.generic.usage", new ChatComponentTranslation(e.getMessage(), e.func_74844_a()));
        } catch (CommandException e) {
            err = new ChatComponentTranslation(e.getMessage(), e.func_74844_a());
        } catch (Throwable t) {
            err = new ChatComponentTranslation("commands.generic.exception");
            t.printStackTrace();
        }
        if (err != null) {
            err.func_150256_b().func_150238_a(EnumChatFormatting.RED);
            sender.func_145747_a(err);
        }
        // Returns 1 even after an error or a refused permission, where the game returns only the
        // number of successful runs.
        return 1;
    }

    public ICommand func_71560_a(ICommand cmd) {
        commandMap.put(cmd.func_71517_b(), cmd);
        if (cmd.func_71514_a() != null) for (Object a : cmd.func_71514_a()) commandMap.put((String) a, cmd);
        return cmd;
    }
}
