// Stand-in for the host game: en_US translation from every assets/<domain>/lang/en_US.lang on the classpath.
package net.minecraft.util;

import java.io.*;
import java.net.URL;
import java.util.*;

public class StatCollector {
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<String, String>();
            ClassLoader cl = StatCollector.class.getClassLoader();
            // Only the en_US files of these three domains are read, once, into a table kept for
            // the rest of the run; keys from any other domain come back untranslated.
            for (String domain : new String[] {"minecraft", "lotr", "bribemex"}) {
                try {
                    for (URL url : Collections.list(cl.getResources("assets/" + domain + "/lang/en_US.lang"))) {
                        BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
                        for (String line; (line = r.readLine()) != null; ) {
                            int i = line.indexOf('=');
                            if (i > 0 && !line.startsWith("#")) table.put(line.substring(0, i), line.substring(i + 1));
                        }
                        r.close();
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return table;
    }

    public static String func_74838_a(String key) {
        String v = table().get(key);
        return v == null ? key : v;
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException e) {
            return "Format error: " + func_74838_a(key);
        }
    }
}
