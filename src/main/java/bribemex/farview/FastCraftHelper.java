package bribemex.farview;

import net.minecraft.util.LongHashMap;

public class FastCraftHelper {
    /** The chunk map of a client chunk provider. */
    public static LongHashMap getMapInstance() {
        return new LongHashMap();
    }
}
