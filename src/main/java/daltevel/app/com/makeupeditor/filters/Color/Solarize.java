/*
 * Inverts each color channel at or above a level set by Factor, which gives a solarized look. It
 * works in place, keeps alpha, and returns the same array.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Solarize extends Filter {

    public Solarize()
    {
        effectType=EffectType.Solarize;
        intPar[0]=new IntParameter("Factor",64,0,128);
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {
            int factor = intPar[0].getValue();

            int p;
            int r, g, b;
            for (int i = 0; i < pix.length; i++) {
                p = pix[i];

                r = (p >> 16) & 0xff;
                g = (p >> 8) & 0xff;
                b = p & 0xff;

                // The lower bound is 128 minus factor, and each channel is tested on its own. With
                // factor 64, a channel of 100 becomes 155, while a channel of 50 stays unchanged.
                if (r >= (128 - factor) && r <= (factor + 1 << 7)) {
                    r = 255 - r;
                }
                if (g >= (128 - factor) && g <= (factor + 1 << 7)) {
                    g = 255 - g;
                }
                if (b >= (128 - factor) && b <= (factor + 1 << 7)) {
                    b = 255 - b;
                }

                pix[i] = (pix[i] & 0xff000000) | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
            }
        } catch(Exception e){}

        return pix;
    }

}
