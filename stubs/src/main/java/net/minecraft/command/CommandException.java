// Stand-in for the host game: command error with a translation key and its arguments.
package net.minecraft.command;

public class CommandException extends RuntimeException {
    private final Object[] args;

    public CommandException(String key, Object... args) { super(key); this.args = args; }

    public Object[] func_74844_a() { return args; }
}
