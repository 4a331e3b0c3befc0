/*
 * Draws rectangle outlines and fills on a Canvas. Every public overload passes through one of two
 * private Draw methods, for Rect or RectF, which build a fresh non-antialiased Paint from the
 * color and style; overloads without an alpha argument pass 255.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

 /**
 * Static methods for drawing rectangles
 */
public class Rectangle {

    /** Draw a rectangle outline. */
    @SuppressWarnings("unused")
    public static void DrawRectangle(Canvas g, Rect rect, int color) {
        // STROKE draws an outline with the Paint's default stroke width, which is a hairline.
        Draw(g, rect, color, Paint.Style.STROKE, 255);
    }
    /** Draw a rectangle outline. */
    public static void DrawRectangle(Canvas g, RectF rect, int color) {
        Draw(g, rect, color, Paint.Style.STROKE, 255);
    }
    /** Draw a rectangle outline with transparency alpha. */
    public static void DrawRectangle(Canvas g, Rect rect, int color, int alpha) {
        Draw(g, rect, color, Paint.Style.STROKE, alpha);
    }
    /** Draw a rectangle. */
    @SuppressWarnings("unused")
    public static void FillRectangle(Canvas g, Rect rect, int color) {
        Draw(g, rect, color, Paint.Style.FILL, 255);
    }
    /** Draw a rectangle. */
    @SuppressWarnings("unused")
    public static void FillRectangle(Canvas g, RectF rect, int color) {
        Draw(g, rect, color, Paint.Style.FILL, 255);
    }
    /** Draw a rectangle with transparency alpha. */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void FillRectangle(Canvas g, Rect rect, int color, int alpha) {
        Draw(g, rect, color, Paint.Style.FILL, alpha);
    }
    /**
     * Fills a float rectangle with color, applying alpha when it is below 255.
     */
    @SuppressWarnings("unused")
    public static void FillRectangle(Canvas g, RectF rect, int color, int alpha) {
        Draw(g, rect, color, Paint.Style.FILL, alpha);
    }
    /** Draw a rectangle (x, y, width, height). */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void FillRectangle(Canvas g, int x, int y, int pictureWidth, int pictureHeight, int color) {
        // Width and height become right and bottom edges: x 10 with width 5 gives right 15, so the
        // fill covers columns 10 to 14.
        Draw(g, new Rect(x, y, x + pictureWidth, y +pictureHeight), color, Paint.Style.FILL, 255);
    }
    /** Draw a rectangle (x, y, width, height) with transparency alpha. */
    @SuppressWarnings({"WeakerAccess", "unused"})
    public static void FillRectangle(Canvas g, int x, int y, int pictureWidth, int pictureHeight, int color, int alpha) {
        Draw(g, new Rect(x, y, x + pictureWidth, y +pictureHeight), color, Paint.Style.FILL, alpha);
    }
    private static void Draw(Canvas g, RectF rect, int color, Paint.Style style, int alpha) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(false);
        // Below 255 the given alpha replaces the alpha carried in color by setColor; at 255 the
        // step is skipped, so a half-transparent color still draws half-transparent.
        if (alpha < 255) paint.setAlpha(alpha);
        g.drawRect(rect, paint);
    }
    /**
     * Same steps as the RectF version, for integer edges.
     */
    private static void Draw(Canvas g, Rect rect, int color, Paint.Style style, int alpha) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setAntiAlias(false);
        if (alpha < 255) paint.setAlpha(alpha);
        g.drawRect(rect, paint);
    }
}
