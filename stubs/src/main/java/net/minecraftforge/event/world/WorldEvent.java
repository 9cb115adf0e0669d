// Stand-in for the host loader: world load and save events.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.World;

public class WorldEvent extends Event {
    public final World world;

    public WorldEvent(World world) { this.world = world; }

    public static class Load extends WorldEvent {
        public Load(World world) { super(world); }
    }

    public static class Save extends WorldEvent {
        public Save(World world) { super(world); }
    }
}
