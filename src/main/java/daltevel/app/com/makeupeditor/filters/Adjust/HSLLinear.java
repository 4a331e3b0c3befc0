/*
 * Remaps HSL luminance linearly from an input range to an output range and clamps values outside
 * it; hue, saturation and alpha pass through. setBrightness and setContrast each replace both
 * ranges, so only the last setter called on an instance takes effect. Apply rewrites pix in place
 * and returns null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.colorspace.ColorSpaceConverter;
import daltevel.app.com.makeupeditor.colorspace.HSL;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyMath;

public class HSLLinear extends Filter{
    private RangeD inLuminance = new RangeD(0, 1);
    private RangeD outLuminance = new RangeD(0, 1);

    public class RangeD {
        public float Min;
        public float Max;

        public RangeD(float min, float max)
        {
            Min = min;
            Max = max;
        }
    }

    /**
     * Factor 0.25 maps input 0..0.75 onto 0.25..1, so luminance 0.5 becomes 0.75. A negative
     * factor instead lowers the output top. At factor 1 the input range collapses to 0..0 and
     * every pixel takes luminance 1.
     */
    public void setBrightness(float value) {
        float factor = MyMath.Clamp(value, -1.0f, 1.0f);
        if (factor > 0.0f) {
            inLuminance = new RangeD(0.0f, 1.0f - factor);
            outLuminance = new RangeD(factor, 1.0f);
        } else {
            inLuminance = new RangeD(-factor, 1.0f);
            outLuminance = new RangeD(0.0f, 1.0f + factor);
        }
    }

    public void setContrast(float value) {
        // Values below 1 narrow the output range around 0.5; negative values count as 0.
        float factor = Math.max(0.0f, value);
        inLuminance = new RangeD(0, 1);
        outLuminance = new RangeD(0, 1);

        if (factor > 1.0f) {
            // Factor 2 maps input 0.25..0.75 onto 0..1, so 0.6 becomes 0.7 and values beyond the
            // range clip.
            inLuminance = new RangeD(0.5f - 0.5f / factor, 0.5f / factor + 0.5f);
        } else {
            // Factor 0.5 compresses all luminance into 0.25..0.75; factor 0 makes every pixel 0.5.
            outLuminance = new RangeD(0.5f - 0.5f * factor, 0.5f * factor + 0.5f);
        }
    }

    public int[] Apply(int[] pix, int width, int height) {
        try {
            float kl = 0, bl = 0;

            if (inLuminance.Max != inLuminance.Min) { //protect from dividing by zero
                kl = (outLuminance.Max - outLuminance.Min) / (inLuminance.Max - inLuminance.Min);
                bl = outLuminance.Min - inLuminance.Min * kl;
            }

            for (int i = 0; i < pix.length; i++) {
                int p = pix[i];
                int a = (p >> 24) & 0xff;

                HSL hsl = ColorSpaceConverter.RGB2HSL((p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff);

                float l = hsl.getL();
                // Values at or beyond either input bound take the matching output bound. This also
                // covers a collapsed input range, where kl and bl stay 0.
                if (l >= inLuminance.Max) hsl.setL(outLuminance.Max);
                else if (l <= inLuminance.Min) hsl.setL(outLuminance.Min);
                else hsl.setL(kl * l + bl);

                pix[i] = ColorSpaceConverter.HSL2RGB(hsl, a);
            }
        } catch (Exception ex) {
        }

        return null;
    }
}
