/*
 * Forge world-event handlers that run on the server. When the matching world loads, the explosion
 * physics settings are reset and then loaded. When that world saves, the settings are saved. With
 * lotr_2 set, each entity joining a server world is passed to CaptainsSeekTargets.
 */
package bribemex.events;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import bribemex.BribeMex;
import bribemex.features.CaptainsSeekTargets;
import bribemex.physics.ExplosionPhysicsSettings;

import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;

/** Server-side world events on the Forge bus. */
public class ServerEvents
{
    private static boolean isServerOverworld(World world)
    {
        // Both tests must pass: the flag false and the provider id 0. Any world failing either is
        // ignored by the load and save handlers.
        return !world.field_72995_K && world.field_73011_w.field_76574_g == 0;
    }

    /** Each world starts from the config values, then its own ExplosionPhysics.dat. */
    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event)
    {
        if (isServerOverworld(event.world))
        {
            // Defaults come first, so a world without saved values of its own does not keep the
            // static settings left by an earlier world.
            ExplosionPhysicsSettings.setFromDefaults();
            ExplosionPhysicsSettings.load();
        }
    }

    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event)
    {
        if (isServerOverworld(event.world))
            ExplosionPhysicsSettings.save();
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event)
    {
        // Joins in a client world are ignored whatever lotr_2 is.
        if (BribeMex.lotr_2 && !event.world.field_72995_K)
            CaptainsSeekTargets.handle(event.entity);
    }
}
