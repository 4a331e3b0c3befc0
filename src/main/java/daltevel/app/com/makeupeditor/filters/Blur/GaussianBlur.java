/*
 * Applies a Gaussian blur on top of the separable kernel in Correlation2. A fast path blurs a
 * shrunk copy and stretches it back to full size with filtering.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import daltevel.app.com.makeupeditor.filters.Image.Resize;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class GaussianBlur extends Correlation2 {

    private Resize resize = new Resize();
    /**
     * When true, the full-resolution path is always taken.
     */
    private boolean exact = false;

    public GaussianBlur() {
        this(false, 10);
    }

    public GaussianBlur(int radius) {
        this(false, radius);
    }

    public GaussianBlur(boolean exact, int radius) {
        effectType = EffectType.GaussianBlur;
        this.exact = exact;
        intPar[0] = new IntParameter("Radius", "px", radius, 1, 200);
        resize.listPar[0].setValue(6);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg;
        int radius = intPar[0].getValue();
        int width = srcImg.getWidth();
        int height = srcImg.getHeight();
        // The full-resolution path covers exact mode, images under 64 px on a side, and radii
        // reaching half a side. Here the kernel spans radius on both sides, so radius 10 gives 21
        // taps.
        if (exact || (width < 64) || (height < 64) || (radius >= width / 2) || (radius >= height / 2)) {
            UpdateKernel(radius * 2 + 1);
            dstImg = super.Apply(srcImg);
        }
        else {
            // On the fast path the kernel length is only radius (radius 10 gives 9 taps) and it
            // runs on the resized copy. The blurred copy is then drawn with filtering onto a new
            // image of the source size.
            UpdateKernel(radius);
            Bitmap scaledImg = resize.Apply(srcImg);
            Bitmap blurImg = super.Apply(scaledImg);
            scaledImg.recycle();
            dstImg = MyImage.NewImage(width, height);
            Canvas canvas = new Canvas(dstImg);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(blurImg, new Rect(0, 0, blurImg.getWidth(), blurImg.getHeight()), new Rect(0, 0, width, height), paint);
            blurImg.recycle();
        }
        return dstImg;
    }
}
