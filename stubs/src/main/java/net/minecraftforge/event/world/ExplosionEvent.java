// Stand-in for the host loader: explosion events.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class ExplosionEvent extends Event {
    public final World world;
    public final Explosion explosion;

    public ExplosionEvent(World world, Explosion explosion) {
        this.world = world;
        this.explosion = explosion;
    }

    /** Before the explosion gathers its blocks (cancelable). */
    public static class Start extends ExplosionEvent {
        public Start(World world, Explosion explosion) { super(world, explosion); }
    }
}
