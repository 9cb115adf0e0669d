// Stand-in for the host game: protocol phases of a connection.
package net.minecraft.network;

public enum EnumConnectionState {
    HANDSHAKING, PLAY, STATUS, LOGIN
}
