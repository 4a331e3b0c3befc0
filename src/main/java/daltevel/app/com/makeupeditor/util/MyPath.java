package daltevel.app.com.makeupeditor.util;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Shape.PathData;

/**
 * Static methods for manipulating Path objects, which are similar to an x,y point array.
 */
public class MyPath {

    /**
     * Exact bounds from the path's points and control points.
     */
    public static RectF computeBounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /**
     * Rotates in place around its own bounding-box center and returns the same Path, not a copy.
     */
    public static Path RotatePath(Path originalPath, int degrees) {
        if (originalPath == null) return null;
        Matrix M = new Matrix();
        RectF bounds = computeBounds(originalPath);
        M.postRotate(degrees, bounds.centerX(), bounds.centerY());
        originalPath.transform(M);
        return originalPath;
    }

    /**
     * Transforms in place and returns the same Path.
     */
    public static Path TranslatePath(Path originalPath, float xOffset, float yOffset) {
        if (originalPath == null) return null;
        Matrix transform = new Matrix();
        transform.setTranslate(xOffset, yOffset);
        originalPath.transform(transform);
        return originalPath;
    }

    /**
     * Rotates around the center of the given bounds, so several paths can share one pivot.
     */
    static public Path RotatePath(Path originalPath, RectF bounds, int degrees) {
        if (originalPath == null) return null;
        Matrix M = new Matrix();
        M.postRotate(degrees, bounds.centerX(), bounds.centerY());
        originalPath.transform(M);
        return originalPath;
    }

    /* Copy a PointF path to a Path object, optionally closing the path. */
    public static Path GetPath(PointF[] p, boolean closePath) {
        return GetPath(p, p.length, closePath);
    }

    /* Copy a PointF path to a Path object, filling count points and optionally closing the path. */
    public static Path GetPath(PointF[] p, int count, boolean closePath) {
        // Needs at least one point; an empty array throws.
        Path path = new Path();
        //noinspection deprecation
        path.setFillType(Path.FillType.WINDING);
        path.moveTo(p[0].x, p[0].y);
        for (int i = 1; i < count; i++) {
            path.lineTo(p[i].x, p[i].y);
        }
        if (closePath) path.close();
        return path;
    }

    /**
     * Create a Path from a PathData object, scaled to width x height (or keeping its aspect ratio) and centered at (centerX, centerY)
     */
    public static Path ParsePath(PathData pathData, float centerX, float centerY, float width, float height, boolean flipHorizontal, boolean flipVertical, boolean keepAspectRatio) {
        Path path;
        try {
            Path originalPath = pathData.getPath();
            if (originalPath == null) return null;
            // Works on a copy so the shape's stored path stays unchanged.
            path = new Path(originalPath);
            if (!keepAspectRatio && (height != 0))
                ScaleTranslate(path, centerX, centerY, width, height, flipHorizontal, flipVertical);
            else
                try {
                    float newWidth = width;
                    float newHeight = height;
                    RectF bounds = computeBounds(path);
                    // Keeping the aspect ratio fits the taller side to height and otherwise fits
                    // width; a zero height also takes this route.
                    if ((bounds.height() > bounds.width()) && (height != 0))
                        newWidth = bounds.width() * height / bounds.height();
                    else
                        newHeight = bounds.height() * width / bounds.width();
                    ScaleTranslate(path, centerX, centerY, newWidth, newHeight, flipHorizontal, flipVertical);
                } catch (Exception ignored) { }
        } catch (Exception ignored) {
            path = null;
        }
        return path;
    }

    /** Scale a path to width x height, and translate to the center at (centerX, centerY). */
    public static void ScaleTranslate(Path path, float centerX, float centerY, float width, float height, boolean flipHorizontal, boolean flipVertical) {
        if (path == null) return;
        RectF bounds = computeBounds(path);
        Matrix transform = new Matrix();
        // A path with zero width or height gives an infinite scale factor.
        transform.setScale(width / bounds.width(), height / bounds.height());
        path.transform(transform);
        if (flipHorizontal || flipVertical) {
            transform.reset();
            // Flips around the origin, so the bounds are recomputed before centering.
            transform.setScale((flipHorizontal) ? -1 : 1, (flipVertical) ? -1 : 1);
            path.transform(transform);
        }
        transform.reset();
        path.computeBounds(bounds, true);
        transform.setTranslate(centerX - bounds.centerX(), centerY - bounds.centerY());
        path.transform(transform);
    }

    /** Mirror a path around its own center. */
    public static void Flip(Path path, boolean flipHorizontal, boolean flipVertical) {
        // Returns early when there is no path or neither flip is requested.
        if ((path == null) || (!flipHorizontal) && (!flipVertical)) return;
        RectF bounds = computeBounds(path);
        Matrix transform = new Matrix();
        transform.setTranslate(-bounds.centerX(), -bounds.centerY());  // negative center for flip
        path.transform(transform);
        transform.reset();
        transform.setScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        path.transform(transform);
        transform.reset();
        transform.setTranslate(bounds.centerX(), bounds.centerY());  // revert translation to center
        path.transform(transform);
    }
}
