/*
 * Adjusts each pixel's cyan, magenta, yellow and key amounts by signed percents, going from RGB to
 * CMYK and back through ColorSpaceConverter. Pixels are rewritten in place and the same array is
 * returned. When all four factors are zero it returns null and leaves pix untouched.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.CMYK;
import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

/**
 * Changes the amount of Cyan/Magenta/Yellow/Black inks
 * Cyan/Magenta/Yellow/Black -100...+100%
 */
public class CyanMagentaYellowKey extends Filter {
    public CyanMagentaYellowKey() {
        effectType = EffectType.CyanMagentaYellowKey;
        intPar[0] = new IntParameter("Cyan", "%", 0, -100, 100);
        intPar[1] = new IntParameter("Magenta", "%", 0, -100, 100);
        intPar[2] = new IntParameter("Yellow", "%", 0, -100, 100);
        intPar[3] = new IntParameter("Key", "%", 0, -100, 100);
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int c = intPar[0].getValue();
            int m = intPar[1].getValue();
            int y = intPar[2].getValue();
            int k = intPar[3].getValue();

            if (c == 0 && m == 0 && y == 0 && k == 0) {
                pix = null;
            } else {

                for (int i = 0; i < pix.length; i++) {
                    int p = pix[i];
                    int a = (p >> 24) & 0xff;
                    CMYK cmyk = ColorSpaceConverter.RGB2CMYK((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);

                    cmyk.setC(getValue(cmyk.getC(), c));
                    cmyk.setM(getValue(cmyk.getM(), m));
                    cmyk.setY(getValue(cmyk.getY(), y));
                    cmyk.setK(getValue(cmyk.getK(), k));

                    // The alpha read before the conversion is passed back, so only colour changes.
                    pix[i] = ColorSpaceConverter.CMYK2RGB(cmyk, a);
                }
            }
        } catch (Exception ex) {
        }

        return pix;
    }

    /**
     * Same rule as ARGBBase.getValue, but the value moves toward 0 or toward 1: C = 0.4 with
     * factor 50 becomes 0.7, and with factor -50 becomes 0.2.
     */
    private double getValue(double value, int factor) {
        if (factor < 0) value = value + factor * value / 100.0;
        else if (factor > 0) value = value + (1 - value) * factor / 100.0;
        return value;
    }
}
