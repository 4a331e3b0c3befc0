package daltevel.app.com.makeupeditor.util;

import android.graphics.PointF;

import java.util.Random;

/** Static methods for calculations (distance, max, clamping, etc.). */
public class MyMath {

    /** Returns the length of the vector (dx, dy). */
    public static float Pythagoras(int dx, int dy) { return (float) Math.sqrt(dx*dx + dy*dy); }
    /**
     * The int overload squares in int, which overflows above about 46340 per component.
     */
    public static float Pythagoras(float dx, float dy) { return (float) Math.sqrt(dx*dx + dy*dy); }
    public static double Pythagoras(double dx, double dy) { return Math.sqrt(dx*dx + dy*dy); }

    /** Returns the largest of three int values. */
    public static int max(int x, int y, int z) {
        return (x > y ? (x > z ? x : z) : (y > z ? y : z));
    }
    /** Returns the largest of three float values. */
    public static float max(float x, float y, float z) { return ((x <= y || x <= z) ? (y > z ? y : z) : x); }

    /** Restrict x to the range [minX .. maxX]. */
    public static double Clamp(double x, double minX, double maxX) {
        return (x < minX) ? minX : ((x > maxX) ? maxX : x);
    }
    public static float Clamp(float x, float minX, float maxX) {
        return (x < minX) ? minX : ((x > maxX) ? maxX : x);
    }
    public static int Clamp(int x, int minX, int maxX) {
        return (x < minX) ? minX : ((x > maxX) ? maxX : x);
    }

    /**
     * The float is truncated toward zero before clamping, e.g. 255.9 gives 255 and -0.5 gives 0.
     */
    public static int ClampToByte(float x) { return ClampToByte((int) x); }

    public static int ClampToByte(int x) {
        if (x < 0)
            x = 0;
        else if (x > 255)
            x = 255;
        return x;
    }

    /** Randomly re-order an int array. */
    public static void ShuffleArray(int[] ar, Random rand) {
        // Fisher–Yates shuffle: each index i swaps with a random index in 0..i, giving each order
        // equal odds.
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rand.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /** Return the squared distance from (x, y) to the nearest midpoint found by recursively halving segment [p0 .. p2]. */
    public static float DistanceToLine(float x, float y, PointF p0, PointF p2, PointF pm, int maxdepth, int depth)
    {
        // Returns a squared distance; callers compare it with a squared radius.
        if (depth > maxdepth) {
            float dx = x - pm.x;
            float dy = y - pm.y;
            return dx * dx + dy * dy;
        }
        PointF pm0 = new PointF((p0.x + pm.x) / 2, (p0.y + pm.y) / 2);
        float dx0 = x - pm0.x;
        float dy0 = y - pm0.y;
        float dist0 = dx0 * dx0 + dy0 * dy0;
        PointF pm2 = new PointF((pm.x + p2.x) / 2, (pm.y + p2.y) / 2);
        float dx2 = x - pm2.x;
        float dy2 = y - pm2.y;
        float dist2 = dx2 * dx2 + dy2 * dy2;
        // Follows the half whose midpoint is closer, so the result approximates, and may
        // overshoot, the true distance.
        return dist0 < dist2 ? DistanceToLine(x, y, p0, pm, pm0, maxdepth, depth+1)
                : DistanceToLine(x, y, pm, p2, pm2, maxdepth, depth+1);
    }


}
