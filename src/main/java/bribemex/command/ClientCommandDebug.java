/*
 * Same debug-flag command under the name cdebugmode, with a permission check that always passes.
 */
package bribemex.command;

import net.minecraft.command.ICommandSender;

public class ClientCommandDebug extends CommandDebugMode {

    @Override
    public String func_71517_b(){
        return "cdebugmode";
    }

    @Override
    public boolean func_71519_b(ICommandSender sender){
        return true;
    }
}
