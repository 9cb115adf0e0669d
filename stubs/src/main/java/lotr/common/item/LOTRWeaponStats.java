// Stand-in for the host mod: weapon facts.
package lotr.common.item;

import net.minecraft.item.ItemStack;

public class LOTRWeaponStats {
    public static boolean isRangedWeapon(ItemStack stack) {
        return stack != null && stack.func_77973_b() instanceof LOTRItemSpear;
    }

    /** Extra width of the melee look check. */
    public static float getMeleeExtraLookWidth() { return 1.0F; }
}
