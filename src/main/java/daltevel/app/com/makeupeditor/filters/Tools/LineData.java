/*
 * Holds one straight line in image coordinates plus its screen-mapped copy. It snaps near-vertical
 * and near-horizontal lines to exact axis lines.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;

public class LineData {
    public float startX, startY, stopX, stopY;// points
    public float startSX, startSY, stopSX, stopSY;// points scaled on screen

    public void setLine(float startX, float startY, float stopX, float stopY, int index) {
        // Ends closer than 10 units are snapped to the fixed end. Dragging the stop point (index
        // 1) from (100,50) to (105,200) keeps x = 100 for both ends.
        if (Math.abs(startX - stopX) < 10) {//vertical
            this.startX = (index == 1) ? startX : stopX;
            this.startY = startY;
            this.stopX = (index == 1) ? startX : stopX;
            this.stopY = stopY;
        } else if (Math.abs(startY - stopY) < 10) {//horizontal
            this.startX = startX;
            this.startY = (index == 1) ? startY : stopY;
            this.stopX = stopX;
            this.stopY = (index == 1) ? startY : stopY;
        } else {//slope
            this.startX = startX;
            this.startY = startY;
            this.stopX = stopX;
            this.stopY = stopY;
        }
    }

    public void setLine(PointF pointF, int index) {
        // Index 0 moves the start and index 1 moves the stop, each snapping to the other end; any
        // other index is ignored.
        if (index == 0) setLine(pointF.x, pointF.y, stopX, stopY, index);
        else if (index == 1) setLine(startX, startY, pointF.x, pointF.y, index);
    }

    public void updateScreenPoints(float ScaledX, float ScaledY, float mRate) {
        startSX = startX * mRate + ScaledX;
        startSY = startY * mRate + ScaledY;

        stopSX = stopX * mRate + ScaledX;
        stopSY = stopY * mRate + ScaledY;
    }

    /**
     * Uses screen coordinates, which are valid only after updateScreenPoints.
     */
    public PointF getCenterPoint() {
        return new PointF((stopSX + startSX) / 2, (stopSY + startSY) / 2);
    }

    /**
     * Shifts image coordinates only; the screen copy needs updateScreenPoints.
     */
    public void moveLine(float Dx, float Dy) {
        startX += Dx;
        startY += Dy;
        stopX += Dx;
        stopY += Dy;
    }

}
