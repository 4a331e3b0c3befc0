package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;

/**
 * The editor's canvas: shows the picture fitted and centred, zoomed by a percentage of that fit.
 * A filter kept here is the effect the editor works on, and an object filter is one placed on the
 * picture.
 */
public class ToolsView extends View {

    public interface OnToolsViewTouchSingleTapListener {
        void onSingleTapConfirmed();
    }

    public interface OnToolsViewOpenPictureListener {
        void onOpenPictureConfirmed();
    }

    public interface OnToolsViewActionUpListener {
        void onActionUpConfirmed();
    }

    public Program program;
    public Filter.EffectType effectType = Filter.EffectType.None;

    private Bitmap bitmap;
    private Bitmap effectImg;
    private Filter filter;
    private boolean isObject;
    /** The zoom, in percent of the size that fits the whole picture in the view. */
    private float percent = 100f;

    private OnToolsViewTouchSingleTapListener singleTapListener;
    private OnToolsViewOpenPictureListener openPictureListener;
    private OnToolsViewActionUpListener actionUpListener;
    private final GestureDetector gestureDetector;

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!hasBitmap()) {
                    if (openPictureListener != null)
                        openPictureListener.onOpenPictureConfirmed();
                    return true;
                }
                if (program != null && program.colorIndex != -1) {
                    PointF p = toBitmap(e.getX(), e.getY());
                    if (p.x >= 0 && p.y >= 0 && p.x < bitmap.getWidth() && p.y < bitmap.getHeight())
                        program.colorValue = bitmap.getPixel((int) p.x, (int) p.y);
                }
                if (singleTapListener != null)
                    singleTapListener.onSingleTapConfirmed();
                return true;
            }
        });
    }

    public void setSingleTapListener(OnToolsViewTouchSingleTapListener listener) {
        singleTapListener = listener;
    }

    public void setOpenPictureListener(OnToolsViewOpenPictureListener listener) {
        openPictureListener = listener;
    }

    public void setActionUpListener(OnToolsViewActionUpListener listener) {
        actionUpListener = listener;
    }

    public void setBitmap(Bitmap bm) {
        bitmap = bm;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setEffectImg(Bitmap bm) {
        effectImg = bm;
    }

    public Bitmap getEffectImg() {
        return effectImg;
    }

    /** 100 fits the whole picture in the view, centred. */
    public void setScale(float percent) {
        this.percent = percent;
        invalidate();
    }

    /** Scales the view by percent of its zoom: 125 zooms in, 75 zooms out. */
    public void zoom(int percent) {
        this.percent = Math.max(10f, Math.min(1000f, this.percent * percent / 100f));
    }

    public void setFilter(Filter f) {
        setFilter(f, false, f == null ? Filter.EffectType.None : f.effectType);
    }

    public void setFilter(Filter f, boolean isObject, Filter.EffectType family) {
        filter = f;
        this.isObject = isObject;
        effectType = family;
        invalidate();
    }

    /** Forgets the object on the picture. */
    public void reset() {
        filter = null;
        isObject = false;
        effectImg = null;
    }

    /** Clears the strokes of a drawing tool; false when there were none. */
    public boolean clear() {
        if (filter instanceof LineBase) {
            LineBase line = (LineBase) filter;
            if (line.pencilCount > 0 || line.lineCount > 0 || line.polyLineData.count > 0) {
                line.clear();
                invalidate();
                return true;
            }
        }
        return false;
    }

    /** The object placed on the picture, or null. */
    public PathBase getPathBase() {
        return isObject && filter instanceof PathBase ? (PathBase) filter : null;
    }

    private boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** View pixels per picture pixel. */
    float getScale() {
        if (!hasBitmap() || getWidth() == 0 || getHeight() == 0)
            return 1f;
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        return fit * percent / 100f;
    }

    /** Where the picture's top-left pixel lies in the view. */
    PointF getOffset() {
        float scale = getScale();
        return new PointF((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    /** The picture pixel under a point of the view. */
    PointF toBitmap(float x, float y) {
        float scale = getScale();
        PointF off = getOffset();
        return new PointF((x - off.x) / scale, (y - off.y) / scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasBitmap())
            return;
        float scale = getScale();
        PointF off = getOffset();
        canvas.save();
        canvas.translate(off.x, off.y);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
