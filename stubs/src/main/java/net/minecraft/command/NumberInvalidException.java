// Stand-in for the host game: bad number argument.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException() { this("commands.generic.num.invalid"); }

    public NumberInvalidException(String key, Object... args) { super(key, args); }
}
