package bribemex.command;

import java.util.Map;
import java.util.UUID;

public class CommandEntityStack
{
    /** Per-player entity stack state; null until a state is kept. */
    public static Map<UUID, Object> entitystack_states;
}
