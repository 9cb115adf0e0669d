// Stand-in for the host mod: base of the screens that manage a hired unit.
package lotr.client.gui;

import net.minecraft.client.gui.GuiScreen;

public class LOTRGuiHireBase extends GuiScreen
{
}
