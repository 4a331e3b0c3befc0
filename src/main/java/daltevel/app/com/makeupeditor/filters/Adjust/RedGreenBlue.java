/*
 * Shifts the red, green, blue and alpha bytes toward 0 or 255, each by its own signed percent,
 * using ARGBBase.getValue. It rewrites pix in place and returns it, or returns null when all four
 * are zero. The optional gradient then fades the adjusted alpha from left to right across each
 * row. RandomValues leaves the gradient flag as it was set.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class RedGreenBlue extends ARGBBase{

    public RedGreenBlue() {
        effectType = EffectType.RedGreenBlue;
        intPar[0] = new IntParameter("Red", "%", 0, -100, 100);
        intPar[1] = new IntParameter("Green", "%", 0, -100, 100);
        intPar[2] = new IntParameter("Blue", "%", 0, -100, 100);
        intPar[3] = new IntParameter("Alpha", "%", 0, -100, 100);
        boolPar[0] = new BoolParameter("Gradient", false, true);
    }

    public void RandomValues(boolean mainActivity) {
        boolean gradient = boolPar[0].value;
        super.RandomValues(mainActivity);
        boolPar[0].value = gradient; //keep gradient checkbox out of randomization
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int rr = intPar[0].getValue();
            int gg = intPar[1].getValue();
            int bb = intPar[2].getValue();
            int aa = intPar[3].getValue();

            if (rr == 0 && gg == 0 && bb == 0 && aa == 0) {
                pix = null;
            } else {
                for (int i = 0; i < pix.length; i++) {
                    int p = pix[i];
                    int a = (p >> 24) & 0xff;
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;

                    // Red 100 with +20 becomes 131; with -20 it becomes 80.
                    int r = getValue((p >> 16) & 0xff, rr);
                    g = getValue(g, gg);
                    b = getValue(b, bb);
                    a = getValue(a, aa);

                    // The gradient runs after the alpha adjustment, so it scales the already
                    // shifted alpha.
                    if (boolPar[0].value) a = (i % width) * a / (width - 1);

                    pix[i] = (a << 24) & 0xff000000 | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
                }
            }
        } catch (Exception ex) {
        }

        return pix;
    }
}
