package daltevel.app.com.makeupeditor.colorspace;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.util.MyMath;

public class ColorSpaceConverter {
    /**
     * Channels are expected in 0-255; the result has C, M, Y, K each in 0-1. Example: red
     * (255,0,0) gives C=0, M=1, Y=1, K=0.
     */
    public static CMYK RGB2CMYK(int red, int green, int blue){
        float computedC = 0;
        float computedM = 0;
        float computedY = 0;
        float computedK = 0;

        computedC = 255 - red;
        computedM = 255 - green;
        computedY = 255 - blue;

        computedC /= 255.0F;
        computedM /= 255.0F;
        computedY /= 255.0F;

        computedK = Math.min(computedC, Math.min(computedM, computedY));
        // Pure black makes 1 - K zero, so it returns directly instead of dividing by zero.
        if (computedK == 1) {
            return new CMYK(0.0, 0.0, 0.0, 1.0);
        } else {
            return new CMYK((computedC - computedK) / (1 - computedK),
                    (computedM - computedK) / (1 - computedK),
                    (computedY - computedK) / (1 - computedK), computedK);
        }
    }

    public static int CMYK2RGB(CMYK cmyk, int alpha) {
        int computedR = 0;
        int computedG = 0;
        int computedB = 0;

        // Values are truncated, not rounded, so a round trip through RGB2CMYK can come back one
        // lower, e.g. 254 instead of 255.
        computedR = (int)(255 * (1 - cmyk.getC()) * (1 - cmyk.getK()));
        computedG = (int)(255 * (1 - cmyk.getM()) * (1 - cmyk.getK()));
        computedB = (int)(255 * (1 - cmyk.getY()) * (1 - cmyk.getK()));

        return Color.argb(alpha, computedR, computedG, computedB);
    }

    /**
     * Converts a r g b color to a h s l color
     *
     * @param rgbColor
     *            the original color in RGB
     * @return the resulting color in HSL
     */
    public static HSL RGB2HSL(int rgbColor) {
        return RGB2HSL(Color.red(rgbColor), Color.green(rgbColor), Color.blue(rgbColor));
    }
    /**
     * Converts a r g b color to a h s l color
     *
     * @param r 0 - 255
     * @param g 0 - 255
     * @param b 0 - 255
     * @return the resulting color in HSL
     */
    public static HSL RGB2HSL(int r, int g, int b) {
        HSL color = new HSL();

        float min, max, delta;
        float var_R = r / 255F;
        float var_G = g / 255F;
        float var_B = b / 255F;

        // Min
        min = Math.min(Math.min(var_R, var_G), var_B);
        // Max
        max = MyMath.max(var_R, var_G, var_B);
        // Delta
        delta = max - min;

        // Lightness
        color.setL((max + min) / 2F);

        // With no chroma, hue is undefined and the saturation formulas would divide by zero, so
        // both are fixed at 0.
        if (delta == 0) {
            // Gray, no chroma
            color.setH(0F);
            color.setS(0F);
        } else {
            // Saturation
            if (color.getL() < 0.5)
                color.setS(delta / (max + min));
            else
                color.setS(delta / (2F - max - min));

            // Each del term is the channel's distance from max, scaled so that the differences
            // below give hue as a fraction of a turn.
            float delR = ((max - var_R) / 6F + delta / 2F) / delta;
            float delG = ((max - var_G) / 6F + delta / 2F) / delta;
            float delB = ((max - var_B) / 6F + delta / 2F) / delta;

            // Hue in the range 0 - 1
            float hue;
            // The largest channel picks the hue sector: red is centred on 0, green on 1/3, blue on
            // 2/3. When channels tie, red wins over green and green over blue.
            if (var_R == max)
                hue = delB - delG;
            else if (var_G == max)
                hue = (1F / 3F) + delR - delB;
            else
                hue = (2F / 3F) + delG - delR;

            // Brings the hue back into 0-1. Example: magenta (255,0,255) gives -1/6 here, which
            // becomes 5/6, i.e. 300 degrees.
            if (hue < 0)
                hue += 1;
            else if (hue > 1)
                hue -= 1;

            color.setH(360F * hue);
        }

        return color;
    }

    /**
     * Converts an h s l color to an r g b r color
     *
     * @param hsl
     *            the color in HSL
     * @return the resulting color in RGB
     */
    public static int HSL2RGB(HSL hsl) {
        return HSL2RGB(hsl, 255);
    }
    /**
     * Converts a hsl color to an r g b color
     *
     * @param hsl
     *            the color in HSL
     * @param alpha
     *            the alpha of the resulting color
     * @return the resulting color in RGB
     */
    public static int HSL2RGB(HSL hsl, int alpha) {
        int color;

        // Ligthness
        if (hsl.getS() == 0) {
            int iValue = (int) (255F * hsl.getL());
            color = Color.argb(alpha, iValue, iValue,
                    iValue);
        } else {
            // Hue is stored in degrees but used here as a fraction of a turn.
            float h = hsl.getH() / 360;

            float v1, v2;

            if (hsl.getL() < 0.5)
                v2 = hsl.getL() * (1 + hsl.getS());
            else
                v2 = (hsl.getL() + hsl.getS())
                        - (hsl.getS() * hsl.getL());

            v1 = 2 * hsl.getL() - v2;

            // Red and blue are sampled a third of a turn on either side of the hue. Hue2RGB wraps
            // any offset that falls outside 0-1.
            float r = Hue2RGB(v1, v2, h + (1F / 3F));
            float g = Hue2RGB(v1, v2, h);
            float b = Hue2RGB(v1, v2, h - (1F / 3F));

            color = Color.argb(alpha, (int) (255F * r), (int)(255F * g),
                    (int)(255F * b));
        }

        return color;
    }

    /**
     * Piecewise-linear ramp over one turn: rising over the first sixth, flat at v2 up to one half,
     * falling until two thirds, then v1.
     */
    private static float Hue2RGB(float v1, float v2, float vH) {
        if (vH < 0)
            vH += 1;

        if (vH > 1)
            vH -= 1;

        if ((6 * vH) < 1)
            return (v1 + (v2 - v1) * 6 * vH);

        if ((2 * vH) < 1)
            return (v2);

        if ((3 * vH) < 2)
            return (v1 + (v2 - v1) * ((2F / 3F) - vH) * 6);

        return v1;
    }
}
