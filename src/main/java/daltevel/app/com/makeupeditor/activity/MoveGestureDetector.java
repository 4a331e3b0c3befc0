/*
 * Follows one finger. ACTION_DOWN records the start point and asks onMoveBegin whether to follow
 * it; each one-finger move then stores the step since the previous point and calls onMove; a
 * second finger, a lift or a cancel calls onMoveEnd. The Context is not kept.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows one finger across the view and reports each step it moves.
 */
public class MoveGestureDetector {

    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener listener;
    private final PointF last = new PointF();
    private final PointF focusDelta = new PointF();
    /**
     * Holds onMoveBegin's answer; while false, moves are ignored until the next ACTION_DOWN.
     */
    private boolean inProgress;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                inProgress = listener.onMoveBegin(this);
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() == 1) {
                    // For example, last (100, 50) and a move to (104, 47) give a delta of (4, -3).
                    focusDelta.set(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                    listener.onMove(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress)
                    listener.onMoveEnd(this);
                inProgress = false;
                break;
        }
        return true;
    }

    /** How far the finger moved since the last step, in view pixels. */
    public PointF getFocusDelta() {
        // The same PointF is overwritten on every step, so read it inside onMove rather than
        // keeping it.
        return focusDelta;
    }
}
