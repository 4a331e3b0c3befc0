/*
 * Converts pixels to luminance gray using the weights 0.2126, 0.7152 and 0.0722, optionally
 * blended with the original color and optionally inverted. Because the weights sum to 1, gray
 * stays within 0..255. Apply works in place on an ARGB int array and returns null. Other filters
 * reuse the static weight tables to compute the same luminance.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Grayscale extends Filter {

    public Grayscale()
    {
        effectType=EffectType.Grayscale;
        intPar[0]=new IntParameter("Strength","%",100,0,100);
        boolPar[0]=new BoolParameter("Invert",false);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        setRandomInt(0,50,100);
        // Randomizing never turns on Invert.
        boolPar[0].value=false;
    }

    /**
     * Per-color version of the same weighted sum the tables below give, truncated to int.
     */
    public static int grayValue(int color)
    {
        return (int)(0.2126f * Color.red(color) + 0.7152f * Color.green(color) + 0.0722f * Color.blue(color));

        //1. converts srgb to Y
        //2. different than mean of RGB
    }

    /**
     * Each table holds one weight times 0..255, so Apply replaces three multiplications per pixel
     * with three lookups; the arrays are rebuilt on every call.
     */
    public static float[] redValues()
    { float[] gray=new float[256]; for (int i=0;i<256;i++) { gray[i]=0.2126f * i; } return gray; }

    public static float[] greenValues()
    { float[] gray=new float[256]; for (int i=0;i<256;i++) { gray[i]=0.7152f * i; } return gray; }

    public static float[] blueValues()
    { float[] gray=new float[256];for (int i=0;i<256;i++) { gray[i]=0.0722f * i; } return gray; }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {

            int strength = intPar[0].getValue();
            int rest = 100 - strength;
            // Invert is applied after the blend, so it flips the mixed color, not the original.
            boolean invert = boolPar[0].value;

            float[] rg = redValues();
            float[] gg = greenValues();
            float[] bg = blueValues();

            int p;
            int r, g, b;
            int gray;

            // Strength 100 takes the second loop, which skips the blend arithmetic and writes the
            // same gray to all three channels.
            if (strength < 100) {
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];

                    r = (p >> 16) & 0xff;
                    g = (p >> 8) & 0xff;
                    b = p & 0xff;

                    gray = (int) (rg[r] + gg[g] + bg[b]);

                    // For example, strength=50, r=200, gray=100 gives (5000+10000)/100 = 150.
                    r = (gray * strength + r * rest) / 100;
                    g = (gray * strength + g * rest) / 100;
                    b = (gray * strength + b * rest) / 100;

                    if (invert) {
                        pix[i] = (pix[i] & 0xff000000) | (((255 - r) << 16) & 0x00ff0000) | (((255 - g) << 8) & 0x0000ff00) | ((255 - b) & 0x000000ff);
                    } else {
                        // Alpha is carried over from the source pixel in every branch.
                        pix[i] = (pix[i] & 0xff000000) | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
                    }
                }
            } else {
                for (int i = 0; i < pix.length; i++) {
                    p = pix[i];
                    gray = (int) (rg[(p >> 16) & 0xff] + gg[(p >> 8) & 0xff] + bg[p & 0xff]);

                    if (invert) {
                        gray = 255 - gray;
                    }

                    pix[i] = (pix[i] & 0xff000000) | ((gray << 16) & 0x00ff0000) | ((gray << 8) & 0x0000ff00) | (gray & 0x000000ff);
                }
            }
        } catch(Exception e){}

        // The result is the modified pix array; null is returned rather than the array.
        return null;
    }
}
