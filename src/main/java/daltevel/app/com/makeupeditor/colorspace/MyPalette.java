/*
 * Holds five colors twice: colors in the order given, and sorted ordered from lowest to highest
 * value returned by Grayscale.grayValue.
 */
package daltevel.app.com.makeupeditor.colorspace;

import daltevel.app.com.makeupeditor.filters.Color.Grayscale;

public class MyPalette {
    public int colors[] = null;
    public int sorted[] = null;

    public MyPalette(int c1, int c2, int c3, int c4, int c5) {
        colors = new int[]{c1, c2, c3, c4, c5};
        sorted = new int[]{c1, c2, c3, c4, c5};

        // Sort by gray value, darkest first
        int min;
        // Selection-style sort: each pass brings the lowest remaining gray value to position i;
        // equal gray values are not swapped.
        for (int i = 0; i < sorted.length - 1; i++) {
            min = Grayscale.grayValue(sorted[i]);
            for (int j = i + 1; j < sorted.length; j++) {
                if (Grayscale.grayValue(sorted[j]) < min) {
                    int swap = sorted[i];
                    sorted[i] = sorted[j];
                    sorted[j] = swap;
                    min = Grayscale.grayValue(sorted[i]);
                }
            }
        }

    }
}
