/*
 * Client command cfarview that reads and changes the static settings of METChunkProviderClient and
 * FastCraftInfo, replying in chat with each new value. With no arguments it switches the far view
 * on or off; a known keyword toggles one flag or sets a number; any other first argument is parsed
 * as a view distance in chunks. Each branch returns after its own message, so only one setting
 * changes per call. All work needs the current world's chunk provider to be a
 * METChunkProviderClient, else the command fails before touching anything.
 */
package bribemex.command;

import java.util.List;

import bribemex.farview.FastCraftInfo;
import bribemex.farview.METChunkProviderClient;
import bribemex.farview.METLongHashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.NumberInvalidException;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.chunk.IChunkProvider;

public class ClientCommandFarView extends CommandBase {
    @Override
    public String func_71517_b(){
        return "cfarview";
    }

    @Override
    public String func_71518_a(ICommandSender sender){
        return "/cfarview <distance in chunks>";
    }

    @Override
    public int func_82362_a(){
        return 0;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender){
        return true;
    }

    @Override
    public boolean func_82358_a(String args[], int lastArg){
        return false;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String args[]){
        IChunkProvider provider = Minecraft.func_71410_x().field_71441_e.func_72863_F();
        // Any other provider means the module is not in use, so no setting is changed.
        if(!(provider instanceof METChunkProviderClient))
            throw new CommandException("FarView module is disabled");

        METChunkProviderClient providerMET = (METChunkProviderClient) provider;

        if(args.length >= 1){
            String option = args[0];

            if(option.equalsIgnoreCase("keep")){
                // The current value picks the action: if keeping was on, its stored data is
                // dropped, if off, the current world name is recorded, and only then is the flag
                // flipped.
                boolean enabled = METChunkProviderClient.keepLastWorld;

                if (enabled) METChunkProviderClient.resetLastWorldData();
                else providerMET.setLastWorldData(providerMET.getLastWorldName());

                METChunkProviderClient.keepLastWorld = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Keep last World: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }

            if(option.equalsIgnoreCase("keepTiles")){
                boolean enabled = METChunkProviderClient.keepTileEntities;
                METChunkProviderClient.keepTileEntities = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Keep TileEntities: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }
            if(option.equalsIgnoreCase("tickUnloadable")){
                boolean enabled = METChunkProviderClient.tickUnloadable;
                METChunkProviderClient.tickUnloadable = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Tick Unloadable Chunks: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }
            if(option.equalsIgnoreCase("useFastCraft")){
                boolean enabled = FastCraftInfo.useFastCraft;
                FastCraftInfo.useFastCraft = enabled = !enabled;
                // Stored last-world data is cleared whenever this switch changes, and the reply
                // notes that the new value needs a rejoin.
                METChunkProviderClient.resetLastWorldData();
                sender.func_145747_a(new ChatComponentText("Farview - Use FastCraft: " + (enabled ? "\u00a7ayes" : "\u00a7cno") + " \u00a7r(Needs World Rejoin)"));
                return;
            }
            if(option.equalsIgnoreCase("forceUnloadEntities")){
                boolean enabled = METChunkProviderClient.forceUnloadEntities;
                METChunkProviderClient.forceUnloadEntities = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Force Unload Entities: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }
            if(option.equalsIgnoreCase("cacheVariants")){
                // update(true) runs before the flag flips, while the old caching value is still
                // set.
                providerMET.update(true);
                boolean enabled = METChunkProviderClient.cacheVariants;
                METChunkProviderClient.cacheVariants = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Cache LOTR Biome Variants: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }
            if(option.equalsIgnoreCase("cubicDistance")){
                boolean enabled = METChunkProviderClient.cubicDistance;
                METChunkProviderClient.cubicDistance = enabled = !enabled;
                sender.func_145747_a(new ChatComponentText("Farview - Cubic Distance: " + (enabled ? "\u00a7ayes" : "\u00a7cno")));
                return;
            }
            if(option.equalsIgnoreCase("threshold")){
                if (args.length >= 2) {
                    // Parsed as an integer from 0 to 500000, the same bounds used for delay and
                    // unloadsPerCycle.
                    int threshold = func_71532_a(sender, args[1], 0, 500000);

                    METChunkProviderClient.chunkThreshold = threshold;
                    // A threshold of 0 disables it, and the live distance is snapped back to
                    // distanceTarget with distanceSq recomputed to match; a target of 11 gives
                    // distanceSq 121.
                    if (threshold == 0){
                        int view = METChunkProviderClient.distance = METChunkProviderClient.distanceTarget;
                        METChunkProviderClient.distanceSq = view * view;
                    }
                    sender.func_145747_a(new ChatComponentText("Farview - Chunk Threshold: " + (threshold == 0 ? "\u00a7cdisabled" : threshold)));
                } else
                    throw new WrongUsageException("/cfarview threshold <chunks>");
                return;
            }
            if(option.equalsIgnoreCase("delay")){
                if (args.length >= 2) {
                    int delay = func_71532_a(sender, args[1], 0, 500000);
                    METChunkProviderClient.cycleDelay = delay;
                    sender.func_145747_a(new ChatComponentText("Farview - Delay: " + delay + "ms"));
                } else
                    throw new WrongUsageException("/cfarview delay <milliseconds>");
                return;
            }
            if(option.equalsIgnoreCase("unloadsPerCycle")){
                if (args.length >= 2) {
                    int unloadsPerCycle = func_71532_a(sender, args[1], 0, 500000);
                    METChunkProviderClient.unloadsPerCycle = unloadsPerCycle;
                    sender.func_145747_a(new ChatComponentText("Farview - Unloads Per Cycle: " + unloadsPerCycle));
                } else
                    throw new WrongUsageException("/cfarview unloadsPerCycle <max>");return;
            }

            // Chunks the server sent are the loaded chunks minus those marked unloadable; an
            // unloadable set of null counts as zero.
            int serverChunks = providerMET.chunkMap.func_76162_a() - (providerMET.unloadable == null ? 0 : providerMET.unloadable.size());
            // Treats the server area as a square of side 2r+1 and solves for r, rounding up: 289
            // chunks gives (17-1)/2 = 8, while 300 gives about 8.16 and so 9.
            int serverViewDistance  = (int) Math.ceil((Math.sqrt(serverChunks) - 1) / 2);

            // The lowest allowed value is -1; it means unlimited, turns checkDistance off, uses 48
            // internally and skips the server-distance check.
            int view = func_71532_a(sender, option, -1, 500000);
            if(view <= -1){
                METChunkProviderClient.checkDistance = false;
                view = 48;
            } else{
                // A limited distance may not be smaller than what the server already sends.
                if (view < serverViewDistance){
                    throw new NumberInvalidException("Distance cannot be below server distance");
                }
                METChunkProviderClient.checkDistance = true;
            }

            // Without cubic distance one extra chunk is stored: asking for 10 stores distance and
            // distanceTarget 11 and distanceSq 121.
            if (!METChunkProviderClient.cubicDistance) view ++;
            METChunkProviderClient.distance = view;
            METChunkProviderClient.distanceTarget = view;
            METChunkProviderClient.distanceSq = view * view;

            // Undoes the extra chunk so the reply shows the number the user typed, here 10.
            if (!METChunkProviderClient.cubicDistance) view --;
            String chunks = METChunkProviderClient.checkDistance ? String.valueOf(view) : "Unlimited";
            sender.func_145747_a(new ChatComponentText("Farview - Distance: " + chunks + " Chunks"));
        } else{
            // The flag is read before flipping: turning off runs update(true) and drops last-world
            // data unless keep is on; turning on starts an empty unloadable set and, with keep on,
            // records the current world name.
            boolean enabled = METChunkProviderClient.farViewEnabled;

            if(enabled){
                providerMET.update(true);
                if (!METChunkProviderClient.keepLastWorld) METChunkProviderClient.resetLastWorldData();
            } else{
                providerMET.unloadable = new METLongHashSet();
                if (METChunkProviderClient.keepLastWorld) providerMET.setLastWorldData(providerMET.getLastWorldName());
            }

            METChunkProviderClient.farViewEnabled = enabled = !enabled;
            // Subtracts the extra chunk added for non-cubic distance so the shown figure matches
            // what was asked; the threshold part is left out when it is 0.
            String msg = METChunkProviderClient.checkDistance ? String.valueOf(METChunkProviderClient.distance - (METChunkProviderClient.cubicDistance ? 0 : 1)) : "Unlimited";
            String threshold = METChunkProviderClient.chunkThreshold == 0 ? "" : ". Threshold: " + METChunkProviderClient.chunkThreshold;
            sender.func_145747_a(new ChatComponentText(enabled ? "Farview: \u00a7aenabled. \u00a7rDistance: " + msg + " Chunks" + threshold : "Farview: \u00a7cdisabled"));
        }
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args){
        // Suggests keywords for the first argument only, with -1 standing for unlimited distance;
        // later arguments get no suggestions.
        return args.length == 1 ? func_71530_a(args, new String[] {"keep", "-1", "keepTiles", "useFastCraft", "threshold", "tickUnloadable", "delay", "unloadsPerCycle", "cacheVariants", "forceUnloadEntities", "cubicDistance"}) : null;
    }
}
