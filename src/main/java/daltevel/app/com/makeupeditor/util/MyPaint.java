package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

/** Static methods for creating Paints. */
public class MyPaint {

    /** Return a filled Paint in this color. */
    public static Paint getPaint(int color, boolean useAntiAlias) {
        return getPaint(color, Paint.Style.FILL, useAntiAlias);
    }

    /** Return Paint in this color and style. */
    public static Paint getPaint(int color, Paint.Style style, boolean useAntiAlias) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(useAntiAlias);
        return paint;
    }

    /** Return Paint using this Bitmap as texture. */
    public static Paint getTexturePaint(Bitmap srcImg) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setShader(paint, srcImg);
        return paint;
    }

    /** Return Paint using this Bitmap as texture. */
    public static Paint getTexturePaint(Bitmap srcImg, float x0, float y0) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setShader(paint, srcImg, x0, y0);
        return paint;
    }

    /** Set default texture appearance for this Paint. */
    public static void setShader(Paint paint, Bitmap srcImg) {
        // REPEAT tiles the bitmap in both directions across the fill.
        BitmapShader shader = new BitmapShader(srcImg, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    /** Set the texture of this Paint, starting at (x0, y0). */
    public static void setShader(Paint paint, Bitmap srcImg, float x0, float y0) {
        BitmapShader shader = new BitmapShader(srcImg, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        // Shifts the tile origin so the texture starts at (x0, y0) rather than at the canvas
        // origin.
        matrix.setTranslate(x0, y0);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

}
