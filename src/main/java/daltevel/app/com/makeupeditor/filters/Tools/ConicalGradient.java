/*
 * Replaces every pixel with an angular gradient between two colours around a centre given as
 * percentages of width and height. The circle is split into slices that alternate direction, so
 * neighbouring slices blend back and forth without a hard seam. Apply writes into data in place
 * and returns that same array.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class ConicalGradient extends Filter{

    public ConicalGradient() {
        effectType = EffectType.ConicalGradient;
        intPar[0] = new IntParameter("X", "%", 50, 0, 100);
        intPar[1] = new IntParameter("Y", "%", 50, 0, 100);
        intPar[2] = new IntParameter("Start Angle", "", 90, 0, 360);
        intPar[3] = new IntParameter("Repeats", "", 1, 0, 100);
        colorPar[0] = new ColorParameter("Color1", Color.WHITE);
        colorPar[1] = new ColorParameter("Color2", Color.BLACK);
    }
    /**
     * Always resets the start angle to 90, and pairs a dark first colour with a non-dark second.
     */
    @Override
    public void RandomValues(boolean mainActivity) {
        intPar[2].setValue(90);
        // Half the time one repeat; otherwise two repeats a quarter of the time, else 0 to 20.
        if (random(50))
            intPar[3].setValue(1);
        else if (random(25))
            intPar[3].setValue(2);
        else
            intPar[3].setValue(rand.nextInt(21));

        colorPar[0].setValue(PMS.GetDarkColor(rand));
        colorPar[1].setValue(PMS.GetNonDarkColor(rand));
    }

    @Override
    public int[] Apply(int[] data, int w, int h) {
        try {
            float mx = w * intPar[0].getValue() / 100f;
            float my = h * intPar[1].getValue() / 100f;
            // Repeats R gives 1 slice for 0 and 2R slices otherwise, so 1 repeat gives two halves
            // and 3 repeats give six slices of 60 degrees.
            int sliceCount = intPar[3].getValue() + 1;
            if (sliceCount > 1)
                sliceCount = (sliceCount - 1) * 2;

            double startangle = 2 * Math.PI * intPar[2].getValue() / 360 + 0.001;
            double deltaangle = 2 * Math.PI / sliceCount;

            float r1 = colorPar[0].getRed();
            float g1 = colorPar[0].getGreen();
            float b1 = colorPar[0].getBlue();

            float r2 = colorPar[1].getRed();
            float g2 = colorPar[1].getGreen();
            float b2 = colorPar[1].getBlue();

            int r, g, b;
            double angle1;
            int slice;

            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Passing dx first to atan2 measures the angle from the downward y axis, and
                    // the loops below wrap it into 0..2π after the start angle is subtracted.
                    angle1 = Math.atan2(x - mx, y - my) - startangle;
                    while (angle1 < 0)
                        angle1 += 2 * Math.PI;
                    while (angle1 > 2 * Math.PI)
                        angle1 -= 2 * Math.PI;

                    // index of the slice, then the angle inside it
                    slice = (int) (angle1 / deltaangle);
                    while (angle1 > deltaangle)
                        angle1 -= deltaangle;

                    // Even slices blend from Color1 to Color2 and odd slices from Color2 to
                    // Color1. With 2 slices of π each, an angle of π/2 inside a slice gives an
                    // even mix of both colours.
                    if (slice % 2 == 0 && angle1 > 0) {
                        r = (int) ((r1 * (deltaangle - angle1) + r2 * angle1) / deltaangle);
                        g = (int) ((g1 * (deltaangle - angle1) + g2 * angle1) / deltaangle);
                        b = (int) ((b1 * (deltaangle - angle1) + b2 * angle1) / deltaangle);
                    }
                    else {
                        r = (int) ((r2 * (deltaangle - angle1) + r1 * angle1) / deltaangle);
                        g = (int) ((g2 * (deltaangle - angle1) + g1 * angle1) / deltaangle);
                        b = (int) ((b2 * (deltaangle - angle1) + b1 * angle1) / deltaangle);
                    }

                    // Shifts and masks keep each channel within its own 8 bits, with alpha fully
                    // opaque.
                    data[y * w + x] = 0xff000000 |
                            ((r << 16)& 0xFF0000) |
                            ((g << 8) & 0x00FF00) |
                            ((b) & 0x0000FF);
                }
            }
        }
        catch (Exception e) { }
        return data;
    }
}
