/*
 * Reorders the red, green and blue channels of each pixel in place according to the chosen list
 * entry, keeps alpha, and returns the same array.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;

public class RotateColors extends Filter {

    public RotateColors()
    {
        effectType=EffectType.RotateColors;
        // Entry order matters: the index selects the branch in Apply, so reordering these names
        // changes which permutation each label produces.
        listPar[0]=new ListParameter("Channels",0,new String[]{
            Filter.Name(EffectType.SwapBGR),
            Filter.Name(EffectType.SwapBRG),
            Filter.Name(EffectType.SwapGBR),
            Filter.Name(EffectType.SwapGRB),
            Filter.Name(EffectType.SwapRBG)
        },false);
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {
            int list = listPar[0].getValue();

            int p;
            int rr, gg, bb;
            int r, g, b;
            for (int i = 0; i < pix.length; i++) {
                p = pix[i];
                rr = (p >> 16) & 0xff;
                gg = (p >> 8) & 0xff;
                bb = p & 0xff;

                // Each name gives the source channels for the new red, green and blue. Index 0
                // (BGR) swaps red and blue, 1 is BRG, 2 is GBR, 3 is GRB and 4 is RBG. For
                // example, with index 2 the pixel (10, 20, 30) becomes (20, 30, 10).
                if (list == 0) {
                    r = bb;
                    g = gg;
                    b = rr;
                } else if (list == 1) {
                    r = bb;
                    g = rr;
                    b = gg;
                } else if (list == 2) {
                    r = gg;
                    g = bb;
                    b = rr;
                } else if (list == 3) {
                    r = gg;
                    g = rr;
                    b = bb;
                } else if (list == 4) {
                    r = rr;
                    g = bb;
                    b = gg;
                } else {
                    r = rr;
                    g = gg;
                    b = bb;
                }

                pix[i] = (pix[i] & 0xff000000) | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
            }
        } catch(Exception e){}

        return pix;
    }
}
