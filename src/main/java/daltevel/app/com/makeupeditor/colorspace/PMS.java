/*
 * Keeps a fixed table of eighteen named colours and, once when the class loads, sorts them by
 * Grayscale.grayValue into dark, non-dark and light lists. The static pickers then return the
 * colour value of one entry, chosen uniformly at random from the whole table or from one of the
 * lists.
 */
package daltevel.app.com.makeupeditor.colorspace;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import daltevel.app.com.makeupeditor.filters.Color.Grayscale;

/**
 * A table of named colours to draw random colours from, split by gray value as MyPalette measures
 * it.
 */
public class PMS {
    /**
     * Dark means a gray below 100 and light means a gray above 180; a gray from 100 to 180 is
     * non-dark but not light.
     */
    private static final int DARK = 100;
    private static final int LIGHT = 180;

    private static final PMSColor[] colors = {
            new PMSColor("Black", 0, 0, 0),
            new PMSColor("Navy", 0, 0, 128),
            new PMSColor("Blue", 0, 0, 255),
            new PMSColor("Maroon", 128, 0, 0),
            new PMSColor("Purple", 128, 0, 128),
            new PMSColor("Green", 0, 128, 0),
            new PMSColor("Red", 255, 0, 0),
            new PMSColor("Teal", 0, 128, 128),
            new PMSColor("Olive", 128, 128, 0),
            new PMSColor("Gray", 128, 128, 128),
            new PMSColor("Magenta", 255, 0, 255),
            new PMSColor("Orange", 255, 165, 0),
            new PMSColor("Lime", 0, 255, 0),
            new PMSColor("Cyan", 0, 255, 255),
            new PMSColor("Yellow", 255, 255, 0),
            new PMSColor("Silver", 192, 192, 192),
            new PMSColor("Pink", 255, 192, 203),
            new PMSColor("White", 255, 255, 255)
    };

    private static final List<PMSColor> dark = new ArrayList<PMSColor>();
    private static final List<PMSColor> nonDark = new ArrayList<PMSColor>();
    private static final List<PMSColor> light = new ArrayList<PMSColor>();

    static {
        for (PMSColor color : colors) {
            int gray = Grayscale.grayValue(color.color);
            if (gray < DARK)
                dark.add(color);
            else
                nonDark.add(color);
            // Tested apart from the dark split, so every light colour also sits in nonDark.
            if (gray > LIGHT)
                light.add(color);
        }
    }

    public static int RandomColor(Random random) {
        return colors[random.nextInt(colors.length)].color;
    }

    /**
     * Random.nextInt throws IllegalArgumentException for a bound of 0, so each getter needs its
     * list to hold at least one colour.
     */
    public static int GetDarkColor(Random random) {
        return dark.get(random.nextInt(dark.size())).color;
    }

    public static int GetNonDarkColor(Random random) {
        return nonDark.get(random.nextInt(nonDark.size())).color;
    }

    public static int GetLightColor(Random random) {
        return light.get(random.nextInt(light.size())).color;
    }
}
