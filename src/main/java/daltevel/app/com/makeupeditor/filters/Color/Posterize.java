/*
 * Reduces each color channel to multiples of a step size through a lookup table, working in place
 * in the pixel array and keeping alpha.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Posterize extends Filter {

    public Posterize() {
        this(180);
    }

    public Posterize(int levels)
    {
        effectType=EffectType.Posterize;
        intPar[0]=new IntParameter("Levels",levels,1,255);
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {
            int[] lvs = new int[256];

            // A higher Levels value gives a smaller step, and the default 180 gives a step of 76.
            // Values past half a step round up, capped at 255, so 100 maps to 76 and 120 maps to
            // 152.
            int levels = 256 - intPar[0].getValue();

            for (int i = 0; i < 256; i++) {
                if ((i % levels) > (levels / 2)) lvs[i] = Math.min(255, ((i / levels) + 1) * levels);
                else lvs[i] = (i / levels) * levels;
            }

            int p;
            for (int i = 0; i < pix.length; i++) {
                p = pix[i];
                pix[i] = (pix[i] & 0xff000000) | (lvs[(p >> 16) & 0xff] << 16 & 0x00ff0000) | (lvs[(p >> 8) & 0xff] << 8 & 0x0000ff00) | ((lvs[p & 0xff]) & 0x000000ff);
            }
        } catch(Exception e){}

        return null;
    }

}
