/*
 * Fills the image with a bilinear blend of four corner colours. Each row first interpolates its
 * left and right edge colours vertically, then each pixel interpolates between those two
 * horizontally. Pixels are written into data in place, and the returned array carries only the
 * opacity.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;

public class FourColorGradient extends Filter{

    public FourColorGradient() {
        effectType = EffectType.FourColorGradient;
        intPar[0] = new OpacityParameter();

        colorPar[1] = new ColorParameter("Top Left", Color.rgb(255, 255, 0));
        colorPar[2] = new ColorParameter("Top Right", Color.rgb(255, 0, 0));
        colorPar[3] = new ColorParameter("Bottom Left", Color.rgb(0, 255, 255));
        colorPar[4] = new ColorParameter("Bottom Right", Color.rgb(0, 0, 255));

        if (effectType == EffectType.GrammyArt)
            colorPar[0] = new ColorParameter("Backcolor", Color.WHITE);
    }
    /**
     * Half the time all four corners are random; otherwise, at even odds, dark corners sit on the
     * top-left to bottom-right diagonal or on the other diagonal.
     */
    @Override
    public void RandomValues(boolean mainActivity) {
        if (rand.nextBoolean()) {
            colorPar[1].setValue(PMS.RandomColor(rand));
            colorPar[2].setValue(PMS.RandomColor(rand));
            colorPar[3].setValue(PMS.RandomColor(rand));
            colorPar[4].setValue(PMS.RandomColor(rand));
        }
        else if (rand.nextBoolean()) {
            colorPar[1].setValue(PMS.GetDarkColor(rand));
            colorPar[2].setValue(PMS.GetNonDarkColor(rand));
            colorPar[3].setValue(PMS.GetNonDarkColor(rand));
            colorPar[4].setValue(PMS.GetDarkColor(rand));
        }
        else {
            colorPar[1].setValue(PMS.GetNonDarkColor(rand));
            colorPar[2].setValue(PMS.GetDarkColor(rand));
            colorPar[3].setValue(PMS.GetDarkColor(rand));
            colorPar[4].setValue(PMS.GetNonDarkColor(rand));
        }
    }

    @Override
    public int[] Apply(int[] data, int w, int h) {
        try {
            int r0 = 0, g0 = 0, b0 = 0;
            // The background channels stay 0 unless colorPar[0] exists.
            if (colorPar[0] != null) {
                r0 = colorPar[0].getRed();
                g0 = colorPar[0].getGreen();
                b0 = colorPar[0].getBlue();
            }

            float r1 = colorPar[1].getRed();
            float g1 = colorPar[1].getGreen();
            float b1 = colorPar[1].getBlue();
            float r2 = colorPar[2].getRed();
            float g2 = colorPar[2].getGreen();
            float b2 = colorPar[2].getBlue();
            float r3 = colorPar[3].getRed();
            float g3 = colorPar[3].getGreen();
            float b3 = colorPar[3].getBlue();
            float r4 = colorPar[4].getRed();
            float g4 = colorPar[4].getGreen();
            float b4 = colorPar[4].getBlue();
            float r11, r22, g11, g22, b11, b22;
            float r, g, b;

            // The weight y/(h-1) moves from the top colours to the bottom ones, so in a 5-row
            // image row 2 is half of each.
            for (int y = 0; y < h; y++) {
                // left and right edge colors of this row
                r11 = (r1 * (h - 1 - y) + y * r3) / (h - 1);
                g11 = (g1 * (h - 1 - y) + y * g3) / (h - 1);
                b11 = (b1 * (h - 1 - y) + y * b3) / (h - 1);

                r22 = (r2 * (h - 1 - y) + y * r4) / (h - 1);
                g22 = (g2 * (h - 1 - y) + y * g4) / (h - 1);
                b22 = (b2 * (h - 1 - y) + y * b4) / (h - 1);

                for (int x = 0; x < w; x++) {
                    // At x=0 the pixel takes the left edge colour exactly and at x=w-1 the right
                    // one; min caps each channel at 255.
                    r = Math.min(255, (r11 * (w - 1 - x) + x * r22) / (w - 1));
                    g = Math.min(255, (g11 * (w - 1 - x) + x * g22) / (w - 1));
                    b = Math.min(255, (b11 * (w - 1 - x) + x * b22) / (w - 1));

                    // For GrammyArt, a negative opacity replaces the gradient with the background
                    // colour.
                    if (effectType == EffectType.GrammyArt) {
                        int alfa = intPar[0].getValue();
                        r = (alfa >= 0? r : r0);
                        g = (alfa >= 0? g : g0);
                        b = (alfa >= 0? b : b0);
                    }

                    // The cast truncates the fraction, and the mask keeps the low 8 bits.
                    int rv = ((int) r) & 0xFF;
                    int gv = ((int) g) & 0xFF;
                    int bv = ((int) b) & 0xFF;
                    data[y * w + x] = 0xff000000 | ((rv << 16) & 0xFF0000) | ((gv << 8) & 0x00FF00) | (bv & 0x0000FF);
                }
            }

        } catch (Exception e) {}
        // An opacity of 100 or more returns null; otherwise a one-element array holds it, so 60
        // gives {60}. The same return happens after a swallowed exception.
        return (intPar[0].getValue() >= 100 ? null : new int[]{intPar[0].getValue()});
    }
}
