/*
 * Handles an operator command that reads and changes the explosion physics settings. These
 * settings are static fields on HandleExplosion and ExplosionPhysicsSettings. With no arguments it
 * switches the whole feature on or off. With an option name it either sets a value from the second
 * argument or flips a true/false setting; "info" prints the current values instead. Every
 * successful change sets ExplosionPhysicsSettings.needsSave and sends one feedback line, while an
 * unknown option raises the usage error.
 */
package bribemex.command;

import java.util.ArrayList;
import java.util.List;

import bribemex.physics.ExplosionPhysicsSettings;
import bribemex.physics.HandleExplosion;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public class CommandExplosionPhysics extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        return "explosionphysics";
    }

    @Override
    public String func_71518_a(ICommandSender ics)
    {
        return "/explosionphysics <option> <value>, press TAB to list options";
    }

    @Override
    public int func_82362_a()
    {
        return 2;
    }

    @Override
    public boolean func_71519_b(ICommandSender ics)
    {
        // The command can also run when MinecraftServer.func_71276_C().func_71264_H() is true,
        // even if the base class check would refuse it.
        return MinecraftServer.func_71276_C().func_71264_H() || super.func_71519_b(ics);
    }

    @Override
    public boolean func_82358_a(String[] args, int pos)
    {
        return false;
    }

    @Override
    public List func_71516_a(ICommandSender ics, String[] args)
    {
        // Suggestions come only for the first argument, filtered from this fixed list; later
        // positions get null.
        if (args.length == 1)
            return func_71530_a(args, new String[]{"info", "physicsFactor", "maxPhysicsPerExplosion", "sizeFactor",
                                    "holeDepthFactor", "physicsDropChance", "decreaseBigExplosions", "forceBlockDamage",
                                    "maxWargPlayerDistance", "particleFactor", "fastMoveImpl", "fastRenderImpl"});
        else
            return null;
    }

    @Override
    public void func_71515_b(ICommandSender ics, String[] args)
    {
        if (args.length >= 1)
        {
            // options with value
            String option = args[0].toLowerCase();
            // Stays null unless some case below matches; a null here later turns into the usage
            // error.
            String newValueFeedback = null;

            // Value options are only read when a second argument exists. Without one they reach
            // the second switch, which has no case for them, so "physicsFactor" alone ends in the
            // usage error.
            if (args.length >= 2)
            {
                switch (option)
                {
                case "physicsfactor":
                    // Values outside 0.0 to 1.0 are refused by the bounded parse before any field
                    // is changed.
                    double num = func_110661_a(ics, args[1], 0.0D, 1.0D);
                    // Stored as a whole percentage: 0.35 becomes 35. Rounded, so 0.29 stays 29
                    // though 100 * 0.29 falls just below it.
                    HandleExplosion.explosionPhysicsFactor = (int) Math.round(100.0 * num);
                    // Also called after particleFactor changes, so the derived particle value is
                    // refreshed whenever either input moves.
                    HandleExplosion.updateParticleFactorActual();
                    newValueFeedback = "set physicsFactor = " + num;
                    break;
                case "maxphysicsperexplosion":
                    HandleExplosion.maxPhysicsPerExplosion = func_71526_a(ics, args[1]);
                    newValueFeedback = "set maxphysicsperexplosion = " + HandleExplosion.maxPhysicsPerExplosion;
                    break;
                case "sizefactor":
                    HandleExplosion.explosionSizeFactor = (float) func_82363_b(ics, args[1]);
                    newValueFeedback = "set sizeFactor = " + HandleExplosion.explosionSizeFactor;
                    break;
                case "holedepthfactor":
                    HandleExplosion.holeDepthFactor = (float) func_82363_b(ics, args[1]);
                    newValueFeedback = "set holeDepthFactor = " + HandleExplosion.holeDepthFactor;
                    break;
                case "physicsdropchance":
                    HandleExplosion.fallingblockDropChance = (float) func_82363_b(ics, args[1]);
                    newValueFeedback = "set physicsDropChance = " + HandleExplosion.fallingblockDropChance;
                    break;
                case "maxwargplayerdistance":
                    HandleExplosion.maxWargPlayerDistance = func_82363_b(ics, args[1]);
                    // The squared copy must be refreshed whenever the distance changes: 16 gives
                    // 256.
                    HandleExplosion.maxWargPlayerDistanceSq = HandleExplosion.maxWargPlayerDistance * HandleExplosion.maxWargPlayerDistance;
                    newValueFeedback = "set maxWargPlayerDistance = " + HandleExplosion.maxWargPlayerDistance;
                    break;
                case "particlefactor":
                    HandleExplosion.particleFactor = (float) func_110661_a(ics, args[1], 0.0D, 1.0D);
                    HandleExplosion.updateParticleFactorActual();
                    newValueFeedback = "set particleFactor = " + HandleExplosion.particleFactor;
                    break;
                }
            }

            // options without value or both
            switch (option)
            {
            // Toggles ignore any second argument; each call flips the current value, so running
            // the same command twice restores it.
            case "decreasebigexplosions":
                HandleExplosion.decreaseBigExplosions = !HandleExplosion.decreaseBigExplosions;
                newValueFeedback = "set decreaseBigExplosions = " + HandleExplosion.decreaseBigExplosions;
                break;
            case "forceblockdamage":
                HandleExplosion.forceBlockDamage = !HandleExplosion.forceBlockDamage;
                newValueFeedback = "set forceBlockDamage = " + HandleExplosion.forceBlockDamage;
                break;
            case "fastmoveimpl":
                HandleExplosion.fastMoveImpl = !HandleExplosion.fastMoveImpl;
                newValueFeedback = "set fastMoveImpl = " + HandleExplosion.fastMoveImpl;
                break;
            case "fastrenderimpl":
                ExplosionPhysicsSettings.fastRenderImpl = !ExplosionPhysicsSettings.fastRenderImpl;
                newValueFeedback = "set fastRenderImpl = " + ExplosionPhysicsSettings.fastRenderImpl;
                break;
            // Also runs when extra arguments follow "info"; only reads values, so it changes
            // nothing.
            case "info":
                List<String> out = new ArrayList<String>();
                out.add("\u00a7e---- ExplosionPhysics World Info ----");
                out.add("\u00a76enabled = \u00a77" + HandleExplosion.explosionPhysics);
                // Converts the stored percentage back to a fraction, so 35 prints as about 0.35.
                out.add("\u00a76physicsFactor = \u00a77" + HandleExplosion.explosionPhysicsFactor * 0.01D);
                out.add("\u00a76maxPhysicsPerExplosion = \u00a77" + (int) HandleExplosion.maxPhysicsPerExplosion);
                out.add("\u00a76sizeFactor = \u00a77" + HandleExplosion.explosionSizeFactor);
                out.add("\u00a76holeDepthFactor = \u00a77" + HandleExplosion.holeDepthFactor);
                out.add("\u00a76physicsDropChance = \u00a77" + HandleExplosion.fallingblockDropChance);
                out.add("\u00a76maxWargPlayerDistance = \u00a77" + HandleExplosion.maxWargPlayerDistance);
                out.add("\u00a76particleFactor = \u00a77" + HandleExplosion.particleFactor);
                out.add("\u00a76decreaseBigExplosions = \u00a77" + HandleExplosion.decreaseBigExplosions);
                out.add("\u00a76forceBlockDamage = \u00a77" + HandleExplosion.forceBlockDamage);
                out.add("\u00a76fastMoveImpl = \u00a77" + HandleExplosion.fastMoveImpl);

                for (String feedback : out)
                    ics.func_145747_a(new ChatComponentText(feedback));

                // Returning here skips both the needsSave flag and the usage error, because
                // nothing was changed.
                return;
            }

            // Reached with null for unknown options and for value options given without a value.
            if (newValueFeedback == null)
                throw new WrongUsageException(this.func_71518_a(ics), new Object[0]);

            // Set only after a change succeeded; a failed parse throws before this point.
            ExplosionPhysicsSettings.needsSave = true;
            // set something, send feedback
            ics.func_145747_a(new ChatComponentText(newValueFeedback));
        }
        else
        {
            // no options, toggle globally
            HandleExplosion.explosionPhysics = !HandleExplosion.explosionPhysics;
            // When the feature is turned on, the factor takes the value returned by
            // updateParticleFactorActual. When it is turned off, the factor is fixed at 100.
            HandleExplosion.particleFactorActual = HandleExplosion.explosionPhysics ? HandleExplosion.updateParticleFactorActual() : 100;
            ExplosionPhysicsSettings.needsSave = true;
            ics.func_145747_a(new ChatComponentText("Explosion Physics: " + (HandleExplosion.explosionPhysics ? "\u00a7aON" : "\u00a7cOFF")));
        }
    }
}
