/*
 * Shifts hue and scales saturation and luminance of packed ARGB pixels through an HSL round trip.
 * It writes back in place and returns the same array, or returns null when all three offsets are
 * zero. An optional gradient fades alpha across each row. RandomValues randomizes the inherited
 * parameters but restores the gradient flag.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class HSLCorrection extends Filter{

    public HSLCorrection() {
        effectType = EffectType.HSLCorrection;
        intPar[0] = new IntParameter("Hue", 0, -180, 180);
        intPar[1] = new IntParameter("Saturation", "%", 0, -100, 100);
        intPar[2] = new IntParameter("Luminance", "%", 0, -100, 100);
        boolPar[0] = new BoolParameter("Gradient", false, true);
    }

    public void RandomValues(boolean mainActivity) {
        boolean gradient = boolPar[0].value;
        super.RandomValues(mainActivity);
        boolPar[0].value = gradient; //keep gradient checkbox out of randomization
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int h = intPar[0].getValue();
            int s = intPar[1].getValue();
            int v = intPar[2].getValue();

            if (h == 0 && s == 0 && v == 0) {
                pix = null;
            } else {
                for (int i = 0; i < pix.length; i++) {
                    int p = pix[i];
                    int a = (p >> 24) & 0xff;

                    HSL hsl = ColorSpaceConverter.RGB2HSL((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);
                    // The hue offset (-180..180) is added directly, with no wrapping done here.
                    hsl.setH(hsl.getH() + h);
                    hsl.setS(getValue(hsl.getS(), s));
                    hsl.setL(getValue(hsl.getL(), v));

                    // Gradient scales alpha by column: with width 101, x = 0 gives 0, x = 50 gives
                    // half, and x = 100 keeps the full alpha.
                    if (boolPar[0].value) a = (i % width) * a / (width - 1);
                    pix[i] = ColorSpaceConverter.HSL2RGB(hsl, a);
                }
            }
        } catch (Exception ex) {
        }

        return pix;
    }

    /**
     * Moves a value toward 0 for a negative factor or toward 1 for a positive one; saturation 0.5
     * with factor 40 gives 0.7.
     */
    private float getValue(float value, int factor) {
        if (factor < 0) value = value + factor * value / 100f;
        else if (factor > 0) value = value + (1 - value) * factor / 100f;
        return value;
    }
}
