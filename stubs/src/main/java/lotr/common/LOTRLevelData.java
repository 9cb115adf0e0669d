// Stand-in for the host mod: per-player data, kept by UUID.
package lotr.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayer;

public class LOTRLevelData {
    private static final Map<UUID, LOTRPlayerData> playerData = new HashMap<UUID, LOTRPlayerData>();

    public static LOTRPlayerData getData(EntityPlayer player) {
        UUID id = player.func_110124_au();
        LOTRPlayerData d = playerData.get(id);
        if (d == null) playerData.put(id, d = new LOTRPlayerData());
        return d;
    }
}
