/*
 * FML loading plugin that registers ClassTransformer. When the loader hands over its data, it sets
 * the obf flag and loads the ASM switches from the game folder's config, so the patches see them.
 */
package bribemex.core;

import java.io.File;
import java.util.Map;

import bribemex.ASMConfig;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

public class CoreMod implements IFMLLoadingPlugin
{
    /**
     * Null until first asked; the lookup result is then cached.
     */
    private static Boolean kcauldron;

    /** True when the KCauldron server is present; looked up as a resource so nothing is loaded. */
    public static boolean hasKCauldron()
    {
        if (kcauldron == null)
            kcauldron = CoreMod.class.getClassLoader().getResource("kcauldron/KCauldron.class") != null;
        return kcauldron;
    }

    public String[] getASMTransformerClass()
    {
        return new String[] { ClassTransformer.class.getName() };
    }

    public String getModContainerClass()
    {
        // No mod container, setup or access transformer class is provided.
        return null;
    }

    public String getSetupClass()
    {
        return null;
    }

    public void injectData(Map<String, Object> data)
    {
        // Boolean.TRUE.equals treats a missing entry as false.
        ClassTransformer.obf = Boolean.TRUE.equals(data.get("runtimeDeobfuscationEnabled"));
        // mcLocation is the game folder, so the file lands in its config folder.
        ASMConfig.file = new File((File) data.get("mcLocation"), "config/bribemex-ASM.properties");
        ASMConfig.init();
    }

    public String getAccessTransformerClass()
    {
        return null;
    }
}
