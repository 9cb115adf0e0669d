package bribemex;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import bribemex.client.gui.TosNoticeReader;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;

/**
 * One game per test JVM, started as the game's main does, with the notice server on loopback.
 * Everything the game prints is kept, so tests read chat lines and opened screens.
 */
public final class TestGame
{
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Process noticeServer;
    /** The screen open once the start is done. */
    public static GuiScreen startScreen;

    public static synchronized void start() throws Exception
    {
        if (Main.mc != null && Main.mc.running)
            return;
        if (noticeServer == null)
            startNoticeServer();
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) { console.write(b); synchronized (printed) { printed.write(b); } }
        }, true));
        Main.startGame(new File(System.getProperty("game.dir", "target/run")));
        // The start fetches the notice and opens its screen once the fetch is done: close it
        while (TosNoticeReader.notice != null && TosNoticeReader.notice.isAlive())
            Thread.sleep(10);
        Main.tick(2);
        startScreen = Main.mc.field_71462_r;
        Main.mc.func_147108_a(null);
        lines();
    }

    private static void startNoticeServer() throws Exception
    {
        noticeServer = new ProcessBuilder("python3", "-u", "-m", "http.server", "0", "--bind", "127.0.0.1", "--directory", "stubs/notices")
                .redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(noticeServer.getInputStream()));
        String line = in.readLine();
        // "Serving HTTP on 127.0.0.1 port 40123 (http://127.0.0.1:40123/) ..."
        String port = line.split(" port ")[1].split(" ")[0];
        System.setProperty("bribemex.noticeUrl", "http://127.0.0.1:" + port + "/");
        Runtime.getRuntime().addShutdownHook(new Thread() { public void run() { noticeServer.destroy(); } });
    }

    /** Everything printed since the last call. */
    public static List<String> lines()
    {
        synchronized (printed)
        {
            List<String> lines = new ArrayList<String>();
            for (String l : new String(printed.toByteArray(), StandardCharsets.UTF_8).split("\n"))
                if (!l.isEmpty()) lines.add(l);
            printed.reset();
            return lines;
        }
    }

    /** Types a line as the player does, runs one tick and returns the chat lines it brought. */
    public static List<String> type(String line)
    {
        lines();
        Main.type(line);
        Main.tick(1);
        List<String> chat = new ArrayList<String>();
        for (String l : lines())
            if (l.startsWith("[CHAT] ")) chat.add(l.substring(7));
        return chat;
    }
}
