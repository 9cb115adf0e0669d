// Stand-in for the host mod: a fellowship as the client knows it.
package lotr.common.fellowship;

import java.util.List;
import java.util.UUID;

public class LOTRFellowshipClient {
    private final List<UUID> members;
    private final boolean preventHiredFF;

    public LOTRFellowshipClient(List<UUID> members, boolean preventHiredFriendlyFire) {
        this.members = members; preventHiredFF = preventHiredFriendlyFire;
    }

    public boolean getPreventHiredFriendlyFire() { return preventHiredFF; }

    public boolean containsPlayer(UUID id) { return members.contains(id); }
}
