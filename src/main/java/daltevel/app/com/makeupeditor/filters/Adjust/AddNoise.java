/*
 * Adds random per-pixel noise to packed ARGB pixels in place, keeps each pixel's alpha, and
 * returns null rather than a new array. Amount is a percent from 0 to 100. In colour mode each
 * channel gets its own independent offset. In monochromatic mode one random fraction applies to
 * all three channels, so a pixel only lightens or darkens.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class AddNoise extends Filter {

    public AddNoise() {
        effectType = EffectType.AddNoise;
        intPar[0] = new IntParameter("Amount", "%", 20, 0, 100);
        boolPar[0] = new BoolParameter("Monochromatic", false);
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            int amount = intPar[0].getValue();
            boolean monochromatic = boolPar[0].value;

            // Spread of the colour-mode offset: amount 20 gives f = 102, so each channel shifts by
            // a value in -51..50 before clamping.
            int f = amount * 512 / 100;
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) {
                    int p = pix[y * width + x];
                    int r = (p >> 16) & 0xff;
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;

                    if (monochromatic) {
                        // Amount 30 gives d in 0..0.29; a coin flip then scales the channels by 1
                        // - d or moves each one d of the way toward 255. Amount 0 makes nextInt
                        // throw here, and f = 0 does the same in colour mode; the empty catch
                        // swallows it, so pix stays unchanged.
                        float d = rand.nextInt(amount) / 100f;
                        float di = 1f - d;
                        if (rand.nextBoolean()) {
                            r = MyMath.ClampToByte(r * di);
                            g = MyMath.ClampToByte(g * di);
                            b = MyMath.ClampToByte(b * di);
                        } else {
                            r = MyMath.ClampToByte(r + (255 - r) * d);
                            g = MyMath.ClampToByte(g + (255 - g) * d);
                            b = MyMath.ClampToByte(b + (255 - b) * d);
                        }
                    } else {
                        r = MyMath.ClampToByte(r + rand.nextInt(f) - f / 2);
                        g = MyMath.ClampToByte(g + rand.nextInt(f) - f / 2);
                        b = MyMath.ClampToByte(b + rand.nextInt(f) - f / 2);
                    }
                    pix[y * width + x] = (p & 0xff000000) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
                }

        } catch (Exception ex) {
        }

        return null;
    }
}
