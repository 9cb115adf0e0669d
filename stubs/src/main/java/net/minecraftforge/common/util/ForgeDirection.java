// Stand-in for the host loader: block sides.
package net.minecraftforge.common.util;

public enum ForgeDirection { DOWN, UP, NORTH, SOUTH, WEST, EAST, UNKNOWN }
