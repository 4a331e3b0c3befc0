/*
 * A growable list of points, up to 1000, with a parallel screen-coordinate copy and per-point
 * angles. It backs freehand strokes and polyline/polygon vertices. It supports appending,
 * distance-thinned appending, replacing the last point, inserting, deleting, hit-testing and
 * moving.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.PointF;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

public class PencilData {
    public int count = 0;
    /**
     * Fixed capacity of 1000; later points are dropped.
     */
    public PointF points[] = new PointF[1000], pointsS[] = new PointF[1000];
    public int[] angles = new int[1000];

    public void setPoint(float X, float Y) {
        if (count < points.length)
        {
            points[count] = new PointF(X, Y);
            count++;
        }
    }

    public void setPoint(float x, float y, int angle, float lastHopSize) {
        if (count < points.length) {
            boolean farEnough = true;
            if (count > 0) {
                float x0 = points[count - 1].x, y0 = points[count - 1].y;
                float d2 = (x0 - x) * (x0 - x) + (y0 - y) * (y0 - y);
                // Points closer than lastHopSize to the previous one are skipped. With a hop of 5,
                // a move from (0,0) to (3,3) has d2 = 18 < 25 and is dropped.
                farEnough = (d2 >= lastHopSize * lastHopSize);
            }
            if (farEnough) {
                points[count] = new PointF(x, y);
                angles[count] = angle;
                count++;
            }
        }
    }

    public void updatePoint(float x, float y) {
        // Replaces the last point, or appends the first one when empty.
        if (count > 0) count--;
        points[count] = new PointF(x, y);
        count++;
    }

    public void updatePoint(PointF pointF, int index) {
        points[index] = new PointF(pointF.x, pointF.y);
    }

    public int getNearestPoint(float x, float y) {
        int point = -1;
        if (count < 2) point = -1;//0 or 1 point
        else {
            // Squared distances are compared, so only points within 1000 units can match.
            float mDistance = 1e6F;
            for (int i = 0; i < count; i++) {
                float x0 = points[i].x, y0 = points[i].y;
                float d2 = (x0 - x) * (x0 - x) + (y0 - y) * (y0 - y);
                if (d2 < mDistance) {
                    mDistance = d2;
                    point = i;
                    // For an interior vertex, the index after it is returned when the touch lies
                    // nearer the segment to the next vertex than the one to the previous vertex.
                    if (i > 0 && i < count - 1) {
                        PointF A = new PointF((points[i].x + points[i + 1].x) / 2, (points[i].y + points[i + 1].y) / 2);
                        PointF B = new PointF((points[i].x + points[i - 1].x) / 2, (points[i].y + points[i - 1].y) / 2);
                        double d3 = MyMath.DistanceToLine(x, y, points[i], points[i + 1], A, 8, 1);
                        double d4 = MyMath.DistanceToLine(x, y, points[i], points[i - 1], B, 8, 1);
                        if (d3 < d4)
                            point = i + 1;
                    }
                }
            }

            // A result pointing at the last vertex becomes -1, the same as no match.
            if (point == count - 1) point = -1;//last point is not returned
        }
        return point;
    }

    public void insertPolyline(PointF p, int before) {
        if (count < points.length) {
            // Only points shifts here; pointsS is rebuilt by the next updateScreenPoints.
            for (int i = count; i > before; i--) points[i] = points[i - 1];
            points[before] = p;
            count++;
        }
    }

    public void deletePolyline(int index) {
        if (index < 0 || index >= count) return;// out of range
        // Both arrays close the gap so they stay aligned until the next remap.
        for (int i = index; i < count - 1; i++) {
            points[i] = points[i + 1];
            pointsS[i] = pointsS[i + 1];
        }
        count--;
    }

    public void updateScreenPoints(float ScaledX, float ScaledY, float mRate) {
        for (int i = 0; i < count; i++) {
            pointsS[i] = new PointF(points[i].x * mRate + ScaledX, points[i].y * mRate + ScaledY);
        }
    }

    public PointF getCenterPoint() {
        // The center of the bounds of a closed path through the screen points.
        RectF rect = MyPath.computeBounds(MyPath.GetPath(pointsS, count, true));
        return new PointF(rect.centerX(), rect.centerY());
    }

    public void movePolyline(float Dx, float Dy) {
        for (int i = 0; i < count; i++) {
            // Points are mutated in place in image coordinates.
            points[i].x += Dx;
            points[i].y += Dy;
        }
    }

}
