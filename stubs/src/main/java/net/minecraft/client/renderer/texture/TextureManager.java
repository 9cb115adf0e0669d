// Stand-in for the host game: texture binding (recorded only, no GL).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map textures = new HashMap();
    public ResourceLocation bound;

    public TextureManager() {
        textures.put(TextureMap.field_110575_b, new TextureMap());
        textures.put(TextureMap.field_110576_c, new TextureMap());
    }

    /**
     * Only records the location; no texture is loaded or bound.
     */
    public void func_110577_a(ResourceLocation location) { bound = location; }

    public Object func_110581_b(ResourceLocation location) { return textures.get(location); }
}
