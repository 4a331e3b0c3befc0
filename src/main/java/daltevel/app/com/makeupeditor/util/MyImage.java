package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;

/** Static methods for manipulating Bitmap images (cloning, resizing, etc.). */
public class MyImage {

    /** Create a new transparent image with the size of srcImg. */
    public static Bitmap NewImage(Bitmap srcImg) {
        if (srcImg == null) return null;
        // Returns null for a null source instead of throwing.
        return NewImage(srcImg.getWidth(), srcImg.getHeight());
    }

    /** Create a new transparent image. */
    public static Bitmap NewImage(int width, int height) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Erases to fully transparent black.
        bm.eraseColor(0x00000000);
        return bm;
    }

    public static Bitmap NewImage(Bitmap srcImg, int color, boolean toTransparent) {
        // Unlike the two-argument overload, a null source throws here.
        return NewImage(srcImg.getWidth(), srcImg.getHeight(), color, toTransparent);
    }

    /** Create a new image, either transparent or filled with color. */
    public static Bitmap NewImage(int width, int height, int color, boolean toTransparent) {
        Bitmap bm;
        // When toTransparent is true, color is ignored.
        if (toTransparent) {
            bm = NewImage(width, height);
        } else {
            bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bm.eraseColor(color);
        }
        return bm;
    }

    /** Resize a Bitmap by half. */
    public static Bitmap HalfSize(Bitmap srcImg) {
        // Each side is kept at least 1 pixel, so a 1x1 image stays 1x1.
        return Resize(srcImg, Math.max(1, srcImg.getWidth() / 2), Math.max(1, srcImg.getHeight() / 2));
    }

    /** Resize a Bitmap to width x height. */
    public static Bitmap Resize(Bitmap srcImg, int width, int height) {
        Bitmap newBitmap = null;
        if (srcImg != null)
            try {
                int newWidth = width;
                int newHeight = height;
                // The larger side is capped at Globals.MaxSize() with the aspect ratio kept, e.g.
                // 4000x2000 with max 2048 gives 2048x1024.
                int maxSize = Globals.MaxSize();
                if (newWidth > maxSize) {
                    newWidth = maxSize;
                    // Integer division truncates the other side, to at least 1 pixel; the second
                    // check still caps it if it also exceeds the limit.
                    newHeight = Math.max(1, maxSize * height / width);
                }
                if (newHeight > maxSize) {
                    newHeight = maxSize;
                    newWidth = Math.max(1, maxSize * width / height);
                }
                // An unchanged size returns a mutable copy rather than the source itself.
                if ((newWidth == srcImg.getWidth()) && (newHeight == srcImg.getHeight())) {
                    newBitmap = Clone(srcImg);
                } else {
                    newBitmap = Bitmap.createScaledBitmap(srcImg, newWidth, newHeight, true);
                }
            } catch (Exception e) { }
        return newBitmap;
    }

    /** Make a copy of a Bitmap. */
    public static Bitmap Clone(Bitmap srcImg) {
        Bitmap newBitmap = null;
        if (srcImg != null) {
            try {
                newBitmap = srcImg.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                // If copying fails, a blank transparent image of the same size is returned in
                // place of the copy.
                try {
                    newBitmap = NewImage(srcImg);
                } catch (Exception e2) { }
            }
        }
        return newBitmap;
    }

    /** Make a copy of a Bitmap, possibly cropping it to a square. */
    public static Bitmap Clone(Bitmap srcImg, boolean toSquare) {
        if (srcImg == null) return null;
        Bitmap newBitmap;
        if (!toSquare) {
            newBitmap = Clone(srcImg);
        } else {
            int newWidth = srcImg.getWidth();
            int newHeight = srcImg.getHeight();
            if (newWidth == newHeight)
                newBitmap = Clone(srcImg);
            else {
                int newSize = Math.min(newWidth, newHeight);
                // Crops the centered square, e.g. 300x200 keeps x 50..250 with size 200.
                newBitmap = Clone(srcImg, (newWidth - newSize) / 2, (newHeight - newSize) / 2, newSize, newSize);
            }
        }
        return newBitmap;
    }

    /** Draw src onto dst with its top-left corner at x, y. */
    public static void Paste(Bitmap dst, Bitmap src, int x, int y) {
        new Canvas(dst).drawBitmap(src, x, y, null);
    }

    /** Crop this Bitmap rectangle (x, y, width, height) and copy it to a new Bitmap. */
    public static Bitmap Clone(Bitmap srcImg, int x, int y, int width, int height) {
        return Clone(srcImg, new Rect(x, y, x + width, y + height));
    }

    /** Crop this Bitmap rectangle to a new Bitmap. */
    public static Bitmap Clone(Bitmap srcImg, Rect rect) {
        Bitmap newBitmap = null;
        if (srcImg != null)
            try {
                // The rectangle is clipped to the image; null is returned if nothing overlaps.
                Rect overlap = MyImage.Intersection(srcImg, rect);
                if (overlap != null) {
                    newBitmap = MyImage.NewImage(overlap.width(), overlap.height());
                    Canvas newCanvas = new Canvas(newBitmap);
                    // The source is shifted so the overlap's top-left lands at 0,0 of the new
                    // bitmap.
                    newCanvas.drawBitmap(srcImg, -overlap.left, -overlap.top, null);
                }
            } catch (Exception e) { }
        return newBitmap;
    }

    /** Check that the rectangle to copy from is contained in the source Bitmap (allow for overlaps). */
    public static Rect Intersection(Bitmap srcImg, Rect src) {
        // Returns null for a null image or an empty intersection.
        Rect overlap = null;
        if (srcImg != null) {
            overlap = new Rect();
            if (!overlap.setIntersect(src, new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight()))) {
                overlap = null;
            }
        }
        return overlap;
    }

    /** Set alpha to 0x00 for the entire Bitmap. */
    static public void MakeTransparent(Bitmap newBitmap) {
        if (newBitmap == null) return;
        try {
            int width = newBitmap.getWidth();
            int height = newBitmap.getHeight();
            // Holds the whole bitmap as ints, so width*height must fit in memory.
            int pixels[] = new int[width * height];
            newBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int i = y * width + x;
                    int p = pixels[i];
                    int a = 0;
                    int r = (p >> 16) & 0xFF;
                    int g = (p >> 8) & 0xFF;
                    int b = p & 0xFF;
                    pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) { }
    }

    /** Set alpha to 0x00 inside the rectangle (startx, starty, width, height). */
    static public void MakeTransparent(Bitmap newBitmap, @SuppressWarnings("SameParameterValue") int startx, @SuppressWarnings("SameParameterValue") int starty, int width, int height) {
        if (newBitmap == null) return;
        try {
            int oldwidth = newBitmap.getWidth();
            int oldheight = newBitmap.getHeight();
            int pixels[] = new int[oldwidth * oldheight];
            newBitmap.getPixels(pixels, 0, oldwidth, 0, 0, oldwidth, oldheight);
            for (int x = startx; x < startx + width; x++) {
                for (int y = starty; y < starty + height; y++) {
                    // Parts of the rectangle outside the bitmap are skipped, so any rectangle is
                    // accepted.
                    if ((x < 0) || (x >= oldwidth) || (y < 0) || (y >= oldheight)) continue;
                    int i = y * oldwidth + x;
                    int p = pixels[i];
                    int a = 0;
                    int r = (p >> 16) & 0xFF;
                    int g = (p >> 8) & 0xFF;
                    int b = p & 0xFF;
                    pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            newBitmap.setPixels(pixels, 0, oldwidth, 0, 0, oldwidth, oldheight);
        } catch (Exception e) { }
    }

    /** Largest selection size to use. */
    public static int MaxSelectionSize() { return 2 * Globals.MaxSize(); }

    /** Recycle a Bitmap; always returns null. */
    public static Bitmap DisposeBitmap(Bitmap bm) {
        // Callers assign the result back to drop their reference, e.g. bm = DisposeBitmap(bm).
        if ((bm != null) && (!bm.isRecycled()))
            bm.recycle();
        return null;
    }

    /** Determine the size to use for a new Bitmap given the source image size. */
    public static Point GetMaxSize(int oldWidth, int oldHeight) {
        int newWidth = oldWidth;
        int newHeight = oldHeight;
        int maxSize = Globals.MaxSize();
        // Only shrinks; the longer side becomes maxSize, e.g. 3000x1500 with max 1500 gives
        // 1500x750.
        if ((newWidth > maxSize) || (newHeight > maxSize)) {
            if (newWidth == newHeight) {
                newWidth = newHeight = maxSize;
            } else if (newWidth > newHeight) {
                newHeight = maxSize * newHeight / newWidth;
                newWidth = maxSize;
            } else {
                newWidth = maxSize * newWidth / newHeight;
                newHeight = maxSize;
            }
        }
        return new Point(newWidth, newHeight);
    }

    /** Determine the rectangle for showing a Bitmap centered in a given area. */
    public static Rect CreateThumbnail(Bitmap bm, int x0, int y0, int width, int height, boolean keepAspectRatio) {
        return CreateThumbnail(bm.getWidth(), bm.getHeight(), x0, y0, width, height, keepAspectRatio);
    }

    /** Determine the size for a new Bitmap in a given area. */
    public static Rect CreateThumbnail(int bitmapWidth, int bitmapHeight, int x0, int y0, int width, int height, boolean keepAspectRatio) {
        RectF rect = CreateThumbnailF(bitmapWidth, bitmapHeight, x0, y0, width, height, keepAspectRatio);
        // Edges are truncated toward zero, not rounded.
        return new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
    }

    public static RectF CreateThumbnailF(Bitmap newBitmap, float x0, float y0, float width, float height, boolean keepAspectRatio) {
        return CreateThumbnailF(newBitmap.getWidth(), newBitmap.getHeight(), x0, y0, width, height, keepAspectRatio);
    }

    /** Shrink a large Bitmap to fit the area (or stretch a small one if keepAspectRatio), centered in it. */
    public static RectF CreateThumbnailF(float oldWidth, float oldHeight, float x0, float y0, float width, float height, boolean keepAspectRatio) {
        float newWidth = oldWidth, newHeight = oldHeight;
        // A source larger than the area is always shrunk to fit, whatever keepAspectRatio is.
        if ((oldWidth > width) || (oldHeight > height)) {
            // Compares aspect ratios without dividing: true when the area is relatively narrower,
            // so width limits.
            if (width * oldHeight <= height * oldWidth) {
                newWidth = Math.min(width, oldWidth);
                // Both sides keep at least 1, so very thin images still get a visible size.
                newHeight = Math.max(1, newWidth * oldHeight / oldWidth);
            } else {
                newHeight = Math.min(height, oldHeight);
                newWidth = Math.max(1, newHeight * oldWidth / oldHeight);
            }
        } else if (keepAspectRatio) {
            if (width * oldHeight <= height * oldWidth) {	// Fit to width
                newWidth = width;
                newHeight = Math.max(1, newWidth * oldHeight / oldWidth);
            } else {
                newHeight = height;
                newWidth = Math.max(1, newHeight * oldWidth / oldHeight);
            }
        }
        // Centers the result in the area; x0, y0 is the area's top-left.
        float x = x0 + (width - newWidth) / 2;
        float y = y0 + (height - newHeight) / 2;
        RectF newRect = new RectF(x, y, x + newWidth, y + newHeight);
        return newRect;
    }

}
