/*
 * Runs a background thread that downloads one text file from a base URL, which the system property
 * bribemex.noticeUrl can override. The file holds either a re-enable timestamp or the notice
 * itself. Notice text is split by '$' lines into left lines, right lines, ASM entries and config
 * entries. These go into static lists that GuiTOSNotice reads. The constructor starts the thread,
 * and fetchTOSNotice picks the file from BribeMexConfig.tosNotice.
 */
package bribemex.client.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import bribemex.BribeMexConfig;

public class TosNoticeReader extends Thread
{
    /**
     * Appended by processNotice and never cleared in this class, so repeated fetches within one
     * run accumulate.
     */
    static List<String> configChanges = new ArrayList();
    static List<String> configChangesASM = new ArrayList();
    
    static List<String> linesLeft = new ArrayList();
    static List<String> linesRight = new ArrayList();
    
    /** This run's fetch of the notice itself, null until one starts. */
    public static TosNoticeReader notice;
    
    private boolean fetchTime;
    private String file;
    
    public TosNoticeReader(String name, boolean fetchTime)
    {
        super(name);
        this.fetchTime = fetchTime;
        // Only the notice fetch registers itself in notice; the time fetch leaves it untouched.
        if (!fetchTime) notice = this;
        this.file = (this.fetchTime) ? "reenable-notice.txt" : "tos-notice.txt";
        // Starting from the constructor means creating a reader is what triggers the download.
        this.start();
    }
    
    public static void fetchTOSNotice()
    {
        // With tosNotice 1, on demand, only the re-enable time is fetched; any other value fetches
        // the notice.
        new TosNoticeReader("MiddleEarth Tweaks TOS Notice Reader", BribeMexConfig.tosNotice == 1);
    }
    
    public void processReenableTime(BufferedReader reader) throws IOException, NumberFormatException {
        // Only the first line counts. A non-numeric line or stored time throws, and run logs it. A
        // fetched time later than the stored one, for example 2000 against 1000, sets the setting
        // back to 2 and saves.
        long time = Long.parseLong(reader.readLine());
        long last = Long.parseLong(BribeMexConfig.reenableNoticeTime);
        if (time > last) {
            GuiTOSNotice.setEnableOnDemand(2);
            BribeMexConfig.config.save();
        }
        if (BribeMexConfig.debug >= 1)
            System.out.println("Reenable: " + (time > last) + " Last: " + last + " Time: " + time);
    }
    
    public void processNotice(BufferedReader reader) throws IOException {
        int mode = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.isEmpty()) {
                char start = line.charAt(0);
                // A line starting with '$' advances the section and is itself dropped, while empty
                // lines stay as content. Lines after a fourth '$' match no case and are ignored.
                // For example "A", "$", "B", "$", "x=1" fills the left list with A, the right list
                // with B and the ASM list with x=1.
                if (start == '$') {
                    ++mode;
                    continue;
                }
            }
            switch (mode) {
                case 0: {
                    TosNoticeReader.linesLeft.add(line);
                    continue;
                }
                case 1: {
                    TosNoticeReader.linesRight.add(line);
                    continue;
                }
                case 2: {
                    TosNoticeReader.configChangesASM.add(line);
                    continue;
                }
                case 3: {
                    TosNoticeReader.configChanges.add(line);
                    continue;
                }
            }
        }
    }
    
    @Override
    public void run() {
        HttpURLConnection request = null;
        BufferedReader reader = null;
        try {
            try {
                URL url = new URL(System.getProperty("bribemex.noticeUrl", "https://notices.example/bribemex/") + this.file);
                request = (HttpURLConnection)url.openConnection();
                // Connect and read each time out after 4000 ms, and any failure lands in the catch
                // below.
                request.setConnectTimeout(4000);
                request.setReadTimeout(4000);
                request.setDoOutput(false);
                request.connect();
                
                reader = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8), 2048);
                if (this.fetchTime) processReenableTime(reader);
                else processNotice(reader);
                reader.close();
                request.disconnect();
            }
            catch (Exception ex) {
                System.out.println("Failed to read " + this.file + ": " + ex.getClass().getName() + " "+ ex.getMessage());
                if (reader != null) reader.close();
                if (request != null) request.disconnect();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
