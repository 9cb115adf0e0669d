// Stand-in for the host mod: factions.
package lotr.common.fac;

public enum LOTRFaction {
    FANGORN("Fangorn");

    private final String displayName;

    LOTRFaction(String n) { displayName = n; }

    public String factionName() { return displayName; }
}
