/*
 * Shows a two-column notice built from TosNoticeReader's static line lists, with buttons to apply
 * the notice's config changes, close, close while switching the notice to on-demand, or open
 * either config file. The constructor offsets GUI_SCALE by 2 minus its current value.
 * func_146281_b applies the opposite offset, and both read that value through static fields.
 * Applying writes the category/name=value entries into BribeMexConfig and the name=value entries
 * into ASMConfig.propertiesChange, saves, then calls func_71400_g. TosNoticeReader also calls
 * setEnableOnDemand when it fetches a newer re-enable time.
 */
package bribemex.client.gui;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bribemex.ASMConfig;
import bribemex.BribeMexConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Util;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Property;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class GuiTOSNotice extends GuiScreen {
    /**
     * Notice lines after wrapping to the column width, rebuilt from TosNoticeReader's raw lists
     * whenever func_73866_w_ runs.
     */
    private List<String> linesTrimL = new ArrayList<>();
    private List<String> linesTrimR = new ArrayList<>();
    /**
     * X positions of the two columns, set in func_73866_w_ and used both for text and for the
     * buttons placed under the right column.
     */
    private int leftStart;
    private int rightStart;
    private int margin;
    /**
     * Vertical step between drawn lines, also used to place the buttons below the right column's
     * text.
     */
    private int lineHeight = 15;
    
    /**
     * Shared by all instances: the constructor stores the GUI_SCALE value found before opening,
     * and func_146281_b reads it back.
     */
    private static int origin_guiscale; // There's probably a better way to do this
    /**
     * Set when the scale already reads 2 at construction, so no offset is applied and
     * func_146281_b skips the restore; cleared on every close.
     */
    private static boolean scaleWasTwo;
    
    public GuiTOSNotice() {
        super();
        this.field_146297_k = Minecraft.func_71410_x();
        // Either the scale already reads 2 and is left alone, or the current value is saved and
        // GUI_SCALE is offset by 2 - origin_guiscale: from 3 the offset is -1, from 0 it is +2.
        if (this.field_146297_k.field_71474_y.field_74335_Z == 2 && !scaleWasTwo)
            scaleWasTwo = true;
        else {
            origin_guiscale = this.field_146297_k.field_71474_y.field_74335_Z;
            this.field_146297_k.field_71474_y.func_74306_a(GameSettings.Options.GUI_SCALE, 2 - origin_guiscale);
        }
    }
    
    /**
     * Undoes the constructor's offset by adding origin_guiscale - 2 (+1 when the original was 3),
     * but only if the setting still reads 2 and the constructor did not find it there already.
     */
    public void func_146281_b() {
        if (this.field_146297_k.field_71474_y.field_74335_Z == 2 && !scaleWasTwo)
            this.field_146297_k.field_71474_y.func_74306_a(GameSettings.Options.GUI_SCALE, origin_guiscale - 2);
        scaleWasTwo = false;
        super.func_146281_b();
    }
    
    public void func_73866_w_() {
        // At least 10, else a third of what field_146294_l exceeds 640 by: 854 gives (854-640)/3 =
        // 71, while 480 gives a negative value and so 10.
        margin = Math.max(10, (this.field_146294_l - 640) / 3);
        // Two equal columns share what remains after three margins; with 854 and margin 71 each is
        // (854-213)/2 = 320, so rightStart is 71+71+320 = 462.
        int sideWidth = (this.field_146294_l - (margin * 3)) / 2;
        leftStart = margin;
        rightStart = margin + margin + sideWidth;
        
        linesTrimL.clear();
        // Each raw line is split by func_78271_c to sideWidth, and all pieces are kept in order.
        for (String line : TosNoticeReader.linesLeft) {
            linesTrimL.addAll(this.field_146289_q.func_78271_c(line, sideWidth));
        }
        linesTrimR.clear();
        for (String line : TosNoticeReader.linesRight) {
            linesTrimR.addAll(this.field_146289_q.func_78271_c(line, sideWidth));
        }
        
        // Buttons sit 25 below the right text or, if that is lower, 70 plus margin above
        // field_146295_m, so the third row (y+50, height 20) still ends a margin above it. With
        // margin 71, 10 right lines and 480, min(339, 246) = 246.
        int y = Math.min(this.field_146295_m - 70 - margin, margin + linesTrimR.size() * lineHeight + 25);
        this.field_146292_n.add(new GuiButton(0, rightStart, y, 170, 20, StatCollector.func_74838_a("gui.confirm.restart")));
        this.field_146292_n.add(new GuiButton(1, rightStart, y + 25, 60, 20, StatCollector.func_74838_a("gui.close")));
        this.field_146292_n.add(new GuiButton(2, rightStart + 65, y + 25, 160, 20, StatCollector.func_74838_a("gui.closeDontShowAgain")));
        
        boolean hasConfig = !TosNoticeReader.configChanges.isEmpty();
        // The label of button 3 depends on whether config changes exist. Button 4 (bribemex.cfg)
        // is only added then.
        this.field_146292_n.add(new GuiButton(3, rightStart, y + 50, 180, 20, StatCollector.func_74837_a(!hasConfig ? "gui.openConfig" : "gui.openConfig2", new Object[]{"bribemex-ASM.properties"})));
        if (hasConfig) {
            this.field_146292_n.add(new GuiButton(4, rightStart + 185, y + 50, 110, 20, StatCollector.func_74837_a("gui.openConfig2", new Object[]{"bribemex.cfg"})));
        }
    }
    
    /**
     * For flag 1 the stored value becomes min(current, 1), so a disabled notice (0) stays 0 and 2
     * drops to 1; other flags are written as given.
     */
    public static void setEnableOnDemand(int flag) {
        int setTo = flag == 1 ? Math.min(BribeMexConfig.tosNotice, flag) : flag;
        Property property = BribeMexConfig.config.get(BribeMexConfig.CATEGORY_GENERAL, "Show TOS Notice", 2, "0 = Disabled, 1 = Enables on demand, 2 = Enabled");
        // Sets the static and the property in one step. Nothing is saved here, so callers save
        // afterward: button 2, confirmConfig, processReenableTime.
        property.set(BribeMexConfig.tosNotice = setTo);
        // Stamps the current time. processReenableTime later compares a fetched timestamp against
        // it, and only a later one switches the notice back to 2.
        BribeMexConfig.config.get(BribeMexConfig.CATEGORY_GENERAL, "Reenable Notice Time", "0").set(BribeMexConfig.reenableNoticeTime = String.valueOf(System.currentTimeMillis()));
    }
    
    protected void func_146284_a(GuiButton button) {
        // Acts only when field_146124_l is set. Id 0 switches to on-demand, then applies the
        // notice's changes. Ids 1 and 2 pass null to func_147108_a, and 2 first saves the
        // on-demand switch. Ids 3 and 4 open their file.
        if (button.field_146124_l) {
            if (button.field_146127_k == 0) {
                setEnableOnDemand(1);
                confirmConfig();
            }
            else if (button.field_146127_k <= 2) {
                if (button.field_146127_k == 2) {
                    setEnableOnDemand(1);
                    BribeMexConfig.config.save();
                }
                this.field_146297_k.func_147108_a(null);
            }
            else if (button.field_146127_k == 3)
                openConfigFile("bribemex-ASM.properties");
            else if (button.field_146127_k == 4)
                openConfigFile("bribemex.cfg");
        }
    }
    
    /**
     * Entries are "category/name=value". An entry is skipped if it lacks '/' or '=', has '=' before
     * '/', has either as its last character, or names an unknown category or property. No property
     * is ever created.
     */
    private void confirmConfig() {
        // For example "general/Max=5" gives category "general", name "Max" and value "5".
        for (String entry : TosNoticeReader.configChanges) {
            int max = entry.length() - 1;
            int nameStart = entry.indexOf('/');
            int valueStart = entry.indexOf('=');
            if (nameStart == -1 || valueStart == -1 || valueStart < nameStart || nameStart >= max || valueStart >= max)
                continue;
            String category = entry.substring(0, nameStart);
            String name = entry.substring(nameStart + 1, valueStart);
            String value = entry.substring(valueStart + 1);
            ConfigCategory cat = BribeMexConfig.config.getCategory(category);
            if (cat == null)
                continue;
            Property property = cat.get(name);
            if (property == null)
                continue;
            property.set(value);
        }
        // Saved once after all entries, even when none applied.
        BribeMexConfig.config.save();
        // ASMConfig
        boolean changesASM = false;
        // A fresh map each call, so only this notice's entries reach ASMConfig. An entry starting
        // with '=' is kept under an empty name.
        ASMConfig.propertiesChange = new HashMap();
        for (String entry : TosNoticeReader.configChangesASM) {
            int max = entry.length() - 1;
            int valueStart = entry.indexOf('=');
            if (valueStart == -1 || valueStart >= max)
                continue;
            String name = entry.substring(0, valueStart);
            String value = entry.substring(valueStart + 1);
            ASMConfig.propertiesChange.put(name, value);
            changesASM = true;
        }
        // ASMConfig.init runs only if at least one entry was accepted.
        if (changesASM)
            ASMConfig.init();
        // Reached after both config steps, whether or not anything changed.
        this.field_146297_k.func_71400_g();
    }
    
    public void func_73863_a(int mouseX, int mouseY, float ticks) {
        this.func_146276_q_();
        
        // Both columns start at the top margin and advance lineHeight per wrapped line; text is
        // drawn before delegating to the superclass.
        int y = margin;
        for (String line : linesTrimL) {
            this.func_73731_b(this.field_146289_q, line, leftStart, y, 0xFFFFFF);
            y += lineHeight;
        }
        
        y = margin;
        for (String line : linesTrimR) {
            this.func_73731_b(this.field_146289_q, line, rightStart, y, 0xFFFFFF);
            y += lineHeight;
        }
        
        super.func_73863_a(mouseX, mouseY, ticks);
    }
    
    /**
     * Returns true if this GUI should pause the game when it is displayed in single-player
     */
    public boolean func_73868_f() {
        return false;
    }
    
    private static void openConfigFile(String name) {
        // Relative path under config/, resolved against the process working directory.
        File file = new File("config", name);
        String absolute = file.getAbsolutePath();
        Logger logger = LogManager.getLogger();

        // Each platform command returns on success. A failed exec is logged and falls through to
        // the generic openers below, as does any other OS.
        if (Util.func_110647_a() == Util.EnumOS.OSX) { // MacOS
            try {
                logger.info(absolute);
                Runtime.getRuntime().exec(new String[]{"/usr/bin/open", absolute});
                return;
            }
            catch (IOException ioe) {
                logger.error("Couldn't open file", ioe);
            }
        }
        else if (Util.func_110647_a() == Util.EnumOS.WINDOWS) {
            // With cmd's start, the first quoted argument becomes the window title, so "Open file"
            // fills that slot and the quoted path is what gets opened.
            String command = String.format("cmd.exe /C start \"Open file\" \"%s\"", new Object[]{absolute});

            try {
                Runtime.getRuntime().exec(command);
                return;
            }
            catch (IOException ioe) {
                logger.error("Couldn't open file", ioe);
            }
        }

        boolean failed = false;

        try {
            // java.awt.Desktop is looked up and called by reflection; any failure, including a
            // missing class, is caught as Throwable.
            Class desktopClass = Class.forName("java.awt.Desktop");
            Object desktop = desktopClass.getMethod("getDesktop", new Class[0]).invoke(null, new Object[0]);
            desktopClass.getMethod("browse", new Class[]{URI.class}).invoke(desktop, new Object[]{file.toURI()});
        }
        catch (Throwable throwable) {
            logger.error("Couldn't open link", throwable);
            failed = true;
        }

        if (failed) {
            logger.info("Opening via system class!");
            Sys.openURL("file://" + absolute);
        }
    }
}
