/*
 * Darkens the edges of an image by drawing a soft black ring over a copy of it. The ring is
 * computed at a quarter of the source size, blurred, then stretched over the copy with bitmap
 * filtering, which keeps the per-pixel loop small. Returns null if any step throws.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class Vignette extends Filter {

    public Vignette() {
        effectType = EffectType.Vignette;
        intPar[0] = new IntParameter("Size", "%", 50, 1, 100);
        intPar[1] = new OpacityParameter(75);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        setRandomInt(0, 20, 80);
        setRandomInt(1, 50, 100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg = null;
        try {
            int size = intPar[0].getValue();
            int opacity = intPar[1].getValue();
            // The mask is built at one quarter of each dimension and is scaled back up when it is
            // drawn.
            int width = srcImg.getWidth() / 4;
            int height = srcImg.getHeight() / 4;

            int dstPix[] = new int[width*height];

            // rmax is half of MyMath.Pythagoras of the mask size, and rmin the radius inside which
            // nothing is darkened: Size 50 puts it at half of rmax, Size 100 at 0 and Size 1 at 99
            // percent.
            float rmax = MyMath.Pythagoras(width, height) / 2.0f;
            float rmin = rmax * (100 - size) / 100;
            float dmax = (rmax - rmin);

            float w2 = width / 2;
            float h2 = height / 2;

            for (int y=0; y<height; y++) {
                for (int x=0; x<width; x++) {

                    float r = MyMath.Pythagoras((x - w2), (y - h2));
                    if (r > rmin) {
                        float a;
                        // Alpha rises linearly from 0 at rmin to opacity * 255 / 100 at rmax; with
                        // opacity 75 and r halfway, a = 75 * 255 * 0.5 / 100 = 95.6, cast to 95.
                        // Colour channels stay 0, so the ring is black.
                        if (opacity < 100) a = (opacity * 255 * (r - rmin) / dmax) / 100;
                        else a = (255 * (r - rmin) / dmax);
                        dstPix[y * width + x] = (int)a << 24 & 0xff000000;
                    }
                    else dstPix[y * width + x] = 0;
                }
            }

            Bitmap vignetteImg = Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);
            // The exact mode makes the small mask blur at its own resolution instead of taking the
            // resize path again.
            GaussianBlur blur = new GaussianBlur(true, 50);
            Bitmap bm = blur.Apply(vignetteImg);
            vignetteImg.recycle();
            dstImg = MyImage.Clone(srcImg);
            Canvas canvas = new Canvas(dstImg);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            // Stretches the blurred mask from its quarter size to the full source rectangle and
            // composites it over the copy by its alpha.
            canvas.drawBitmap(bm, new Rect(0, 0, width, height), new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight()), paint);
            bm.recycle();
        }
        catch (Exception e) {
            dstImg = null;
        }
        return dstImg;
    }
}
