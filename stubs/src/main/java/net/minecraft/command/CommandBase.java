// Stand-in for the host game: command base with the parse helpers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;

public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }
    public List func_71514_a() { return null; }
    public List func_71516_a(ICommandSender sender, String[] args) { return null; }
    public boolean func_82358_a(String[] args, int index) { return false; }
    public boolean func_71519_b(ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }

    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        // Throws a plain CommandException where the game throws its PlayerNotFoundException
        // subclass with the same message.
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new CommandException("You must specify which player you wish to perform this action on.");
    }

    public static int func_71526_a(ICommandSender sender, String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", s);
        }
    }

    public static int func_71532_a(ICommandSender sender, String s, int min, int max) {
        int i = func_71526_a(sender, s);
        if (i < min) throw new NumberInvalidException("commands.generic.num.tooSmall", i, min);
        if (i > max) throw new NumberInvalidException("commands.generic.num.tooBig", i, max);
        return i;
    }

    public static double func_82363_b(ICommandSender sender, String s) {
        try {
            double d = Double.parseDouble(s);
            if (!Double.isNaN(d) && !Double.isInfinite(d)) return d;
        } catch (NumberFormatException e) {
        }
        throw new NumberInvalidException("commands.generic.num.invalid", s);
    }

    public static double func_110661_a(ICommandSender sender, String s, double min, double max) {
        double d = func_82363_b(sender, s);
        if (d < min) throw new NumberInvalidException("commands.generic.double.tooSmall", d, min);
        if (d > max) throw new NumberInvalidException("commands.generic.double.tooBig", d, max);
        return d;
    }

    public static List func_71530_a(String[] args, String... options) {
        String last = args[args.length - 1];
        List<String> l = new ArrayList<String>();
        for (String o : options) if (o.regionMatches(true, 0, last, 0, last.length())) l.add(o);
        return l;
    }
}
