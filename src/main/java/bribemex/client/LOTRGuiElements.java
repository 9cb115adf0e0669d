package bribemex.client;

public class LOTRGuiElements
{
    /** Keeps HUD elements on screen: offsets are raised to fit the element. */
    public static boolean autoAdjust = true;

    /**
     * Screen position of an element: offset from the start, from the end (size - offset), or
     * from the centre when centred (callers pass half the screen size as size then).
     */
    public static int getPosition(int offset, int size, boolean fromEnd, boolean centred)
    {
        return fromEnd ? size - offset : centred ? size + offset : offset;
    }
}
