// Stand-in for the host game: shown as "Usage: <message>".
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage, Object... args) { super(usage, args); }
}
