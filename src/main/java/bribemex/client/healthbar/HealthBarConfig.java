package bribemex.client.healthbar;

import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraftforge.common.config.Property;

public class HealthBarConfig
{
    /** "#RRGGBB" or "#RRGGBBAA". */
    public static final Pattern hexcolorPattern = Pattern.compile("#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?");

    /**
     * Reads "modid:item:meta" (meta optional) into {Item, Integer meta}; an unknown item or a bad
     * value gives {fallback, fallbackMeta}.
     */
    public static Object[] parseIcon(Property property, Item fallback, int fallbackMeta)
    {
        String[] parts = property.getString().trim().split(":");
        if (parts.length == 2 || parts.length == 3) {
            Object item = Item.field_150901_e.func_82594_a(parts[0] + ":" + parts[1]);
            if (item instanceof Item) {
                try {
                    return new Object[] {item, parts.length == 3 ? Integer.parseInt(parts[2]) : 0};
                } catch (NumberFormatException e) {
                }
            }
        }
        return new Object[] {fallback, fallbackMeta};
    }
}
