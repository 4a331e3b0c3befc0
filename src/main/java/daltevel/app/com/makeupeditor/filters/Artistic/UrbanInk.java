/*
 * Turns an image into a two-tone ink look: dark areas take colours from a four-colour gradient and
 * light areas keep a brightened grayscale. Apply grays the pixels in place and keeps that gray
 * copy as the mask. It then brightens the pixels through HSLLinear, renders the gradient into its
 * own buffer, and merges the three per pixel. The filter's four colour parameters mirror slots 1
 * to 4 of the embedded gradient: RandomValues copies gradient to filter and Apply copies filter to
 * gradient, so the side changed last wins.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import daltevel.app.com.makeupeditor.filters.Adjust.HSLLinear;
import daltevel.app.com.makeupeditor.filters.Color.Grayscale;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Tools.FourColorGradient;

public class UrbanInk extends Filter {

    /**
     * These helpers are reused across calls and keep their settings between them, so Apply sets
     * the grayscale flag, the brightness and the gradient colours anew each time.
     */
    private Grayscale grayscale = new Grayscale();
    private HSLLinear hslLinear = new HSLLinear();
    private FourColorGradient fourColorGradient = new FourColorGradient();

    public UrbanInk() {
        effectType = EffectType.UrbanInk;
        intPar[0] = new IntParameter("Threshold", 100, 0, 255);
        intPar[1] = new IntParameter("Brightness", 40, 0, 100);
        // The filter's colour slots 0 to 3 map to the gradient's slots 1 to 4; RandomValues and
        // Apply use the same offset.
        colorPar[0] = fourColorGradient.colorPar[1].Clone();
        colorPar[1] = fourColorGradient.colorPar[2].Clone();
        colorPar[2] = fourColorGradient.colorPar[3].Clone();
        colorPar[3] = fourColorGradient.colorPar[4].Clone();
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        fourColorGradient.RandomValues(mainActivity);
        // Copies the randomized gradient colours back so the filter's own parameters show the
        // values actually used.
        colorPar[0].copyColor(fourColorGradient.colorPar[1]);
        colorPar[1].copyColor(fourColorGradient.colorPar[2]);
        colorPar[2].copyColor(fourColorGradient.colorPar[3]);
        colorPar[3].copyColor(fourColorGradient.colorPar[4]);
    }

    @Override
    public int[] Apply(int[] pix, int width, int height) {
        try {
            int threshold = intPar[0].getValue();
            grayscale.boolPar[0].value = true;
            grayscale.Apply(pix, width, height);
            // The mask is copied before the brightness step, so thresholding uses the plain gray
            // and not the brightened one.
            int[] grayPix = copyPix(pix);
            // Maps Brightness 0..100 onto 0.5..1.0; the default 40 gives 140 / 200 = 0.7.
            hslLinear.setBrightness((intPar[1].getValue() + 100) / 200.0f);
            hslLinear.Apply(pix, width, height);

            int[] gradientPix = new int[width*height];

            // Pushes the current filter colours into the gradient so edits made through colorPar
            // take effect in this render.
            fourColorGradient.colorPar[1].copyColor(colorPar[0]);
            fourColorGradient.colorPar[2].copyColor(colorPar[1]);
            fourColorGradient.colorPar[3].copyColor(colorPar[2]);
            fourColorGradient.colorPar[4].copyColor(colorPar[3]);

            fourColorGradient.Apply(gradientPix, width, height);

            for (int y=0; y<height; y++) {
                for (int x=0; x<width; x++) {

                    int p = pix[y*width+x];
                    int r = (p >> 16) & 0xff;
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;

                    int pg = gradientPix[y*width+x];
                    int rg = (pg >> 16) & 0xff;
                    int gg = (pg >> 8) & 0xff;
                    int bg = pg & 0xff;

                    int gray = grayPix[y*width+x] & 0xff;
                    // Below the threshold the pixel becomes pure gradient colour; Threshold 0
                    // leaves no pixel below it.
                    if (gray < threshold) {
                        r = rg;
                        g = gg;
                        b = bg;
                    }
                    else if (gray < threshold + 16) {
                        // In the 16 gray levels above the threshold the output fades from gradient
                        // to brightened gray; with threshold 100 and gray 104, f = 4 and fi = 12,
                        // so r = (4 * r + 12 * rg) / 16. From threshold + 16 upward the brightened
                        // gray stays unchanged.
                        int f = gray - threshold;
                        int fi = 16 - f;
                        r = (f * r + fi * rg) / 16;
                        g = (f * g + fi * gg) / 16;
                        b = (f * b + fi * bg) / 16;
                    }

                    // Alpha comes from the brightened pixel, and the result is written back into
                    // the caller's array.
                    pix[y*width+x] = (p & 0xff000000) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
                }
            }
        }
        catch (Exception e) {
        }
        return null;
    }
}
