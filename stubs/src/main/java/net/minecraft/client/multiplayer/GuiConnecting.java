// Stand-in for the host game: the "connecting to server" screen holding the new connection.
package net.minecraft.client.multiplayer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.NetworkManager;

public class GuiConnecting extends GuiScreen {
    private NetworkManager field_146371_g;

    public GuiConnecting(NetworkManager manager) { field_146371_g = manager; }
}
