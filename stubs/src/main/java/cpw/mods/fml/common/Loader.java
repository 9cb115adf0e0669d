// Stand-in for the host loader: finds, orders, builds and drives the @Mod classes.
package cpw.mods.fml.common;

import com.google.common.io.ByteStreams;
import cpw.mods.fml.common.event.*;
import java.io.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.jar.*;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.server.MinecraftServer;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    private final List<Class<?>> found = new ArrayList<Class<?>>();
    private int state; // steps done: 1 loaded, 2 pre-init, 3 init; each runs once per JVM, as in a game process

    public static Loader instance() { return INSTANCE; }

    public static boolean isModLoaded(String modid) { return INSTANCE.mods.containsKey(modid); }

    /** The game dir is the system property game.dir, else "run". */
    public File getConfigDir() {
        File f = new File(System.getProperty("game.dir", "run"), "config");
        f.mkdirs();
        return f;
    }

    /** @Mod classes of the class path entries that hold an mcmod.info; "after:x" mods follow x. */
    public void loadMods() {
        if (state > 0) return;
        state = 1;
        try {
            // Mods are found only in class path entries that hold an mcmod.info, and no mods
            // folder is read, unlike FML.
            for (File f : Launch.classPath()) {
                if (new File(f, "mcmod.info").isFile()) scan(f, "");
                else if (f.isFile())
                    try (JarFile jar = new JarFile(f)) {
                        if (jar.getEntry("mcmod.info") != null)
                            for (JarEntry e : Collections.list(jar.entries())) check(e.getName(), jar.getInputStream(e));
                    }
            }
            // Only "after:" entries, including "required-after:", order mods here, and "before:"
            // is ignored, while FML honours both. When every remaining mod waits on another, the
            // first one found is taken, where FML's sorter reports a cycle error.
            while (!found.isEmpty()) {
                Class<?> next = found.get(0);
                search: for (Class<?> c : found) {
                    for (String dep : c.getAnnotation(Mod.class).dependencies().split(";"))
                        for (Class<?> o : found)
                            if (dep.contains("after:") && dep.split("after:")[1].split("@")[0].trim().equals(o.getAnnotation(Mod.class).modid())) continue search;
                    next = c;
                    break;
                }
                found.remove(next);
                mods.put(next.getAnnotation(Mod.class).modid(), next.newInstance());
            }
            for (Object mod : mods.values())
                for (Field f : mod.getClass().getDeclaredFields()) {
                    Mod.Instance in = f.getAnnotation(Mod.Instance.class);
                    f.setAccessible(true);
                    if (in != null) f.set(mod, in.value().isEmpty() ? mod : mods.get(in.value()));
                }
        } catch (Exception e) {
            throw new RuntimeException("Mod loading failed", e);
        }
    }

    private void scan(File dir, String pkg) throws Exception {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) scan(f, pkg + f.getName() + "/");
            else check(pkg + f.getName(), new FileInputStream(f));
        }
    }

    private void check(String path, InputStream in) throws Exception {
        byte[] b = ByteStreams.toByteArray(in);
        in.close();
        if (!path.endsWith(".class") || !new String(b, "ISO-8859-1").contains("Lcpw/mods/fml/common/Mod;")) return;
        Class<?> c = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader());
        if (c.isAnnotationPresent(Mod.class)) found.add(c);
    }

    public void preInit() {
        if (state > 1) return;
        state = 2;
        for (Map.Entry<String, Object> e : mods.entrySet()) fire(e.getValue(), new FMLPreInitializationEvent(getConfigDir(), e.getKey()));
    }

    public void init() {
        if (state > 2) return;
        state = 3;
        for (Object mod : mods.values()) fire(mod, new FMLInitializationEvent());
    }

    /** For every server started (each has its own command manager). */
    public void serverStarting(MinecraftServer server) {
        for (Object mod : mods.values()) fire(mod, new FMLServerStartingEvent(server));
    }

    private static void fire(Object mod, Object event) {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (!m.isAnnotationPresent(Mod.EventHandler.class) || !m.getParameterTypes()[0].isInstance(event)) continue;
            m.setAccessible(true);
            try {
                m.invoke(mod, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
