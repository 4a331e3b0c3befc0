/*
 * Remaps each colour channel through a sine-shaped curve, in place: srcPixels receives the new
 * values, alpha is kept, and the method returns null.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Psychedelic extends Filter {

    public Psychedelic() {
        effectType = EffectType.Psychedelic;

        intPar[0] = new IntParameter("Amount", 50, 0, 100);//Psychedelic - Amount
        intPar[1] = new IntParameter("Frequency", 20, 0, 40);//Psychedelic - Frequency
    }

    @Override
    public int[] Apply(int[] srcPixels, int w, int h) {
        try {
            int amount = intPar[0].getValue();
            int frequency = intPar[1].getValue();

            int[] lut = new int[256];
            for (int i = 0; i < 256; i++) {
                // The angle makes frequency/10 full turns across 0..255. Where the sine is
                // positive, the value moves toward 255 by (255-i)*sin*amount/100, otherwise toward
                // 0 by i*sin*amount/100. Example with frequency 20 and amount 50: i = 32 gives a
                // sine near 1, so 32 + 223*0.5 = 143. An amount or frequency of 0 leaves values
                // unchanged.
                if (Math.sin((i / 255.0) * 2 * Math.PI * frequency / 10.0) >= 0)
                    lut[i] = (int) Math.min(255, Math.max(0, i + (255 - i) * Math.sin((i / 255.0) * 2 * Math.PI * frequency / 10.0) * amount / 100.0));
                else
                    lut[i] = (int) Math.min(255, Math.max(0, i + i * Math.sin((i / 255.0) * 2 * Math.PI * frequency / 10.0) * amount / 100.0));
            }

            for (int i = 0; i < srcPixels.length; i++) {
                int p = srcPixels[i];
                int r = (p >> 16) & 0xFF;
                int g = (p >> 8) & 0xFF;
                int b = p & 0xFF;
                srcPixels[i] = (0xFF000000 & p)
                        | ((lut[r] << 16) & 0xFF0000)
                        | ((lut[g] << 8) & 0xFF00)
                        | (lut[b] & 0xFF);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
