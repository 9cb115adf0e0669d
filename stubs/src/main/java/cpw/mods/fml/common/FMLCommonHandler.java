// Stand-in for the host loader: the FML event bus; the stand-in is always a client.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() { return INSTANCE; }

    public EventBus bus() { return bus; }

    public Side getSide() { return Side.CLIENT; }

    public Side getEffectiveSide() { return Side.CLIENT; }
}
