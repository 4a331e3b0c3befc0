/*
 * Flips each pixel's HSL lightness while keeping hue, saturation and alpha: it converts to HSL,
 * replaces L with 1 minus L, and converts back into pix in place.
 */
package daltevel.app.com.makeupeditor.filters.Color;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;

public class InvertLuminance extends Filter {

    public InvertLuminance()
    {
        effectType=EffectType.InvertLuminance;
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        int p, a;
        HSL hsl;

        int i=0;
        while (i<pix.length) {

            try {
                p = pix[i];

                a=(p >> 24) & 0xff;
                hsl=ColorSpaceConverter.RGB2HSL((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);
                // L is treated as a 0..1 fraction, so 0.2 becomes 0.8 and 0.5 is unchanged.
                hsl.setL(1 - hsl.getL());
                pix[i]=ColorSpaceConverter.HSL2RGB(hsl,a);
                i++;

            } catch(Exception e){}
        }

        return null;
    }

}
