/*
 * Tints pixels with a sepia tone. It first grays the array with a default Grayscale filter, then
 * shifts each gray value into warm red, green and blue offsets. It blends the result with the gray
 * by strength, in place, and returns the same array.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Sepia extends Filter {

    public Sepia()
    {
        effectType=EffectType.Sepia;
        intPar[0]=new IntParameter("Strength","%",80,0,100);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        setRandomInt(0,50,100);
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {

            // pix is overwritten with gray, so r, g and b below are gray values, not the original
            // colors.
            Grayscale grayscale=new Grayscale();
            grayscale.Apply(pix, w, h);

            int strength = intPar[0].getValue();
            int rest = 100-strength;

            float[] rt=new float[256];
            float[] gt=new float[256];
            float[] bt=new float[256];
            // These weights sum to 1, so for a gray pixel t equals its gray value, up to float
            // truncation.
            for (int i=0;i<256;i++)
            {
                rt[i]=0.299f * i;
                gt[i]=0.587f * i;
                bt[i]=0.114f * i;
            }

            int p;
            int t;
            int r, g, b, rr, gg, bb;
            for (int i = 0; i < pix.length; i++) {
                p = pix[i];

                r = (p >> 16) & 0xff;
                g = (p >> 8) & 0xff;
                b = p & 0xff;

                t = (int)(rt[r] + gt[g] + bt[b]);

                // Red is raised and blue is lowered the most: gray 100 gives (149, 86, 44), with
                // clamps at 255 and 0.
                rr = t > 206 ? 255 : t + 49;
                gg = t < 14 ? 0 : t - 14;
                bb = t < 56 ? 0 : t - 56;

                // The blend mixes with the gray pixel, so strength 0 yields a gray image, not the
                // original colors.
                if (strength<100) {
                    rr = (rr * strength + r * rest) / 100;
                    gg = (gg * strength + g * rest) / 100;
                    bb = (bb * strength + b * rest) / 100;
                }

                pix[i] = (p & 0xff000000) | ((rr << 16) & 0x00ff0000) | ((gg << 8) & 0x0000ff00) | (bb & 0x000000ff);
            }
        } catch(Exception e){}

        return pix;
    }
}
