/*
 * Base for separable blurs that correlate pixels with a one-dimensional integer kernel, first
 * along rows (ApplyX), then along columns (ApplyY). UpdateKernel must fill factors and size before
 * either pass runs; Apply does not build the kernel, so subclasses call UpdateKernel first. Each
 * pass reads the bitmap into an array, takes a weighted mean per ARGB channel and returns a new
 * ARGB_8888 bitmap. Apply recycles the row-pass bitmap once the column pass has read it, and
 * returns null when the row pass yields null or anything throws.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public abstract class Correlation2 extends Filter {

    /**
     * Kernel of odd length, symmetric about index size / 2; size holds its length and div the sum
     * of all its weights.
     */
    protected int[] factors;
    protected int div;
    protected int size;

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg = null;
        try {
            Bitmap bm = ApplyX(srcImg);
            if (bm != null) {
                dstImg = ApplyY(bm);
                bm.recycle();
            }
        }
        catch (Exception e) {
        }
        return dstImg;
    }

    /**
     * Builds Gaussian-shaped integer weights scaled so the outermost tap comes out near 1 and the
     * centre is largest; the length is radius made odd and at least 3. For radius 5: length 5,
     * half 2, num 50, f = exp(8) ≈ 2981, so the weights are [1, 403, 2980, 403, 1] and div = 3788.
     */
    protected void UpdateKernel(int radius) {
        try {
            int weight;
            int size = radius;
            if (size % 2 == 0) size--;
            if (size < 3) size = 3;
            factors = new int[size];
            this.size = size;
            size /= 2;
            double f, num = 2 * radius * radius;
            // Scaling by f lifts the tap at distance half to about 1, so the small weights survive
            // the int cast; Math.max below keeps every tap at 1 or more.
            f = Math.exp(size * size * 100.0 / num);
            factors[size] = div = (int)f;
            for (int x=1; x<=size; x++) {
                weight = (int)(Math.exp((- x * x * 100.0) / num) * f);
                weight = Math.max(1, weight);
                factors[size - x] = weight;
                factors[size + x] = weight;
                div += weight * 2;
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Each output is the weighted mean of the in-bounds taps of its row. Taps beyond the edge are
     * left out of the local div, so border pixels are averaged over fewer samples instead of being
     * darkened.
     */
    public Bitmap ApplyX(Bitmap srcImg) {
        int width = srcImg.getWidth();
        int height = srcImg.getHeight();
        int[] srcPix = new int[width*height];
        int[] dstPix = new int[width*height];
        srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);
        int i, k;
        int d = size / 2;
        // Limiting d to half the width uses fewer taps on narrow images; factors[size / 2 + i]
        // stays in range because d never exceeds size / 2.
        if (d > width / 2) d = width / 2;
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                int div = 0;
                double ta = 0.0, tr = 0.0, tg = 0.0, tb = 0.0;
                for (i=-d; i<=d; i++) {
                    if (((x + i) >= 0) && ((x + i) < width)) {
                        k = factors[size / 2 + i];
                        div += k;
                        int p = srcPix[y * width + x + i];
                        ta += ((p >> 24) & 0xff) * k;
                        tr += ((p >> 16) & 0xff) * k;
                        tg += ((p >> 8) & 0xff) * k;
                        tb += (p & 0xff) * k;
                    }
                }
                // The local div only sums the weights of taps actually used, so it shadows the
                // field.
                if (div != 0) {
                    ta /= div;
                    tr /= div;
                    tg /= div;
                    tb /= div;
                }
                // Clamping to 0..255 before shifting keeps each channel inside its own byte.
                dstPix[y*width+x] = ((int)Math.max(0.0, Math.min(255.0, ta)) << 24) & 0xff000000
                                  | ((int)Math.max(0.0, Math.min(255.0, tr)) << 16) & 0xff0000
                                  | ((int)Math.max(0.0, Math.min(255.0, tg)) << 8) & 0xff00
                                  | (int)Math.max(0.0, Math.min(255.0, tb)) & 0xff;
            }
        }
        return Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Same as ApplyX, but the taps step down a column, one width apart in the array, and d is
     * limited by the height.
     */
    public Bitmap ApplyY(Bitmap srcImg) {
        int width = srcImg.getWidth();
        int height = srcImg.getHeight();
        int[] srcPix = new int[width*height];
        int[] dstPix = new int[width*height];
        srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);
        int i, k;
        int d = size / 2;
        if (d > height / 2) d = height / 2;
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                int div = 0;
                double ta = 0.0, tr = 0.0, tg = 0.0, tb = 0.0;
                for (i=-d; i<=d; i++) {
                    if (((y + i) >= 0) && ((y + i) < height)) {
                        k = factors[size / 2 + i];
                        div += k;
                        int p = srcPix[(y + i) * width + x];
                        ta += ((p >> 24) & 0xff) * k;
                        tr += ((p >> 16) & 0xff) * k;
                        tg += ((p >> 8) & 0xff) * k;
                        tb += (p & 0xff) * k;
                    }
                }
                if (div != 0) {
                    ta /= div;
                    tr /= div;
                    tg /= div;
                    tb /= div;
                }
                dstPix[y*width+x] = ((int)Math.max(0.0, Math.min(255.0, ta)) << 24) & 0xff000000
                                  | ((int)Math.max(0.0, Math.min(255.0, tr)) << 16) & 0xff0000
                                  | ((int)Math.max(0.0, Math.min(255.0, tg)) << 8) & 0xff00
                                  | (int)Math.max(0.0, Math.min(255.0, tb)) & 0xff;
            }
        }
        return Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);
    }
}
