// Stand-in for the host loader: child-first class loader passing every class it defines through the transformers.
package net.minecraft.launchwrapper;

import com.google.common.io.ByteStreams;
import java.io.InputStream;
import java.net.*;
import java.util.*;

public class LaunchClassLoader extends URLClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "sun.", "jdk.", "org.objectweb.asm.", "org.apache.logging.", "com.google.",
        "io.netty.", "gnu.trove.", "org.lwjgl.", "org.junit.", "junit.", "org.hamcrest.", "net.minecraft.launchwrapper."};
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();

    public LaunchClassLoader(URL[] urls) {
        super(urls, LaunchClassLoader.class.getClassLoader());
    }

    public void registerTransformer(String name) throws ReflectiveOperationException {
        transformers.add((IClassTransformer) loadClass(name).newInstance());
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String p : PARENT_FIRST)
            if (name.startsWith(p)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            URL u = findResource(name.replace('.', '/') + ".class");
            if (u == null) return super.loadClass(name, resolve);
            byte[] b;
            try (InputStream in = u.openStream()) {
                b = ByteStreams.toByteArray(in);
            } catch (Exception e) {
                throw new ClassNotFoundException(name, e);
            }
            // The same name goes in as both arguments; the real loader passes a renamed
            // transformedName when a rename transformer is registered.
            for (IClassTransformer t : transformers.toArray(new IClassTransformer[0]))
                b = t.transform(name, name, b);
            return defineClass(name, b, 0, b.length);
        }
    }
}
