// Stand-in for the host mod: a unit for hire.
package lotr.common.entity.npc;

public class LOTRUnitTradeEntry {
    public enum PledgeType { NONE, FACTION }

    public final Class entityClass;
    public final int initialCost;
    public final float alignmentRequired;
    public LOTRHiredNPCInfo.Task task = LOTRHiredNPCInfo.Task.WARRIOR;
    public PledgeType pledgeType = PledgeType.NONE;

    public LOTRUnitTradeEntry(Class c, int cost, float alignment) {
        entityClass = c; initialCost = cost; alignmentRequired = alignment;
    }

    public LOTRUnitTradeEntry setTask(LOTRHiredNPCInfo.Task t) { task = t; return this; }

    public LOTRUnitTradeEntry setPledgeType(LOTRUnitTradeEntry.PledgeType t) { pledgeType = t; return this; }
}
