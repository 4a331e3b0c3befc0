/*
 * Scales the alpha byte of every pixel in place by a signed percent through ARGBBase.getValue and
 * keeps RGB. -100 clears alpha, +100 makes it opaque, and 0 skips the loop. It returns null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Opacity extends ARGBBase{

    public Opacity() {
        effectType = EffectType.Opacity;
        intPar[0] = new IntParameter("Alpha", "%", 0, -100, 100);
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int alpha = intPar[0].getValue();

            if (alpha != 0) {

                for (int i = 0; i < pix.length; i++) {
                    int p = pix[i];
                    pix[i] = (p & 0xffffff) | ((getValue((p >> 24) & 0xff, alpha) << 24) & 0xff000000);
                }
            }
        } catch (Exception ex) {
        }

        return null;
    }
}
