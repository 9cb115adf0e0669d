// Stand-in for the host mod: marks NPCs that trade goods.
package lotr.common.entity.npc;

public interface LOTRTradeable {}
