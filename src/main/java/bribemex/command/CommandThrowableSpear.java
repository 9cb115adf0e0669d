/*
 * Server command /throwablespear, open to every player, flips the sender's spear mode through
 * ThrowableSpearState and reports the new state in chat, in green for ON and red for OFF.
 */
package bribemex.command;

import bribemex.core.HooksProjectile;
import bribemex.features.ThrowableSpearState;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/** Flips the sender between throwable and locked spears; the mode resets at logout. */
public class CommandThrowableSpear extends CommandBase {
    @Override
    public String func_71517_b() {
        return "throwablespear";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/throwablespear";
    }

    @Override
    public int func_82362_a() {
        // Level 0 lets players without operator rights run it.
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        EntityPlayerMP player = func_71521_c(sender);
        // A player now in locked mode switches to throwable, and the reverse, so the new mode
        // equals the old locked state.
        boolean throwable = HooksProjectile.isLockedMode(player);
        ThrowableSpearState.setThrowableMode(player, throwable);
        sender.func_145747_a(new ChatComponentText("Throwable Spear: " + (throwable ? "\u00a7aON" : "\u00a7cOFF")));
    }
}
