// Stand-in for the host loader: chunk events.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.chunk.Chunk;

/**
 * No world field; Forge's extends WorldEvent.
 */
public class ChunkEvent extends Event {
    private final Chunk chunk;

    public ChunkEvent(Chunk chunk) { this.chunk = chunk; }

    public Chunk getChunk() { return chunk; }

    public static class Load extends ChunkEvent {
        public Load(Chunk chunk) { super(chunk); }
    }
}
