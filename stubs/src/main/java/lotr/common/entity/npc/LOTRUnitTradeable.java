// Stand-in for the host mod: marks NPCs that trade units.
package lotr.common.entity.npc;

public interface LOTRUnitTradeable {}
