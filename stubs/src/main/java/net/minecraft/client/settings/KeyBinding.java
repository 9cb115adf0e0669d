// Stand-in for the host game: a named key binding (LWJGL key code).
package net.minecraft.client.settings;

public class KeyBinding {
    private final int field_74512_d;

    public KeyBinding(String description, int keyCode, String category) { field_74512_d = keyCode; }

    public int func_151463_i() { return field_74512_d; }
}
