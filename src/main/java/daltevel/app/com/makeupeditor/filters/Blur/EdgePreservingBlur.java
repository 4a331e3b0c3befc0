/*
 * Blurs with a Gaussian-shaped kernel but lets each channel average only neighbours close to the
 * centre value. Apply builds the kernel and runs the thresholded row pass. It then rotates the
 * result by 90 degrees, runs the same row pass again so it works along the original columns, and
 * rotates back by 270 degrees. Each intermediate bitmap is recycled once the next step has
 * produced its output.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Image.RotateFlip;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Averages, per channel, only those neighbours whose value differs from the centre by at most
 * the threshold. Strong edges therefore stay sharp.
 */
public class EdgePreservingBlur extends Correlation2 {

    public EdgePreservingBlur() {
        effectType = EffectType.EdgePreservingBlur;
        intPar[0] = new IntParameter("Radius", "px", 20, 5, 200);
        intPar[1] = new IntParameter("Threshold", "", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg = srcImg;
        try {
            int radius = intPar[0].getValue();
            if (radius == 0) dstImg = MyImage.Clone(srcImg);
            else {
                // The kernel length is Radius made odd; the default 20 gives 19 taps.
                UpdateKernel(radius);
                Bitmap bm = ApplyX(srcImg);
                if (bm != null) {
                    // ApplyY is inherited without the threshold test, so the column pass reuses
                    // ApplyX on a rotated image instead.
                    RotateFlip rot = new RotateFlip(EffectType.Rotate90);
                    Bitmap rotImg = rot.Apply(bm);
                    // When rotation yields null, bm is kept and returned below, so the result is
                    // blurred along rows only.
                    if (rotImg != null) bm.recycle();
                    if (rotImg != null) {
                        bm = ApplyX(rotImg);
                        rotImg.recycle();
                        if (bm != null) {
                            rot = new RotateFlip(EffectType.Rotate270);
                            dstImg = rot.Apply(bm);
                            bm.recycle();
                            return dstImg;
                        }
                    }
                }
                // Reached only when a step returned null: dstImg becomes the row-only result, or
                // null if a row pass returned null.
                dstImg = bm;
            }
        }
        catch (Exception e) {
            // On an exception the caller gets the source bitmap object itself, not a copy.
            dstImg = srcImg;
        }
        return dstImg;
    }

    @Override
    public Bitmap ApplyX(Bitmap srcImg) {
        int width = srcImg.getWidth();
        int height = srcImg.getHeight();
        int[] srcPix = new int[width*height];
        int[] dstPix = new int[width*height];
        srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);
        int threshold = intPar[1].getValue();
        int i, k, p;
        int a, ai, r, ri, g, gi, b, bi;
        int denoma, denomr, denomg, denomb;
        int d = size / 2;
        if (d > width / 2) d = width / 2;
        for (int y=0; y<height; y++) {
            for (int x=0; x<width; x++) {
                denoma = 0;
                denomr = 0;
                denomg = 0;
                denomb = 0;
                // The centre values are read first; every tap is compared with them and not with
                // its neighbours.
                p = srcPix[y * width + x];
                a = ((p >> 24) & 0xff);
                r = ((p >> 16) & 0xff);
                g = ((p >> 8) & 0xff);
                b = (p & 0xff);
                double ta = 0.0, tr = 0.0, tg = 0.0, tb = 0.0;
                for (i=-d; i<=d; i++) {
                    if (((x + i) >= 0) && ((x + i) < width)) {
                        p = srcPix[y * width + x + i];
                        ai = ((p >> 24) & 0xff);
                        ri = ((p >> 16) & 0xff);
                        gi = ((p >> 8) & 0xff);
                        bi = (p & 0xff);
                        k = factors[size / 2 + i];
                        // With threshold 0 only taps equal to the centre are admitted, the centre
                        // among them.
                        if (Math.abs(ai - a) <= threshold) {
                            ta += (k * ai);
                            denoma += k;
                        }
                        if (Math.abs(ri - r) <= threshold) {
                            tr += (k * ri);
                            denomr += k;
                        }
                        if (Math.abs(gi - g) <= threshold) {
                            tg += (k * gi);
                            denomg += k;
                        }
                        if (Math.abs(bi - b) <= threshold) {
                            tb += (k * bi);
                            denomb += k;
                        }
                    }
                }
                // The centre tap is always in bounds and passes its own test whenever threshold is
                // not negative, so each denominator then holds at least the centre weight.
                if (denoma != 0) ta /= denoma;
                if (denomr != 0) tr /= denomr;
                if (denomg != 0) tg /= denomg;
                if (denomb != 0) tb /= denomb;
                dstPix[y*width+x] = ((int)Math.max(0.0, Math.min(255.0, ta)) << 24) & 0xff000000
                                  | ((int)Math.max(0.0, Math.min(255.0, tr)) << 16) & 0xff0000
                                  | ((int)Math.max(0.0, Math.min(255.0, tg)) << 8) & 0xff00
                                  | (int)Math.max(0.0, Math.min(255.0, tb)) & 0xff;
            }
        }
        return Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);
    }
}
