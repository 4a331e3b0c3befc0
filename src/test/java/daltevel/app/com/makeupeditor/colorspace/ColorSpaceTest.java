/*
 * Tests the colour-space helpers under Robolectric, which supplies Android's Color methods off a
 * device. It checks an RGB to HSL to RGB round trip, hue wrapping and clamping in HSL's setters,
 * and that PMS's random dark, non-dark and light colours are ordered by gray value.
 */
package daltevel.app.com.makeupeditor.colorspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import daltevel.app.com.makeupeditor.filters.Color.Grayscale;

@RunWith(RobolectricTestRunner.class)
public class ColorSpaceTest {

    @Test
    public void rgbComesBackThroughHsl() {
        // A pure hue, gray, black and white cover the zero-saturation and extreme-lightness cases.
        int[] colors = {Color.RED, Color.rgb(12, 200, 90), Color.rgb(250, 240, 10), Color.GRAY, Color.BLACK, Color.WHITE};
        for (int color : colors) {
            int back = ColorSpaceConverter.HSL2RGB(ColorSpaceConverter.RGB2HSL(color));
            // A tolerance of 1 per channel allows for rounding in the float conversion.
            assertEquals(Color.red(color), Color.red(back), 1);
            assertEquals(Color.green(color), Color.green(back), 1);
            assertEquals(Color.blue(color), Color.blue(back), 1);
        }
    }

    @Test
    public void hslWrapsHueAndClampsSaturationAndLightness() {
        HSL hsl = new HSL();
        // Hue wraps into the range from 0 up to but not including 360: -30 gives 330, 400 gives
        // 40.
        hsl.setH(-30);
        assertEquals(330f, hsl.getH(), 0.001f);
        hsl.setH(400);
        assertEquals(40f, hsl.getH(), 0.001f);
        hsl.setH(360);
        assertEquals(0f, hsl.getH(), 0.001f);
        hsl.setS(1.5f);
        hsl.setL(-0.2f);
        assertEquals(1f, hsl.getS(), 0f);
        assertEquals(0f, hsl.getL(), 0f);
    }

    @Test
    public void pmsDrawsDarkNonDarkAndLightColoursByGrayValue() {
        // Seed 1 makes the 200 draws the same on every run.
        Random random = new Random(1);
        for (int i = 0; i < 200; i++) {
            assertTrue(Grayscale.grayValue(PMS.GetDarkColor(random)) < Grayscale.grayValue(PMS.GetLightColor(random)));
            int dark = Grayscale.grayValue(PMS.GetDarkColor(random));
            int nonDark = Grayscale.grayValue(PMS.GetNonDarkColor(random));
            assertTrue(dark + " < " + nonDark, dark < nonDark);
            assertEquals(0xFF, Color.alpha(PMS.RandomColor(random)));
        }
    }
}
