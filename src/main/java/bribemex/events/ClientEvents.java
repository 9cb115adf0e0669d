package bribemex.events;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import bribemex.BribeMex;
import bribemex.client.gui.GuiTOSNotice;
import bribemex.client.gui.GuiUnitCountsOverlay;
import bribemex.client.gui.TosNoticeReader;
import bribemex.client.gui.unitoverview.GuiUnitOverview;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

/** Client tick and overlay events; registered on both the FML and the Forge bus. */
public class ClientEvents
{
    /** Set by commands; the screen opens on the next client tick. */
    public static boolean openTosHintGUI;
    public static boolean openUnitOverviewGUI;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END)
            return;
        Minecraft mc = Minecraft.func_71410_x();
        if (openTosHintGUI)
        {
            // The notice text is read once per run; the screen waits until the read is done.
            if (TosNoticeReader.notice == null)
                new TosNoticeReader("Notice Reader", false);
            if (!TosNoticeReader.notice.isAlive())
            {
                openTosHintGUI = false;
                mc.func_147108_a(new GuiTOSNotice());
            }
        }
        if (openUnitOverviewGUI)
        {
            openUnitOverviewGUI = false;
            mc.func_147108_a(new GuiUnitOverview());
        }
        if (BribeMex.lotr_2)
            GuiUnitCountsOverlay.tick();
    }

    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post event)
    {
        if (event.type == RenderGameOverlayEvent.ElementType.ALL && GuiUnitCountsOverlay.unitcountsEnabled && BribeMex.lotr_2)
            GuiUnitCountsOverlay.render(event.resolution);
    }
}
