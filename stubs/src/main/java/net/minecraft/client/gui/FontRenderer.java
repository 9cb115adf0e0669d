// Stand-in for the host game: text measuring (6 px per char) and wrapping; drawing does nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int func_78256_a(String text) { return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6; }

    public int func_78261_a(String text, int x, int y, int color) { return x + func_78256_a(text); }

    /** listFormattedStringToWidth: wraps at spaces (or hard) to lines no wider than width. */
    public List func_78271_c(String text, int width) {
        List lines = new ArrayList();
        for (String para : text.split("\n", -1)) {
            String line = "";
            for (String word : para.split(" ", -1)) {
                String next = line.isEmpty() ? word : line + " " + word;
                if (func_78256_a(next) <= width || line.isEmpty() && func_78256_a(word) <= width) {
                    line = next;
                    continue;
                }
                if (!line.isEmpty())
                    lines.add(line);
                line = word;
                while (func_78256_a(line) > width && width >= 6) {
                    lines.add(line.substring(0, width / 6));
                    line = line.substring(width / 6);
                }
            }
            lines.add(line);
        }
        return lines;
    }
}
