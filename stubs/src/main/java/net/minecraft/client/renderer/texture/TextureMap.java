// Stand-in for the host game: a texture atlas; every sprite covers the whole atlas.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation field_110576_c = new ResourceLocation("textures/atlas/items.png");
    private final Map sprites = new HashMap();

    public IIcon func_110572_b(String name) {
        // A null name is accepted here; the game's registerIcon throws IllegalArgumentException
        // for it.
        IIcon icon = (IIcon) sprites.get(name);
        if (icon == null)
            sprites.put(name, icon = new Sprite());
        return icon;
    }

    static class Sprite implements IIcon {
        public float func_94209_e() { return 0; }
        public float func_94212_f() { return 1; }
        public float func_94206_g() { return 0; }
        public float func_94210_h() { return 1; }
    }
}
