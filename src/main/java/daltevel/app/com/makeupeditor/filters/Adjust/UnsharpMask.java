/*
 * Implements plain unsharp masking, Glow and NeonGlow around one Gaussian blur. Apply reads the
 * source, or for NeonGlow an inverted and colour-tinted copy, and its blur into pixel arrays. It
 * combines them per channel and builds a new ARGB_8888 bitmap, never writing the source. Alpha
 * comes from the source pixel read, or from a separate alpha bitmap when one is given. Any
 * exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class UnsharpMask extends Filter {

    /**
     * Glow modes get a larger default radius and a colour parameter; plain mode gets only the
     * three integer parameters.
     */
    public UnsharpMask(EffectType effectType) {
        this.effectType = effectType;

        if (effectType == EffectType.Glow || effectType == EffectType.NeonGlow) {
            intPar[0] = new IntParameter("Strength", "", 20, 0, 100);
            intPar[1] = new IntParameter("Radius", "px", 80, 5, 100, true);
            intPar[2] = new IntParameter("Threshold", "", 0, 0, 100, true);
            colorPar[0] = new ColorParameter("Color", 0x75d41e, (effectType == EffectType.Glow));
        } else {
            intPar[0] = new IntParameter("Amount", "", 20, 0, 100);
            intPar[1] = new IntParameter("Radius", "px", 30, 1, 100);
            intPar[2] = new IntParameter("Threshold", "", 0, 0, 100);
        }
    }

    /**
     * Randomizes amount and radius through setRandomInt, always resets threshold to 0, and picks a
     * random PMS colour only when a colour parameter exists.
     */
    public void RandomValues(boolean mainActivity) {
        setRandomInt(0, 10, 50);
        setRandomInt(1, 10, 60);
        intPar[2].setValue(0);

        if (colorPar[0] != null) colorPar[0].setValue(PMS.RandomColor(rand));
    }


    /**
     * Replaces each channel of the given bitmap in place with its inverse, scaled by the matching
     * channel of the chosen colour, and keeps alpha. For example, red 55 under colour red 200
     * becomes 156.
     */
    private void FilterNeonGlow(Bitmap srcImg) {
        try {
            int width = srcImg.getWidth();
            int height = srcImg.getHeight();
            int[] srcPix = new int[width * height];
            srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);

            int cr = colorPar[0].getRed();
            int cg = colorPar[0].getGreen();
            int cb = colorPar[0].getBlue();

            int r, g, b;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = srcPix[y * width + x];
                    r = ((255 - (p >> 16) & 0xff) * cr / 255);
                    g = ((255 - (p >> 8) & 0xff) * cg / 255);
                    b = (255 - (p & 0xff)) * cb / 255;
                    srcPix[y * width + x] = (p & 0xff000000) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | b & 0xff;
                }
            }
            srcImg.setPixels(srcPix, 0, width, 0, 0, width, height);
        } catch (Exception ex) {
        }
    }

    public Bitmap Apply(Bitmap srcImg) {
        return Apply(srcImg, null);
    }

    public Bitmap Apply(Bitmap srcImg, Bitmap alphaChannel) {
        Bitmap bitmap = null;
        try {
            int amount = intPar[0].getValue();
            int radius = intPar[1].getValue();
            int threshold = intPar[2].getValue();
            int width = srcImg.getWidth();
            int height = srcImg.getHeight();

            Bitmap blurImg;
            int[] srcPix = new int[width * height];
            int[] blurPix = new int[width * height];

            if (effectType == EffectType.NeonGlow) { //invert colors for NeonGlow
                Bitmap neonGlowImg = MyImage.Clone(srcImg);
                // Works on a clone so the caller's bitmap keeps its colours; the inverted pixels,
                // not the original ones, are then read as the source.
                FilterNeonGlow(neonGlowImg);
                blurImg = new GaussianBlur(radius).Apply(neonGlowImg);
                neonGlowImg.getPixels(srcPix, 0, width, 0, 0, width, height);
                MyImage.DisposeBitmap(neonGlowImg);
                blurImg.getPixels(blurPix, 0, width, 0, 0, width, height);
                MyImage.DisposeBitmap(blurImg);
            } else {
                blurImg = new GaussianBlur(radius).Apply(srcImg);
                // Both arrays use the full width as stride, so srcPix and blurPix line up index
                // for index.
                srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);
                blurImg.getPixels(blurPix, 0, width, 0, 0, width, height);
                MyImage.DisposeBitmap(blurImg);
            }

            int p, r, g, b, pb, rb, gb, bb;
            int[] dstPix = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {

                    p = srcPix[y * width + x];
                    r = p >> 16 & 0xff;
                    g = (p >> 8) & 0xff;
                    b = p & 0xff;

                    pb = blurPix[y * width + x];
                    rb = pb >> 16 & 0xff;
                    gb = (pb >> 8) & 0xff;
                    bb = pb & 0xff;

                    if (effectType == EffectType.Glow || effectType == EffectType.NeonGlow) {
                        // Glow adds amount percent of the blurred value: amount 20, r 100 and blur
                        // 150 give (12000 + 3000) / 100 = 150.
                        r = Math.max(0, Math.min(255, ((amount + 100) * r + amount * rb) / 100));
                        g = Math.max(0, Math.min(255, ((amount + 100) * g + amount * gb) / 100));
                        b = Math.max(0, Math.min(255, ((amount + 100) * b + amount * bb) / 100));
                    } else {
                        // Unsharp pushes away from the blur by amount/10: amount 20, r 120 and
                        // blur 100 give (3600 - 2000) / 10 = 160. A channel that differs from its
                        // blur by less than threshold is left as it is.
                        if (Math.abs(r - rb) >= threshold) r = Math.max(0, Math.min(255, ((amount + 10) * r - amount * rb) / 10));
                        if (Math.abs(g - gb) >= threshold) g = Math.max(0, Math.min(255, ((amount + 10) * g - amount * gb) / 10));
                        if (Math.abs(b - bb) >= threshold) b = Math.max(0, Math.min(255, ((amount + 10) * b - amount * bb) / 10));
                    }

                    if (alphaChannel != null) {
                        // alphaChannel is read per pixel, so it must be at least width by height;
                        // otherwise getPixel throws and the method returns null.
                        p = alphaChannel.getPixel(x, y);
                        dstPix[y * width + x] = (p & 0xff000000) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
                    } else {
                        dstPix[y * width + x] = (p & 0xff000000) | ((r << 16) & 0xff0000) | ((g << 8) & 0xff00) | (b & 0xff);
                    }
                }
            }

            // A new bitmap is built from dstPix rather than srcImg being modified.
            bitmap = Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);

        } catch (Exception ex) {
        }

        return bitmap;
    }
}
