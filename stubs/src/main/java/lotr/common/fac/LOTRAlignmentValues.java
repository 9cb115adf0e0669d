// Stand-in for the host mod: alignment messages.
package lotr.common.fac;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentTranslation;

public class LOTRAlignmentValues {
    public static void notifyAlignmentNotHighEnough(EntityPlayer p, float need, LOTRFaction f) {
        p.func_145747_a(new ChatComponentTranslation("chat.lotr.insufficientAlignment", "+" + (int) need, f.factionName()));
    }
}
