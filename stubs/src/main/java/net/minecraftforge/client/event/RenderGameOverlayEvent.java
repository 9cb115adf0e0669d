// Stand-in for the host loader: overlay drawing events.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent extends Event {
    public enum ElementType { ALL }

    public final float partialTicks;
    public final ScaledResolution resolution;
    public ElementType type;

    /**
     * Mouse position is dropped and type left null; Forge keeps both and sets ALL.
     */
    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, int mouseX, int mouseY) {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(RenderGameOverlayEvent parent, ElementType type) {
            super(parent.partialTicks, parent.resolution, 0, 0);
            this.type = type;
        }
    }
}
