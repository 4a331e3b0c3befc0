package daltevel.app.com.makeupeditor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Fingers on the editor's canvas and the colours it shows, at points of the picture. */
class OnCanvas {

    private final ToolsView view;

    OnCanvas(ToolsView view) {
        this.view = view;
    }

    /** The view point of a picture point. */
    PointF onView(float x, float y) {
        // Unlike the screenshot helper in EffectsTest there is no +0.5, so a point maps to the top
        // left of its pixel's screen block.
        PointF off = view.getOffset();
        return new PointF(off.x + x * view.getScale(), off.y + y * view.getScale());
    }

    /** What the canvas shows. */
    Bitmap shot() {
        // Draws only this view, so coordinates are relative to the view, not the window.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** The colour the canvas shows at a picture point. */
    int shown(float x, float y) {
        PointF p = onView(x, y);
        // Coordinates are truncated, not rounded.
        return shot().getPixel((int) p.x, (int) p.y);
    }

    /** One touch event with a finger on each view point. */
    void touch(int action, PointF... fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids follow the argument order and must stay the same across one gesture so the view
            // can track each finger.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[i].x;
            coords[i].y = fingers[i].y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. After the pointers come meta state, button state,
        // x and y precision, device id, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A single tap on a picture point, confirmed once no second tap can follow. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, onView(x, y));
        touch(MotionEvent.ACTION_UP, onView(x, y));
        // Waits past the double-tap timeout so a gesture detector confirms a single tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 1, TimeUnit.MILLISECONDS);
    }

    /** One finger from picture point a to b, in steps. */
    void drag(PointF a, PointF b) {
        dragOnView(onView(a.x, a.y), onView(b.x, b.y));
    }

    /** One finger from view point a to b, in steps. */
    void dragOnView(PointF a, PointF b) {
        touch(MotionEvent.ACTION_DOWN, a);
        // Four quarter steps: 200 to 300 moves through 225, 250, 275 and 300, so the last move
        // already reaches b before the finger is lifted.
        for (int i = 1; i <= 4; i++)
            touch(MotionEvent.ACTION_MOVE, new PointF(a.x + (b.x - a.x) * i / 4, a.y + (b.y - a.y) * i / 4));
        touch(MotionEvent.ACTION_UP, b);
    }

    /** Two fingers on picture points a and b, moved to c and d. */
    void twoFingers(PointF a, PointF b, PointF c, PointF d) {
        touch(MotionEvent.ACTION_DOWN, onView(a.x, a.y));
        // The second finger comes down as pointer index 1, encoded in the action's index bits; the
        // first event carries only finger a.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onView(a.x, a.y), onView(b.x, b.y));
        for (int i = 1; i <= 4; i++)
            touch(MotionEvent.ACTION_MOVE, onView(a.x + (c.x - a.x) * i / 4, a.y + (c.y - a.y) * i / 4), onView(b.x + (d.x - b.x) * i / 4, b.y + (d.y - b.y) * i / 4));
        // Finger 1 lifts at d first, then the last finger lifts at c.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onView(c.x, c.y), onView(d.x, d.y));
        touch(MotionEvent.ACTION_UP, onView(c.x, c.y));
    }
}
