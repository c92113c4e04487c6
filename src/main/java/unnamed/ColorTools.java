/*
 * Computes a colour's relative luminance by linearising each sRGB channel and weighting them;
 * white gives 0.2126 + 0.7152 + 0.0722 = 1.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colour helpers of the text stickers.
 */
public final class ColorTools {
    private ColorTools() {
    }

    /** Relative luminance (0 black .. 1 white) of an sRGB colour. */
    public static float luminance(int color) {
        return (float) (0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color)));
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        // Channels up to 0.03928 are scaled linearly; brighter ones follow the 2.4 power curve.
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
