package bribemex.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.launchwrapper.IClassTransformer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Hands each target class, found by its transformed (dev) name, to ClassHandler with its index. */
public class ClassTransformer implements IClassTransformer
{
    public static Logger log = LogManager.getLogger("bribemex-Core");
    /**
     * True when the game runs with SRG names; patches use it to choose between SRG and readable
     * member names.
     */
    public static boolean obf;

    private static final Map<String, Integer> targets = new HashMap<String, Integer>();

    /**
     * A repeated name would keep only the last index.
     */
    private static void add(int index, String name)
    {
        targets.put(name, index);
    }

    /**
     * The numbers are not contiguous; each one is the case passed to ClassHandler.transform and
     * matches the number in the patch method's comment. Inner classes use their binary names with
     * $, for example NetworkSystem$1.
     */
    static
    {
        add(43, "net.minecraft.entity.EntityTrackerEntry");
        add(44, "lotr.common.entity.projectile.LOTREntityProjectileBase");
        add(45, "net.minecraft.entity.projectile.EntityArrow");
        add(47, "net.minecraft.entity.player.EntityPlayerMP");
        add(48, "net.minecraft.client.multiplayer.WorldClient");
        add(58, "lotr.common.network.LOTRPacketBiomeVariantsUnwatch$Handler");
        add(69, "lotr.common.LOTRMod");
        add(70, "net.minecraft.world.Explosion");
        add(71, "net.minecraft.client.network.NetHandlerPlayClient");
        add(72, "net.minecraft.block.BlockFalling");
        add(73, "lotr.common.block.LOTRBlockGravel");
        add(75, "net.minecraft.world.WorldServer");
        add(78, "lotr.common.item.LOTRItemSpear");
        add(79, "lotr.common.block.LOTRBlockGate");
        add(81, "lotr.client.render.entity.LOTRRenderEnt");
        add(82, "lotr.common.entity.npc.LOTREntityEnt");
        add(84, "lotr.common.LOTRNetHandlerPlayServer");
        add(87, "net.minecraft.entity.EntityLivingBase");
        add(88, "net.minecraft.client.entity.EntityOtherPlayerMP");
        add(89, "net.minecraft.network.NetworkSystem");
        add(90, "net.minecraft.network.NetworkManager");
        add(91, "bribemex.features.NetworkCalls");
        add(92, "net.minecraft.server.MinecraftServer");
        add(93, "net.minecraft.client.Minecraft");
        add(94, "net.minecraft.network.NetworkSystem$1");
        add(95, "net.minecraft.network.NetworkManager$1");
        add(96, "net.minecraft.client.network.OldServerPinger$1");
        add(97, "net.minecraft.world.World");
        add(98, "me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTracker");
        add(99, "bribemex.features.Getters");
        add(100, "net.minecraft.network.NetHandlerPlayServer");
    }

    public byte[] transform(String name, String transformedName, byte[] bytes)
    {
        // Keyed on the transformed name, so for example "net.minecraft.world.Explosion" gives 70
        // whatever its runtime name is.
        Integer index = targets.get(transformedName);
        // Null bytes are passed on untouched rather than handed to the patcher.
        if (index == null || bytes == null)
            return bytes;
        return ClassHandler.transform(bytes, index);
    }
}
