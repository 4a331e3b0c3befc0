/*
 * Gives an oil-paint look. For each pixel it counts how many pixels in a square window around it
 * fall into each of coarseness+1 brightness levels, then paints the pixel with the average colour
 * of the most common level. Brush size sets the window radius and coarseness the highest level.
 * Source alpha is kept, the result is a new ARGB_8888 bitmap, and any exception gives null.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class OilPainting extends Filter {

    public OilPainting() {
        effectType = EffectType.OilPainting;
        // Radius of the window, so 4 gives a 9x9 square.
        intPar[0] = new IntParameter("Brush Size", "", 4, 1, 8);//Oil Painting - brush size
        // Highest brightness level; levels run from 0 to this value.
        intPar[1] = new IntParameter("Coarseness", "", 50, 3, 255);//Oil Painting - coarseness
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap out;
        try {
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();
            int[] inpPixels = new int[w * h];
            int[] outPixels = new int[w * h];
            srcImg.getPixels(inpPixels, 0, w, 0, 0, w, h);
            // One bin per level from 0 to coarseness; all four arrays are cleared for each pixel
            // before reuse.
            final int intensityCount = intPar[1].getValue() + 1;
            final int[] intensities = new int[intensityCount];
            final int[] rValues = new int[intensityCount];
            final int[] gValues = new int[intensityCount];
            final int[] bValues = new int[intensityCount];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {

                    for (int i = 0; i < intensityCount; i++) {
                        intensities[i] = 0;
                        rValues[i] = 0;
                        gValues[i] = 0;
                        bValues[i] = 0;
                    }
                    final int radius = intPar[0].getValue();
                    final int size = radius * 2 + 1;
                    for (int i = 0; i < size; i++) {
                        int t = y + (i - radius);
                        // Rows and columns rise steadily, so those before the image are skipped
                        // and the first one past its end stops the loop; edge pixels thus use a
                        // clipped window.
                        if (t < 0)
                            continue;
                        if (t > h - 1)
                            break;

                        for (int j = 0; j < size; j++) {
                            int s = x + (j - radius);
                            if (s < 0)
                                continue;
                            if (s > w - 1)
                                break;

                            int p = inpPixels[t * w + s];
                            int r = (p >> 16) & 0xFF;
                            int g = (p >> 8) & 0xFF;
                            int b = p & 0xFF;
                            // The luma weights sum to 1000 and are scaled to 0..coarseness: white
                            // with coarseness 50 gives 255000*50/255000 = 50. The largest product,
                            // 255000*255, still fits in an int.
                            int intensity = ((r * 299) + (g * 587) + (b * 114))
                                    * intPar[1].getValue() / 255000;
                            intensities[intensity]++;
                            rValues[intensity] += r;
                            gValues[intensity] += g;
                            bValues[intensity] += b;
                        }
                    }

                    int curIntensity = 0;
                    int maxInstance = 0;
                    // Strict > keeps the lowest level on ties. The centre pixel is always counted,
                    // so maxInstance is at least 1 and the divisions below never divide by zero.
                    for (int i = 0; i <= intPar[1].getValue(); i++) {
                        if (intensities[i] > maxInstance) {
                            curIntensity = i;
                            maxInstance = intensities[i];
                        }
                    }
                    // Alpha comes from the source pixel and colour from the chosen bin's average.
                    outPixels[y * w + x] = (0xFF000000 & inpPixels[y * w + x])
                            | (((rValues[curIntensity] / maxInstance) << 16) & 0xFF0000)
                            | (((gValues[curIntensity] / maxInstance) << 8) & 0xFF00)
                            | (((bValues[curIntensity] / maxInstance)) & 0xFF);
                }
            }
            out = Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
        return out;
    }
}
