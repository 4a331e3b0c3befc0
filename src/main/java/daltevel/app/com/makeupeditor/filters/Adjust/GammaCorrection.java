package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

/**
 * Makes the image appear either lighter or darker by amplifying or attenuating the brightness of the middle-tones (grays). Black and white are unchanged.
 * With a gamma > 1.0 the picture becomes lighter, with gamma less than 1.0 it becomes darker.
 * Gamma correction by 10 ... 999%
 */
public class GammaCorrection extends Filter {

    public GammaCorrection() {
        Init(100);
    }

    public GammaCorrection(int gamma) {
        Init(gamma);
    }

    private void Init(int gamma) {
        effectType = EffectType.GammaCorrection;
        intPar[0] = new IntParameter("Gamma", gamma, 10, 999);
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int gamma = intPar[0].getValue();

            // Gamma 100 is identity and returns null without touching pix.
            if (gamma == 100) {
                pix = null;
            } else {
                int[] table = new int[256];
                // The exponent is the inverse of gamma/100, so gamma 200 gives i/255 raised to
                // 0.5, which lightens.
                double gam = 1.0 / (gamma / 100.0);
                // A 256-entry lookup table computes pow once per level instead of once per pixel;
                // +0.5 rounds, and min keeps 255 as the top.
                for (int i = 0; i < 256; i++) table[i] = Math.min(255, (int) (Math.pow(i / 255.0, gam) * 255.0 + 0.5));

                for (int i = 0; i < pix.length; i++) {
                    int p = pix[i];
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;
                    pix[i] = (p & 0xff000000) | ((table[(p >> 16) & 0xff] << 16) & 0xff0000) | ((table[g] << 8) & 0xff00) | (table[b] & 0xff);
                }
            }
        } catch (Exception ex) {
        }

        return pix;
    }
}
