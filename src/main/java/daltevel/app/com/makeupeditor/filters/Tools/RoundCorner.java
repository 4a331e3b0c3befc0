/*
 * Crops an image into a rounded rectangle, or into a circle for any other effect type. The shape
 * is painted with a paint built from the source image onto a new image filled with the back color
 * or left transparent. Errors are logged and give null.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class RoundCorner extends Filter {
    public RoundCorner(EffectType effectType) {
        super();
        this.effectType = effectType;
        // Only the rounded type has a radius parameter; the circle variant doesn't read it.
        if (effectType == EffectType.RoundCorner) intPar[0] = new IntParameter("Radius", "%", 50, 1, 100);
        boolPar[0] = new TransparentParameter(true);
        colorPar[0] = new BackColorParameter();
    }

    @Override
    public Bitmap Apply(Bitmap scaledImg) {
        if (scaledImg == null) return null;
        try {
            int width = scaledImg.getWidth(), height = scaledImg.getHeight();
            Paint mPaint = MyPaint.getTexturePaint(scaledImg);
            mPaint.setFilterBitmap(true);

            Bitmap resultImg = MyImage.NewImage(width, height, colorPar[0].getValue(), boolPar[0].value);
            Canvas canvas = new Canvas(resultImg);
            if (effectType == EffectType.RoundCorner) {
                // The radius is a percent of half the shorter side: for 400x300 at 50%, r =
                // 300*50/200 = 75, and 100% gives 150.
                float r = Math.min(width, height) * intPar[0].getValue() / 200F;
                canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, mPaint);
            } else
                canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, mPaint);

            return resultImg;
        } catch (Exception e) {
            Log.e("Error:RoundCorner:", e.toString());
        }

        return null;
    }
}
