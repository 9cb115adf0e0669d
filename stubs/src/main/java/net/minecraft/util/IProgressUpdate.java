// Stand-in for the host game: save progress callback.
package net.minecraft.util;

public interface IProgressUpdate {
}
