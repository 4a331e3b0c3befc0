package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import admin.example.com.blenderphoto.Vector2DBlend;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Shape.PathBase;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.util.MyPath;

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
    /**
     * Set only by setFilter; it may differ from filter.effectType, and None makes hasObject false.
     */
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
    private final MoveGestureDetector moveGestureDetector;

    /** What a touch holds: nothing, the object, its handle, or the object under two fingers. */
    private enum Grip { NONE, OBJECT, HANDLE, FINGERS }
    private Grip grip = Grip.NONE;
    /** False until the object's position (MainActivity.currentPosition) is set for the picture. */
    private boolean placed;
    /** True once a gesture has changed the object. */
    private boolean edited;
    /** The finger on the handle, and the object's centre when it took the handle, in view pixels. */
    private final PointF finger = new PointF();
    private final PointF pivot = new PointF();
    /** At a turn's start: the vector it turns, and the object's angle and size. */
    private Vector2DBlend startVector;
    private int startAngle;
    private float startSize;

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
                // colorIndex -1 means the pipette is off; a tap outside the picture keeps the
                // previous colorValue.
                if (program != null && program.colorIndex != -1) {
                    PointF p = toBitmap(e.getX(), e.getY());
                    // Picture coordinates are fractional; the bounds check comes before the
                    // truncating casts, and getPixel throws outside the picture.
                    if (p.x >= 0 && p.y >= 0 && p.x < bitmap.getWidth() && p.y < bitmap.getHeight())
                        program.colorValue = bitmap.getPixel((int) p.x, (int) p.y);
                }
                if (singleTapListener != null)
                    singleTapListener.onSingleTapConfirmed();
                return true;
            }
        });
        moveGestureDetector = new MoveGestureDetector(context, new MoveGestureDetector.OnMoveGestureListener() {
            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                return grip == Grip.OBJECT || grip == Grip.HANDLE;
            }

            @Override
            public boolean onMove(MoveGestureDetector detector) {
                PointF delta = detector.getFocusDelta();
                if (grip == Grip.OBJECT) {
                    float scale = getScale();
                    // delta is in view pixels; dividing by scale gives picture pixels: a 30-pixel
                    // drag at scale 1.5 moves the object 20.
                    MainActivity.currentPosition.offset(delta.x / scale, delta.y / scale);
                    place();
                } else {
                    // The finger is followed, not the handle, and the pivot stays where the centre
                    // was at ACTION_DOWN.
                    finger.offset(delta.x, delta.y);
                    turn(new Vector2DBlend(finger.x - pivot.x, finger.y - pivot.y));
                }
                edited = true;
                invalidate();
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector) {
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

    /**
     * placed is kept: an object placed on the previous picture keeps its position.
     */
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
        // Clamped to 10..1000: at 100, zoom(125) gives 125, and again 156.25. Unlike setScale, it
        // does not redraw.
        this.percent = Math.max(10f, Math.min(1000f, this.percent * percent / 100f));
    }

    public void setFilter(Filter f) {
        setFilter(f, false, f == null ? Filter.EffectType.None : f.effectType);
    }

    public void setFilter(Filter f, boolean isObject, Filter.EffectType family) {
        filter = f;
        this.isObject = isObject;
        effectType = family;
        // filter and isObject are set first because getPathBase reads them. Centring happens once
        // until reset(), so later calls keep the position the user gave.
        if (!placed && hasBitmap() && (f instanceof FileInsert || getPathBase() != null)) {
            // A new object is centred on the picture; a text's position is its baseline.
            float y = bitmap.getHeight() / 2f;
            if (f instanceof FileInsert)
                f.scaleParameters(bitmap.getWidth(), bitmap.getHeight());
            else
                y -= MyPath.computeBounds(((PathBase) f).getPath(0, 0, 1, false)).centerY();
            MainActivity.currentPosition.set(bitmap.getWidth() / 2f, y);
            placed = true;
        }
        place();
        invalidate();
    }

    /** Forgets the object on the picture. */
    public void reset() {
        filter = null;
        isObject = false;
        effectImg = null;
        // The next object is centred again; currentPosition itself is not cleared, and nothing is
        // redrawn.
        placed = false;
        grip = Grip.NONE;
    }

    /** Clears the strokes of a drawing tool; false when there were none. */
    public boolean clear() {
        if (filter instanceof LineBase) {
            LineBase line = (LineBase) filter;
            // Cleared only when it holds strokes, so false tells the caller there was nothing.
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
        if (!isObject || !(filter instanceof PathBase))
            return null;
        // Pushes the current position into the object, so callers read it already placed.
        place();
        return (PathBase) filter;
    }

    /** Gives the object the position the view holds. */
    private void place() {
        // Before placement, currentPosition may still hold an earlier object's place, so nothing
        // is pushed.
        if (!placed)
            return;
        PointF p = new PointF(MainActivity.currentPosition.x, MainActivity.currentPosition.y);
        if (filter instanceof FileInsert)
            ((FileInsert) filter).setPosition(p);
        else if (isObject && filter instanceof PathBase)
            ((PathBase) filter).setPosition(p);
    }

    /** True when the inserted picture or a text object is on the picture. */
    private boolean hasObject() {
        if (filter == null || effectType == Filter.EffectType.None || program == null || !hasBitmap() || !placed)
            return false;
        if (filter instanceof FileInsert)
            return program.state == STATE.INSERTED_IMAGE;
        return isObject && filter instanceof PathBase && program.state == STATE.OBJECT;
    }

    /** The object's unturned rectangle in the view; it turns about the rectangle's centre. */
    private RectF frame() {
        float scale = getScale();
        PointF off = getOffset();
        float x = off.x + MainActivity.currentPosition.x * scale;
        float y = off.y + MainActivity.currentPosition.y * scale;
        if (filter instanceof FileInsert) {
            FileInsert insert = (FileInsert) filter;
            insert.setDisplayRect(x, y, scale);
            return insert.displayRect;
        }
        PointF origin = textOrigin();
        return MyPath.computeBounds(((PathBase) filter).getPath(origin.x, origin.y, scale, false));
    }

    /** Where a text object starts in the view: its left side, and the baseline of its first line. */
    private PointF textOrigin() {
        float scale = getScale();
        PointF off = getOffset();
        // Width at the view scale, so currentPosition.x is the text's centre: 200 view pixels wide
        // at x 100, scale 1, offset 0 starts at 0.
        float w = MyPath.computeBounds(((PathBase) filter).getPath(0, 0, scale, false)).width();
        return new PointF(off.x + MainActivity.currentPosition.x * scale - w / 2, off.y + MainActivity.currentPosition.y * scale);
    }

    private int getAngle() {
        return filter instanceof FileInsert ? ((FileInsert) filter).getAngle() : ((PathBase) filter).getAngle();
    }

    /** The view point of the frame's point (x, y) turned with the object. */
    private PointF turned(RectF frame, float x, float y, int angle) {
        // Angles are degrees; with y pointing down, a positive angle turns clockwise on screen:
        // (1, 0) at 90 becomes (0, 1).
        double a = Math.toRadians(angle);
        float dx = x - frame.centerX(), dy = y - frame.centerY();
        return new PointF(frame.centerX() + (float) (dx * Math.cos(a) - dy * Math.sin(a)),
                frame.centerY() + (float) (dx * Math.sin(a) + dy * Math.cos(a)));
    }

    /** The handle lies on the object's bottom right corner. */
    private PointF handle(RectF frame) {
        return turned(frame, frame.right, frame.bottom, getAngle());
    }

    private static Vector2DBlend vector(MotionEvent event) {
        return new Vector2DBlend(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /** What a finger put down at (x, y) takes hold of. */
    private Grip grip(float x, float y) {
        RectF frame = frame();
        PointF h = handle(frame);
        // Reach is the rotate icon's full width, twice its drawn half-width; without the icon,
        // reach 0 takes the handle only at its exact point.
        float reach = MainActivity.rotate == null ? 0 : MainActivity.rotate.getWidth();
        // The handle is tested before the body, so a touch on the corner turns rather than drags.
        if (Math.hypot(x - h.x, y - h.y) <= reach)
            return Grip.HANDLE;
        // Turns the touch back by the object's angle, so it can be tested against the unturned
        // frame.
        PointF p = turned(frame, x, y, -getAngle());
        return frame.contains(p.x, p.y) ? Grip.OBJECT : Grip.NONE;
    }

    /** Notes the object's angle and size as a turn with the given vector starts. */
    private void startTurn(Vector2DBlend v) {
        startVector = v;
        startAngle = getAngle();
        startSize = filter instanceof FileInsert ? ((FileInsert) filter).curImgSize.x : ((PathBase) filter).getSize();
    }

    /** Turns and scales the object as the turn's vector went from its start to v. */
    private void turn(Vector2DBlend v) {
        // A vector of no length has no direction.
        if (v.length() == 0 || startVector.length() == 0)
            return;
        // Fingers 100 px apart at the start and 150 now give 1.5.
        float ratio = v.length() / startVector.length();
        int angle = startAngle + Math.round(Vector2DBlend.getAngle(new Vector2DBlend(startVector.x, startVector.y), new Vector2DBlend(v.x, v.y)));
        // Brings any sum into 0..359, negatives too: -30 becomes 330.
        angle = (angle % 360 + 360) % 360;
        if (filter instanceof FileInsert) {
            FileInsert insert = (FileInsert) filter;
            insert.setAngle(angle);
            // Wanted width over current width: start 200, ratio 1.5, current 250 gives 1.2.
            double f = startSize * ratio / insert.curImgSize.x;
            insert.setSize(f, f);
        } else {
            PathBase object = (PathBase) filter;
            object.setAngle(angle);
            object.setSize(Math.max(1, Math.round(startSize * ratio)));
        }
    }

    private boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    /** View pixels per picture pixel. */
    float getScale() {
        // 1 before layout or without a picture, so callers never divide by 0.
        if (!hasBitmap() || getWidth() == 0 || getHeight() == 0)
            return 1f;
        // A 1080x1920 view and a 2048x1536 picture give min(0.527, 1.25) = 0.527; at 200 percent
        // the scale is 1.055.
        float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        return fit * percent / 100f;
    }

    /** Where the picture's top-left pixel lies in the view. */
    PointF getOffset() {
        float scale = getScale();
        // Centres the picture; zoomed past the view, the offset goes negative.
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
        // Only the picture is drawn scaled; the object and the handle are drawn in view pixels.
        canvas.save();
        canvas.translate(off.x, off.y);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        if (!hasObject())
            return;
        place();
        RectF frame = frame();
        if (filter instanceof FileInsert)
            ((FileInsert) filter).draw(canvas, false);
        else {
            PathBase object = (PathBase) filter;
            PointF origin = textOrigin();
            object.draw(canvas, origin.x, origin.y, scale);
            object.drawText(canvas, origin.x, origin.y, scale);
        }
        if (MainActivity.rotate != null) {
            PointF h = handle(frame);
            canvas.drawBitmap(MainActivity.rotate, h.x - MainActivity.rotate.getWidth() / 2f, h.y - MainActivity.rotate.getHeight() / 2f, null);
        }
    }

    /**
     * On the inserted picture or a text object one finger drags it, or its handle to scale and turn
     * it; two fingers pinch and turn it. The end of a gesture that changed it fires the action-up
     * listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasObject()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    grip = grip(event.getX(), event.getY());
                    if (grip == Grip.HANDLE) {
                        RectF frame = frame();
                        finger.set(event.getX(), event.getY());
                        pivot.set(frame.centerX(), frame.centerY());
                        startTurn(new Vector2DBlend(finger.x - pivot.x, finger.y - pivot.y));
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only the second finger starts a pinch; a third changes nothing. It also ends
                    // MoveGestureDetector's drag.
                    if (event.getPointerCount() == 2) {
                        grip = Grip.FINGERS;
                        startTurn(vector(event));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (grip == Grip.FINGERS && event.getPointerCount() >= 2) {
                        turn(vector(event));
                        edited = true;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one of two fingers ends the pinch; the finger left does not drag.
                    if (grip == Grip.FINGERS)
                        grip = Grip.NONE;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    grip = Grip.NONE;
                    // Fires once per gesture, and only when the gesture changed the object.
                    if (edited && actionUpListener != null)
                        actionUpListener.onActionUpConfirmed();
                    edited = false;
                    break;
            }
            // After the switch, so onMoveBegin sees the grip set by this ACTION_DOWN.
            moveGestureDetector.onTouchEvent(event);
        }
        // Taps are handled with or without an object, and without a picture a tap asks to open
        // one.
        return gestureDetector.onTouchEvent(event);
    }
}
