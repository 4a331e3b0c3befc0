/*
 * Maps each pixel to two colors by comparing its luminance, taken from Grayscale's weight tables,
 * with a threshold, and smooths a 10-unit band just above it. In opaque mode dark pixels take the
 * foreground color, bright ones take the background color, and the band blends between them. In
 * transparent mode the bright side becomes fully transparent and the band fades alpha instead.
 * Results are written into pix in place, and the same array is returned.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ThresholdParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;

public class Threshold extends Filter {

    public Threshold()
    {
        effectType=EffectType.Threshold;

        intPar[0]=new ThresholdParameter();

        boolPar[0]=new BoolParameter("Swap colors",false);
        boolPar[1]=new TransparentParameter(false);

        colorPar[0]=new ColorParameter("Foreground",Color.BLACK);
        colorPar[1]=new BackColorParameter();
    }

    /**
     * Builds the default parameters first, then overrides only the threshold.
     */
    public Threshold(int threshold)
    {
        this();
        intPar[0].setValue(threshold);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        // Randomizing resets Swap colors and draws the foreground and background colors from PMS
        // using the shared rand.
        boolPar[0].value=false;
        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {
            int threshold = intPar[0].getValue();
            boolean invert = boolPar[0].value;
            boolean transparent = boolPar[1].value;

            int r1 = colorPar[0].getRed();
            int g1 = colorPar[0].getGreen();
            int b1 = colorPar[0].getBlue();
            int r2 = colorPar[1].getRed();
            int g2 = colorPar[1].getGreen();
            int b2 = colorPar[1].getBlue();

            // The swap exchanges the two colors for the opaque path only. The transparent path
            // reads just r1, g1 and b1, and uses invert to flip which side is transparent.
            if (invert && !transparent) {
                int r = r1;
                int g = g1;
                int b = b1;
                r1 = r2;
                g1 = g2;
                b1 = b2;
                r2 = r;
                g2 = g;
                b2 = b;
            }

            float[] rg = Grayscale.redValues();
            float[] gg = Grayscale.greenValues();
            float[] bg = Grayscale.blueValues();

            int p;

            if (!transparent) {
                float gray, d;
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];
                    gray = rg[(p >> 16) & 0xff] + gg[(p >> 8) & 0xff] + bg[p & 0xff];

                    if (gray < threshold) {
                        pix[i] = (p & 0xff000000) | ((r1 << 16) & 0x00ff0000) | ((g1 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
                    } else if (gray - threshold <= 10f) {
                        // blend the two colors just above the threshold
                        d = gray - threshold;
                        // d runs from 0 to 10, so the blend moves from the first color to the
                        // second. With foreground red 0, background red 200 and d = 5, red is 100.
                        // Source alpha is kept.
                        pix[i] = (p & 0xff000000)
                                | ((((int) ((r2 * d + (10f - d) * r1) / 10f)) << 16) & 0x00ff0000)
                                | ((((int) ((g2 * d + (10f - d) * g1) / 10f)) << 8) & 0x0000ff00)
                                | (((int) ((b2 * d + (10f - d) * b1) / 10f)) & 0x000000ff);
                    } else {
                        pix[i] = (p & 0xff000000) | ((r2 << 16) & 0x00ff0000) | ((g2 << 8) & 0x0000ff00) | (b2 & 0x000000ff);
                    }
                }
            } else {
                // Here gray is truncated to int before the comparisons, unlike the float gray in
                // the opaque loop.
                int gray;
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];
                    gray = (int) (rg[(p >> 16) & 0xff] + gg[(p >> 8) & 0xff] + bg[p & 0xff]);

                    if (invert) {
                        if (gray < threshold) {
                            // With swap on, dark pixels become fully transparent, and bright ones
                            // keep the foreground color with their own alpha.
                            pix[i] = 0;
                        } else if (gray - threshold <= 10) {
                            // Alpha rises across the band, replacing the source alpha: gray 5
                            // above the threshold gives 5 * 255 / 10 = 127.
                            pix[i] = ((((gray - threshold) * 255 / 10) << 24) & 0xff000000) | ((r1 << 16) & 0x00ff0000) | ((g1 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
                        } else {
                            pix[i] = (p & 0xff000000) | ((r1 << 16) & 0x00ff0000) | ((g1 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
                        }
                    } else if (gray < threshold) {
                        pix[i] = (p & 0xff000000) | ((r1 << 16) & 0x00ff0000) | ((g1 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
                    } else if (gray - threshold <= 10) {
                        // Without swap, alpha falls across the band instead: 5 above the threshold
                        // gives 255 - 127 = 128.
                        pix[i] = (((255 - (gray - threshold) * 255 / 10) << 24) & 0xff000000) | ((r1 << 16) & 0x00ff0000) | ((g1 << 8) & 0x0000ff00) | (b1 & 0x000000ff);
                    } else {
                        // Bright pixels become 0, which is fully transparent black; the background
                        // color is never used in this mode.
                        pix[i] = 0;
                    }
                }
            }
        } catch(Exception e){}

        return pix;
    }
}
