// Stand-in for the host loader: side-only marker (nothing is stripped: the stand-in is a client).
package cpw.mods.fml.relauncher;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
