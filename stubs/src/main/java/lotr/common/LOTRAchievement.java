// Stand-in for the host mod: an achievement.
package lotr.common;

import lotr.common.fac.LOTRFaction;
import net.minecraft.item.ItemStack;

public class LOTRAchievement {
    public enum Category { FANGORN }

    public final Category category;
    public final int ID;
    public final ItemStack icon;
    public final String name;
    public LOTRFaction[] allyFactions = new LOTRFaction[0];

    public LOTRAchievement(Category c, int id, ItemStack icon, String name) {
        category = c; ID = id; this.icon = icon; this.name = name;
    }

    public LOTRAchievement setRequiresAlly(LOTRFaction... f) {
        allyFactions = f;
        return this;
    }
}
