// Stand-in for the host loader: the init event.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {}
