package bribemex;

import bribemex.client.healthbar.HealthBarConfig;

public class BribeMexAPI
{
    /**
     * "#RRGGBBAA", or "#RRGGBB" with the given alpha, to {r, g, b, a}. Any other text gives the
     * fallback (white with that alpha when the fallback is null).
     */
    public static int[] parseHexColor(String text, int[] fallback, int alpha)
    {
        if (text == null || !HealthBarConfig.hexcolorPattern.matcher(text = text.trim()).matches())
            return fallback != null ? fallback : new int[] {255, 255, 255, alpha};
        int[] rgba = {0, 0, 0, alpha};
        for (int i = 0; i * 2 + 3 <= text.length(); ++i)
            rgba[i] = Integer.parseInt(text.substring(i * 2 + 1, i * 2 + 3), 16);
        return rgba;
    }
}
