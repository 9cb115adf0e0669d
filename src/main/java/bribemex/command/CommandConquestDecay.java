package bribemex.command;

import bribemex.BribeMex;

public class CommandConquestDecay
{
    /** Whether the conquest decay is sent to clients: only with the host mod loaded. */
    public static boolean syncConqDecay()
    {
        return BribeMex.lotr_2;
    }
}
