/*
 * Mirrors a bitmap, or turns it by a quarter, half or three-quarter turn, by drawing it through an
 * Android Matrix onto a Canvas. The effect type fixed at construction picks both the matrix and
 * the destination size, which swaps width and height for 90 and 270. An unsupported type or any
 * exception while drawing yields null.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class RotateFlip extends Filter {

    public RotateFlip(EffectType effectType) {
        this.effectType = effectType;
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {

        Bitmap dstImg = null;

        if (srcImg == null) return dstImg;

        try {
            Matrix matrix = new Matrix();
            int oWidth = srcImg.getWidth();
            int oHeight = srcImg.getHeight();
            if (effectType == EffectType.FlipHorizontal) {
                // The negative scale mirrors about the origin, so translating by the width moves x
                // from [-w, 0] back into [0, w].
                matrix.setScale(-1, 1);
                matrix.postTranslate(oWidth, 0);
                dstImg = MyImage.NewImage(oWidth, oHeight);
            } else if (effectType == EffectType.FlipVertical) {
                matrix.setScale(1, -1);
                matrix.postTranslate(0, oHeight);
                dstImg = MyImage.NewImage(oWidth, oHeight);
            } else if (effectType == EffectType.Rotate90) {
                // A 90 degree turn maps (x, y) to (-y, x); on a 100x50 source the corner (0, 50)
                // lands at (-50, 0), and shifting by the height moves it to (0, 0) on a 50x100
                // result.
                matrix.postRotate(90);
                matrix.postTranslate(oHeight, 0);
                dstImg = MyImage.NewImage(oHeight, oWidth);
            } else if (effectType == EffectType.Rotate180) {
                matrix.postRotate(180);
                matrix.postTranslate(oWidth, oHeight);
                dstImg = MyImage.NewImage(oWidth, oHeight);
            } else if (effectType == EffectType.Rotate270) {
                matrix.postRotate(270);
                // Here (x, y) maps to (y, -x), so the shift uses the original width.
                matrix.postTranslate(0, oWidth);
                dstImg = MyImage.NewImage(oHeight, oWidth);
            } else return dstImg;
            Canvas canvas = new Canvas(dstImg);
            canvas.setMatrix(matrix);
            canvas.drawBitmap(srcImg, 0, 0, new Paint());

        } catch (Exception ex) {
            dstImg = null;
        }
        return dstImg;
    }
}
