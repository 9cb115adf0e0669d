// Stand-in for the host mod: its dimensions.
package lotr.common;

public enum LOTRDimension {
    MIDDLE_EARTH(100), UTUMNO(101);

    public final int dimensionID;

    LOTRDimension(int id) { dimensionID = id; }
}
