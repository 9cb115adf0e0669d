// Stand-in for the host loader: the game side.
package cpw.mods.fml.relauncher;

public enum Side { CLIENT, SERVER }
