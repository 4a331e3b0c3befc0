/*
 * Builds packed ARGB ints from channel values, makes small lightness-step palettes from one random
 * hue, and finds the closest palette entry to a color. Closeness is the square root of the summed
 * squared red, green and blue differences, computed by the StdDev overloads.
 */
package daltevel.app.com.makeupeditor.colorspace;

import android.graphics.Color;

import java.util.Random;

public class ColorUtil
{
    public static int getColor(int red, int green, int blue)
    {
        return getColor(255, red, green, blue);
    }

    public static int getColor(int A, int red, int green, int blue)
    {
        // Shifts bind tighter than the masks, so each channel is cut to its own byte; for example,
        // 255, 1, 2, 3 gives 0xFF010203.
        return (A << 24 & 0xFF000000) | (red << 16 & 0xff0000) | (green << 8 & 0xff00) | (blue & 0xff);
    }

    /**
     * Keeps the low 24 bits of color and puts alpha above them.
     */
    public static int getColor(int alpha, int color)
    {
        return (alpha << 24) | (0xffffff & color);
    }

    public static int[] MonochromeColors(int paletteSize, Random rand) {
        int paletteColors[] = new int[paletteSize];
        // With paletteSize 4 the step is 1/3, so entries 0 to 3 get lightness 0, 1/3, 2/3 and 1
        // with the base hue and saturation.
        float step = 1F / (float)(paletteSize - 1);

        HSL baseColor = ColorSpaceConverter.RGB2HSL(PMS.RandomColor(rand));

        baseColor.setL(0);
        paletteColors[0] = ColorSpaceConverter.HSL2RGB(baseColor);
        if(paletteSize > 1){
            baseColor.setL((1 * step));
            paletteColors[1] = ColorSpaceConverter.HSL2RGB(baseColor);
        }
        if(paletteSize > 2){
            baseColor.setL((2 * step));
            paletteColors[2] = ColorSpaceConverter.HSL2RGB(baseColor);
        }
        if(paletteSize > 3){
            baseColor.setL((3 * step));
            paletteColors[3] = ColorSpaceConverter.HSL2RGB(baseColor);
        }

        return paletteColors;
    }

    public static int GetNearestColor(int[] palette, int color) {
        return GetNearestColor(palette, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int GetNearestColor(int[] palette, int r, int g, int b) {
        // A null or empty palette gives back the requested color itself, made opaque.
        if (palette == null || palette.length == 0)
            return Color.rgb(r, g, b);
        else {
            int colorIndex = 0;
            // 1000 is above the largest possible distance of about 441.7, so the first entry
            // always sets the minimum; a strict comparison keeps the earliest of equally close
            // entries.
            double min = 1000;
            for (int i = 0; i < palette.length; i++) {
                double dev = StdDev(palette[i], r, g, b);
                if (dev < min) {
                    min = dev;
                    colorIndex = i;
                }
            }
            return palette[colorIndex];
        }
    }

    public static double StdDev(int c1, int c2) {
        return Math.sqrt((Color.red(c1) - Color.red(c2)) * (Color.red(c1) - Color.red(c2)) + (Color.green(c1) - Color.green(c2)) * (Color.green(c1) - Color.green(c2)) + (Color.blue(c1) - Color.blue(c2)) * (Color.blue(c1) - Color.blue(c2)));
    }

    public static double StdDev(int r1, int g1, int b1, int r2, int g2, int b2) {
        return Math.sqrt((r1 - r2) * (r1 - r2) + (g1 - g2) * (g1 - g2) + (b1 - b2) * (b1 - b2));
    }

    public static double StdDev(int c1, int r, int g, int b) {
        return Math.sqrt((Color.red(c1) - r) * (Color.red(c1) - r) + (Color.green(c1) - g) * (Color.green(c1) - g) + (Color.blue(c1) - b) * (Color.blue(c1) - b));
    }

    public static boolean IsEqual(int color, int r, int g, int b) {
        // Reuses color's own alpha, so only the RGB channels decide equality.
        return color == Color.argb(Color.alpha(color), r, g, b);
    }
}
