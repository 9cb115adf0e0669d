// Stand-in for the host mod: a spear (thrown through the sword's right click).
package lotr.common.item;

public class LOTRItemSpear extends LOTRItemSword {
}
