/*
 * Inverts each color channel of an ARGB pixel array in place, through a 256-entry lookup table of
 * 255 minus the value, and keeps alpha; for example, red 200 becomes 55.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Invert extends Filter {

    public Invert()
    {
        effectType=EffectType.Invert;
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {
            int[] inv=new int[256];
            for (int i=0;i<256;i++) { inv[i]=255-i; }

            int p;
            for (int i = 0; i < pix.length; i++) {
                p = pix[i];
                pix[i]=(pix[i] & 0xff000000) | ((inv[(p>>16)&0xff]<<16) & 0x00ff0000) | ((inv[(p>>8)&0xff]<<8) & 0x0000ff00) | (inv[p&0xff] & 0x000000ff);
            }
        } catch(Exception e){}

        // Returns null; the result is in pix.
        return null;
    }

}
