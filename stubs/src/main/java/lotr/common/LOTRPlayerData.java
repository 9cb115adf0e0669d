// Stand-in for the host mod: a player's alignments, pledge, fellowships and achievements.
package lotr.common;

import java.util.*;
import lotr.common.fac.LOTRFaction;
import lotr.common.fellowship.LOTRFellowshipClient;

public class LOTRPlayerData {
    private final Map<LOTRFaction, Float> alignments = new EnumMap<LOTRFaction, Float>(LOTRFaction.class);
    private final List<LOTRFellowshipClient> fellowshipsClient = new ArrayList<LOTRFellowshipClient>();
    private final Set<LOTRAchievement> achievements = new HashSet<LOTRAchievement>();
    private LOTRFaction pledgeFaction;
    public boolean siegeActive;

    public float getAlignment(LOTRFaction f) {
        Float a = alignments.get(f);
        return a == null ? 0F : a;
    }

    public void setAlignment(LOTRFaction f, float a) { alignments.put(f, a); }

    public LOTRFaction getPledgeFaction() { return pledgeFaction; }

    public void setPledgeFaction(LOTRFaction f) { pledgeFaction = f; }

    public boolean isSiegeActive() { return siegeActive; }

    public List<LOTRFellowshipClient> getClientFellowships() { return fellowshipsClient; }

    public void addAchievement(LOTRAchievement a) { achievements.add(a); }

    public boolean hasAchievement(LOTRAchievement a) { return achievements.contains(a); }
}
