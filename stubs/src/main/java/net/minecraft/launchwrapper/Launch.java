// Stand-in for the host loader: builds the launch loader, loads the coremod, starts the game through it.
package net.minecraft.launchwrapper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.*;
import java.util.jar.JarFile;

public class Launch {
    public static LaunchClassLoader classLoader;

    public static void main(String[] args) throws Throwable {
        try {
            Class.forName("net.minecraft.client.main.Main", true, setup()).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** The class path entries (under surefire the real test class path). */
    public static List<File> classPath() {
        List<File> l = new ArrayList<File>();
        for (String s : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator))
            if (!s.isEmpty()) l.add(new File(s));
        return l;
    }

    /** The one launch loader of this JVM; coremods from fml.coreMods.load, else jar manifests' FMLCorePlugin. */
    public static synchronized LaunchClassLoader setup() throws Exception {
        if (classLoader != null) return classLoader;
        List<URL> urls = new ArrayList<URL>();
        List<String> plugins = new ArrayList<String>();
        for (File f : classPath()) {
            urls.add(f.toURI().toURL());
            if (f.isFile())
                try (JarFile jar = new JarFile(f)) {
                    String p = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
                    if (p != null) plugins.add(p);
                } catch (Exception e) {
                }
        }
        String prop = System.getProperty("fml.coreMods.load", "");
        if (!prop.isEmpty()) plugins = Arrays.asList(prop.split(","));
        classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        Thread.currentThread().setContextClassLoader(classLoader);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("runtimeDeobfuscationEnabled", false);
        data.put("mcLocation", new File(System.getProperty("game.dir", "run")));
        for (String name : plugins) {
            // By reflection: the plugin interface is loaded by the launch loader, not by this one.
            Object plugin = Class.forName(name.trim(), true, classLoader).newInstance();
            plugin.getClass().getMethod("injectData", Map.class).invoke(plugin, data);
            for (String t : (String[]) plugin.getClass().getMethod("getASMTransformerClass").invoke(plugin))
                classLoader.registerTransformer(t);
        }
        return classLoader;
    }
}
