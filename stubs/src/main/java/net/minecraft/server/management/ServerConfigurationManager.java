// Stand-in for the host game: the server's players: login, logout, movement updates, chat to all.
package net.minecraft.server.management;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class ServerConfigurationManager {
    private final MinecraftServer field_72400_f;
    public final List field_72404_b = new ArrayList();
    public final Set<String> ops = new HashSet<String>();
    private final PlayerManager playerManager;

    public ServerConfigurationManager(MinecraftServer server) {
        field_72400_f = server;
        playerManager = new PlayerManager(server.func_71218_a(0), 3);
    }

    public PlayerManager getPlayerManager() { return playerManager; }

    /** Logs a player in on the server side of the connection, at the overworld's spawn (0.5, 64, 0.5). */
    public EntityPlayerMP login(NetworkManager manager, String name) {
        WorldServer world = field_72400_f.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(field_72400_f, world, name, new ItemInWorldManager(world));
        new NetHandlerPlayServer(field_72400_f, manager, player);
        field_72400_f.func_147137_ag().add(manager);
        // This is a fixed spot here; the game uses the world's spawn point or the player's saved
        // position.
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        field_72404_b.add(player);
        world.func_72838_d(player);
        playerManager.func_72683_a(player);
        player.field_71135_a.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, 0.0F, 0.0F);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** playerLoggedOut */
    public void func_72367_e(EntityPlayerMP player) {
        if (!field_72404_b.remove(player))
            return;
        // No player data is written here; the game saves the player's file on logout.
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerManager.func_72695_c(player);
        player.field_70170_p.func_72900_e(player);
    }

    /** serverUpdateMountedMovingPlayer */
    public void func_72358_d(EntityPlayerMP player) { playerManager.func_72685_d(player); }

    /** Whether the name may use operator commands: the single-player owner or a listed op. */
    public boolean isOp(String name) { return ops.contains(name) || field_72400_f.func_71264_H() && name.equals(field_72400_f.func_71214_G()); }

    /** sendChatMsg to every player */
    public void func_148539_a(IChatComponent message) {
        for (Object p : field_72404_b)
            ((EntityPlayerMP) p).field_71135_a.func_147359_a(new S02PacketChat(message));
    }

}
