/*
 * Static geometry helpers that turn a ShapeType and a destination box (x, y, w, h) into Android
 * Path outlines. Type tests decide antialiasing, which types count as plain shapes, and the corner
 * radii for rounded rectangles. GetPath(ShapeType, ...) builds ovals, rectangles and the heart
 * directly. For other types the private GetShape supplies a vertex list, which is joined with
 * straight segments and handed with the flip flags to MyPath.Flip. The GetPath(Path, ...)
 * overloads copy an existing path and fit it into a box by flipping, scaling, centring, then
 * rotating about the box centre. No state is kept between calls; GetRectangle alone writes into an
 * object it is given.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * Holds no fields and every member is static, so each result depends only on the arguments and,
 * for GetRectangle, on the rect passed in.
 */
public class ShapeProvider {
    /**
     * Returns false for the listed types and true for every other value, null included. The
     * outlines this class builds for the listed types have only horizontal and vertical edges:
     * Rectangle through addRect, the others through GetShape.
     */
    public static boolean getAntialias(ShapeType shapeType)
    {
        return !(shapeType == ShapeType.Rectangle || shapeType == ShapeType.Spiral1 || shapeType == ShapeType.Spiral2 || shapeType == ShapeType.Spiral3 || shapeType == ShapeType.Spiral4 || shapeType == ShapeType.Cross1 || shapeType == ShapeType.Cross4 || shapeType == ShapeType.Cross5 || shapeType == ShapeType.Squares3 || shapeType == ShapeType.Block1 || shapeType == ShapeType.Block2 || shapeType == ShapeType.Block3 || shapeType == ShapeType.Block4 || shapeType == ShapeType.Block5 || shapeType == ShapeType.Block6 || shapeType == ShapeType.Block7 || shapeType == ShapeType.Block8 || shapeType == ShapeType.Block9 || shapeType == ShapeType.Block10);
    }

    /**
     * False for the listed types, true otherwise. Of the listed types, only Circles1 gets a path
     * from GetPath, an oval. The rest have no case in GetShape or GetPath, so GetPath returns null
     * for them.
     */
    public static boolean IsShape(ShapeType shapeType)
    {
        return !(shapeType == ShapeType.AcentricCircles || shapeType == ShapeType.InsideCircles1 || shapeType == ShapeType.InsideCircles2 || shapeType == ShapeType.Pie1 || shapeType == ShapeType.Pie2 || shapeType == ShapeType.Rays1 || shapeType == ShapeType.Rays2 || shapeType == ShapeType.Rays3 || shapeType == ShapeType.Rays4 || shapeType == ShapeType.Circles1 || shapeType == ShapeType.Circles2 || shapeType == ShapeType.Circles3 || shapeType == ShapeType.JamesBond || shapeType == ShapeType.InsideSquares || shapeType == ShapeType.Squares1 || shapeType == ShapeType.Squares2 || shapeType == ShapeType.Stripes1 || shapeType == ShapeType.Stripes2);
    }

    /**
     * True for Capsule and the five RoundedRectangle types. GetPath builds no path for any of
     * them, and GetRoundedRectangleRadius gives their corner radius.
     */
    public static boolean IsRoundedRectangle(ShapeType shapeType)
    {
        return (shapeType == ShapeType.Capsule || shapeType == ShapeType.RoundedRectangle1 || shapeType == ShapeType.RoundedRectangle2 || shapeType == ShapeType.RoundedRectangle3 || shapeType == ShapeType.RoundedRectangle4 || shapeType == ShapeType.RoundedRectangle5);
    }

    /**
     * Uses the integer width and height of dstRect, widened to float, so a 101 by 50 Rect starts
     * from a half side of 25.
     */
    public static float GetRoundedRectangleRadius(ShapeType shapeType, Rect dstRect)
    {
        return GetRoundedRectangleRadius(shapeType, dstRect.width(), dstRect.height());
    }

    /**
     * Starts from half the shorter side and scales it down in sixths by type. Example: a 120 by 60
     * box gives r = 30. RoundedRectangle2 keeps 4/6 of that, 20, and RoundedRectangle5 keeps 1/6,
     * 5.
     */
    public static float GetRoundedRectangleRadius(ShapeType shapeType, float dstWidth, float dstHeight)
    {
        float r = Math.min(dstWidth, dstHeight) / 2;
        // Capsule is tested apart from the chain below, which it then passes through unmatched, so
        // it keeps the full half side: 30 for a 120 by 60 box.
        if (shapeType == ShapeType.Capsule)
        {
            r = r * 6 / 6;
        }
        if (shapeType == ShapeType.RoundedRectangle1)
        {
            r = r * 5 / 6;
        }
        else if (shapeType == ShapeType.RoundedRectangle2)
        {
            r = r * 4 / 6;
        }
        else if (shapeType == ShapeType.RoundedRectangle3)
        {
            r = r * 3 / 6;
        }
        else if (shapeType == ShapeType.RoundedRectangle4)
        {
            r = r * 2 / 6;
        }
        else if (shapeType == ShapeType.RoundedRectangle5)
        {
            r = r * 1 / 6;
        }

        // Any type outside these six also gets half the shorter side unchanged. A zero side gives
        // a zero radius and a negative side a negative one.
        return r;
    }

    /// <summary>
    /// Returns Path for standard shapes or NULL, if shape is complex.
    /// </summary>
    public static Path GetPath(ShapeType shapeType, float x, float y, float w, float h, boolean reverseX, boolean reverseY)
    {
        // Stays null for Pacman, Capsule, the RoundedRectangle types and any type that GetShape
        // has no case for, and null is then what the caller receives.
        Path path = null;

        // The heart is read from encoded outline data by MyPath.ParsePath, which gets the box
        // centre, the box size and both flip flags. It is the only direct branch here that
        // receives the flags.
        if (shapeType == ShapeType.Heart)
        {
            path = MyPath.ParsePath(new PathData("3040|5248|2892|5206|2475|4874|1787|4255|1035|3583|553|3062|341|2692|113|2309|0|1937|0|1576|0|1260|86|977|259|727|418|492|640|310|927|179|1189|60|1456|0|1727|0|2356|0|2793|259|3040|777|3288|259|3725|0|4353|0|4625|0|4892|60|5154|179|5441|310|5663|492|5821|727|5994|977|6081|1260|6081|1576|6081|1937|5971|2307|5751|2686|5531|3065|5048|3591|4301|4262|3604|4891|3184|5220|3040|5248", "033333333333333333333333333333333333333333|n163"), x + w / 2, y + h / 2, w, h, reverseX, reverseY, false);
        }
        else if (shapeType == ShapeType.Circles1)
        {
            // Circles1 and Ellipse both become the oval inscribed in the box; the flip flags are
            // not applied to either.
            path = new Path();
            path.addOval(new RectF(x, y, x + w, y + h), Path.Direction.CW);
        }
        else if (shapeType == ShapeType.Rectangle)
        {
            // Built without the flip flags, like the ovals.
            path = new Path();
            // The rectangle is added directly, so it skips the point list in GetShape.
            path.addRect(x, y, x + w, y + h, Path.Direction.CW);
        }
        else if (shapeType == ShapeType.Ellipse)
        {
            path = new Path();
            path.addOval(new RectF(x, y, x + w, y + h), Path.Direction.CW);
        }
        else if (shapeType == ShapeType.Pacman)
        {
            // no path is built for this shape
        }
        else if (IsRoundedRectangle(shapeType))
        {
            // no path is built for rounded rectangles
        }
        else
        {
            // Called with angle 0, for which Rotate returns false, so the vertex list comes back
            // unrotated.
            PointF[] points = GetShape(shapeType, x, y, w, h, 0);

            // A null list or a single point leaves path null. Exactly two points, as Bezier1
            // gives, produce one open segment from (x, y + h) to (x + w, y).
            if (points != null && points.length >= 2)
            {
                path = new Path();
                // Non-zero winding decides the fill, which matters for lists whose edges cross or
                // overlap, such as SandGlass, Cross6 or Squares3. An area is filled when the
                // outline winds around it a net non-zero number of times.
                path.setFillType(Path.FillType.WINDING);
                // The null check on points[0] is only logged; every point list sets it.
                Log.e("points[0]==null", (points[0] == null) + "");

                // the outline starts at points[0]
                path.moveTo(points[0].x, points[0].y);
                // Each later vertex is joined by a straight segment, so every outline that comes
                // from GetShape, the Bezier types included, is a polygon.
                for (int i = 1; i < points.length; i++)
                {
                    path.lineTo(points[i].x, points[i].y);
                }

                // Closing needs at least three vertices; a two-point list stays an open line.
                if (points.length > 2)
                {
                    path.close();
                }
                // The flip is applied once the outline is complete, to the whole path at once.
                MyPath.Flip(path, reverseX, reverseY);
            }
        }

        return path;
    }

    /**
     * Builds the ordered vertex list for one ShapeType inside the box (x, y, w, h), ready to be
     * joined by straight segments, and returns null for types without a case. Most lists are
     * fractions of w and h added to x and y. The star and block-cross families place points on
     * radii around the box centre. When Rotate(shapeType, angle) is true, every vertex is then
     * turned by angle degrees about the box centre.
     */
    private static PointF[] GetShape(ShapeType shapeType, float x, float y, float w, float h, double angle)
    {
        PointF[] p = null;
        // Shared fractions of the box. For w = 100: w2 = 50, w3 = 33.33, w4 = 25 and w34 = 75, and
        // the h values follow the same pattern. Some cases below overwrite w2, w4, h2 or h4 for
        // their own radii.
        float w2 = w / 2;
        float w3 = w / 3;
        float w4 = w / 4;
        float w34 = w - w4;
        float h2 = h / 2;
        float h3 = h / 3;
        float h4 = h / 4;
        float h34 = h - h4;
        // Degrees to radians for the rotation step: 90 becomes π/2, about 1.5708.
        double radangle = angle * Math.PI / 180f;
        // Any type without a case falls to default and leaves p null.
        switch (shapeType)
        {
            // Right-pointing chevron: a band whose back edge is notched in to w4 and whose front
            // comes to a point at mid height. For a 100 by 40 box at the origin: (0,0), (75,0),
            // (100,20), (75,40), (0,40), (25,20).
            case ArrowChevron:
                p = new PointF[6];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w34, y);
                p[2] = new PointF(x + w, y + h2);

                p[3] = new PointF(x + w34, y + h);
                p[4] = new PointF(x, y + h);
                p[5] = new PointF(x + w4, y + h2);
                break;
            // Down arrow: a shaft from w4 to w34 runs to mid height, then a full-width head
            // narrows to a tip at (x + w2, y + h). For 100 by 100: (75,0), (75,50), (100,50),
            // (50,100), (0,50), (25,50), (25,0).
            case ArrowDown:
                p = new PointF[7];
                p[0] = new PointF(x + w34, y);
                p[1] = new PointF(x + w34, y + h2);
                p[2] = new PointF(x + w, y + h2);
                p[3] = new PointF(x + w2, y + h);
                p[4] = new PointF(x, y + h2);
                p[5] = new PointF(x + w4, y + h2);
                p[6] = new PointF(x + w4, y);
                break;
            // Left arrow: a shaft between h4 and h34 runs from the right edge to mid width, where
            // a full-height head narrows to a tip at (x, y + h2).
            case ArrowLeft:
                p = new PointF[7];
                p[0] = new PointF(x + w, y + h4);
                p[1] = new PointF(x + w2, y + h4);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x, y + h2);
                p[4] = new PointF(x + w2, y + h);
                p[5] = new PointF(x + w2, y + h34);
                p[6] = new PointF(x + w, y + h34);
                break;

            // Same outline as ArrowRight plus an eighth vertex at (x + w4, y + h2), which cuts a V
            // into the tail. For 100 by 100 the notch point is (25,50).
            case ArrowNotched:
                p = new PointF[8];
                p[0] = new PointF(x, y + h4);
                p[1] = new PointF(x + w2, y + h4);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x + w, y + h2);
                p[4] = new PointF(x + w2, y + h);
                p[5] = new PointF(x + w2, y + h34);
                p[6] = new PointF(x, y + h34);
                p[7] = new PointF(x + w4, y + h2);
                break;
            // ArrowChevron without its notch vertex: the back edge stays straight, giving five
            // vertices.
            case ArrowPentagon:
                p = new PointF[5];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w34, y);
                p[2] = new PointF(x + w, y + h2);

                p[3] = new PointF(x + w34, y + h);
                p[4] = new PointF(x, y + h);
                break;
            // Four-headed arrow built on fifths and tenths of the box. For 100 by 100 the top tip
            // is (50,0) and its barbs reach (30,20) and (70,20). The vertical shaft runs between x
            // = 40 and 60, and the side arms run between y = 40 and 60 out to tips at (0,50) and
            // (100,50).
            case ArrowQuad:
            {
                float w02 = 1 * w / 5;
                float w06 = 3 * w / 5;
                float w07 = 7 * w / 10;
                float w08 = 4 * w / 5;
                float w03 = 3 * w / 10;
                float w04 = 2 * w / 5;
                float h02 = 1 * h / 5;
                float h06 = 3 * h / 5;
                float h07 = 7 * h / 10;
                float h08 = 4 * h / 5;
                float h03 = 3 * h / 10;
                float h04 = 2 * h / 5;

                // The 24 vertices run clockwise on screen from the top tip, six for each arm up to
                // the next tip.
                p = new PointF[] {
            new PointF(x + w2, 0 + y),
            new PointF(x + w07, y + h02),
            new PointF(x + w06, y + h02),
            new PointF(x + w06, y + h04),
            new PointF(x + w08, y + h04),
            new PointF(x + w08, y + h03),
            new PointF(x + w, y + h2),
            new PointF(x + w08, y + h07),
            new PointF(x + w08, y + h06),
            new PointF(x + w06, y + h06),
            new PointF(x + w06, y + h08),
            new PointF(x + w07, y + h08),
            new PointF(x + w2, y + h),
            new PointF(x + w03, y + h08),
            new PointF(x + w04, y + h08),
            new PointF(x + w04, y + h06),
            new PointF(x + w02, y + h06),
            new PointF(x + w02, y + h07),
            new PointF(0 + x, y + h2),
            new PointF(x + w02, y + h03),
            new PointF(x + w02, y + h04),
            new PointF(x + w04, y + h04),
            new PointF(x + w04, y + h02),
            new PointF(x + w03, y + h02)
                  };
                break;
            }
            // Right arrow: a shaft between h4 and h34 runs from the left edge to mid width, then a
            // full-height head narrows to a tip at (x + w, y + h2).
            case ArrowRight:
                p = new PointF[7];
                p[0] = new PointF(x, y + h4);
                p[1] = new PointF(x + w2, y + h4);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x + w, y + h2);
                p[4] = new PointF(x + w2, y + h);
                p[5] = new PointF(x + w2, y + h34);
                p[6] = new PointF(x, y + h34);
                break;
            // Double arrow along the width: tips at (x, y + h2) and (x + w, y + h2), heads w4
            // deep, and a shaft between h4 and h34. For 100 by 100 the back of the left head runs
            // from (25,0) to (25,100).
            case ArrowRightLeft:
                p = new PointF[10];

                p[0] = new PointF(x, y + h2);
                p[1] = new PointF(x + w4, y);
                p[2] = new PointF(x + w4, y + h4);
                p[3] = new PointF(x + w34, y + h4);
                p[4] = new PointF(x + w34, y);
                p[5] = new PointF(x + w, y + h2);
                p[6] = new PointF(x + w34, y + h);
                p[7] = new PointF(x + w34, y + h34);
                p[8] = new PointF(x + w4, y + h34);
                p[9] = new PointF(x + w4, y + h);
                break;
            // Up arrow, the vertical mirror of ArrowDown: the tip is (x + w2, y) and the shaft
            // runs from mid height to the bottom edge.
            case ArrowUp:
                p = new PointF[7];
                p[0] = new PointF(x + w4, y + h);
                p[1] = new PointF(x + w4, y + h2);
                p[2] = new PointF(0 + x, y + h2);
                p[3] = new PointF(x + w2, 0 + y);
                p[4] = new PointF(x + w, y + h2);
                p[5] = new PointF(x + w34, y + h2);
                p[6] = new PointF(x + w34, y + h);
                break;
            // Double arrow along the height: tips at (x + w2, y) and (x + w2, y + h), heads h4
            // tall, and a shaft between w4 and w34.
            case ArrowUpDown:
                p = new PointF[10];
                p[0] = new PointF(x + w2, 0 + y);
                p[1] = new PointF(x + w, y + h4);
                p[2] = new PointF(x + w34, y + h4);
                p[3] = new PointF(x + w34, y + h34);
                p[4] = new PointF(x + w, y + h34);
                p[5] = new PointF(x + w2, y + h);
                p[6] = new PointF(0 + x, y + h34);
                p[7] = new PointF(x + w4, y + h34);
                p[8] = new PointF(x + w4, y + h4);
                p[9] = new PointF(0 + x, y + h4);
                break;
            // Full box with V notches cut into its left and right ends, each w4 deep. For a
            // 100-wide box the notch points are (25, h/2) and (75, h/2).
            case Banner1:
                p = new PointF[6];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w34, y + h2);
                p[3] = new PointF(x + w, y + h);
                p[4] = new PointF(x, y + h);
                p[5] = new PointF(x + w4, y + h2);
                break;
            // As Banner1, but the notches are only w/8 deep: their points sit at x = 12.5 and 87.5
            // across a 100-wide box.
            case Banner2:
                p = new PointF[6];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + 7 * w / 8, y + h2);
                p[3] = new PointF(x + w, y + h);
                p[4] = new PointF(x, y + h);
                p[5] = new PointF(x + w / 8, y + h2);
                break;
            // Bezier1 to Bezier8 are plain vertex lists as well; GetPath joins them with straight
            // segments and closes any list of three or more. Bezier1 is a single diagonal from the
            // bottom-left corner to the top-right corner.
            case Bezier1:
                p = new PointF[2];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x + w, y);
                break;
            // A step through the middle: bottom-left, mid bottom, mid top, top-right, joined
            // straight and then closed back to the start.
            case Bezier2:
                p = new PointF[4];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x + w2, y + h);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x + w, y);
                break;
            case Bezier3:
                p = new PointF[4];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x, y + h2);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x + w, y);
                break;
            case Bezier4:
                p = new PointF[4];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x, y);
                p[2] = new PointF(x + w, y);
                p[3] = new PointF(x + w, y + h);
                break;
            case Bezier5:
                p = new PointF[5];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x, y + h2);
                p[2] = new PointF(x + w2, y);
                p[3] = new PointF(x + w, y);
                p[4] = new PointF(x + w, y + h);
                break;
            case Bezier6:
                p = new PointF[6];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x, y + h2);
                p[2] = new PointF(x, y);
                p[3] = new PointF(x + w, y);
                p[4] = new PointF(x + w, y + h2);
                p[5] = new PointF(x + w, y + h);
                break;
            // Seven vertices rising from the bottom-left corner to the top edge between w4 and w34
            // and falling back to the bottom-right corner. With w = 80 the two lower inner points
            // sit at x = 30 and 50, three quarters of the way down.
            case Bezier7:
                p = new PointF[7];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x + (3 * w / 8), y + h34);
                p[2] = new PointF(x + w4, y);
                p[3] = new PointF(x + w2, y);
                p[4] = new PointF(x + w34, y);
                p[5] = new PointF(x + 5 * w / 8, y + h34);
                p[6] = new PointF(x + w, y + h);
                break;
            // Eight vertices on eighths of h, from (x, y + h4) over the top at w4 to the right
            // edge and back. With h = 80 the right-edge points are at y = 10 and 60.
            case Bezier8:
                p = new PointF[8];

                p[0] = new PointF(x, y + h4);
                p[1] = new PointF(x + w4, y);
                p[2] = new PointF(x + w34, y + 3 * h / 8);
                p[3] = new PointF(x + w, y + h / 8);
                p[4] = new PointF(x + w, y + 6 * h / 8);
                p[5] = new PointF(x + w34, y + h);
                p[6] = new PointF(x + w4, y + 5 * h / 8);
                p[7] = new PointF(x, y + 7 * h / 8);
                break;
            // X-shaped outline: the four corners are kept and each side is notched. For 100 by 100
            // the top and bottom notches reach (50,20) and (50,80), and the side notches reach
            // (75,50) and (25,50).
            case XFactor:
                p = new PointF[12];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + 2 * w / 5, y);
                p[2] = new PointF(x + w2, y + h / 5);
                p[3] = new PointF(x + 3 * w / 5, y);
                p[4] = new PointF(x + w, y);
                p[5] = new PointF(x + w34, y + h2);
                p[6] = new PointF(x + w, y + h);
                p[7] = new PointF(x + 3 * w / 5, y + h);
                p[8] = new PointF(x + w2, y + 4 * h / 5);
                p[9] = new PointF(x + 2 * w / 5, y + h);
                p[10] = new PointF(x, y + h);
                p[11] = new PointF(x + w4, y + h2);
                break;
            // Cross with count arms. Between two neighbouring inner vertices on a circle of radius
            // r2 lie two outer vertices at distance hypo from the centre, which give each arm a
            // flat end. The per-type divisor sets w4 and h4, and these fix both the inner radius
            // and the arm length.
            case BlockCross6_1:
            case BlockCross6_2:
            case BlockCross8_1:
            case BlockCross8_2:
            case BlockCross16_1:
            case BlockCross16_2:
            case BlockCross24_1:
            case BlockCross24_2:
            case BlockCross32_1:
            case BlockCross32_2:
            {
                // Default quarter sizes. Every listed type sets count in its own branch;
                // BlockCross6_1 and BlockCross8_1 keep these quarter sizes.
                w4 = w / 4;
                h4 = h / 4;
                int count = 8;
                if (shapeType == ShapeType.BlockCross6_1)
                {
                    count = 6;
                }
                else if (shapeType == ShapeType.BlockCross6_2)
                {
                    count = 6;
                    w4 = w / 5;
                    h4 = h / 5;
                }
                else if (shapeType == ShapeType.BlockCross8_1)
                {
                    count = 8;
                }
                else if (shapeType == ShapeType.BlockCross8_2)
                {
                    count = 8;
                    w4 = w / 5;
                    h4 = h / 5;
                }
                else if (shapeType == ShapeType.BlockCross16_1)
                {
                    count = 16;
                    w4 = w / 3;
                    h4 = h / 3;
                }
                else if (shapeType == ShapeType.BlockCross16_2)
                {
                    count = 16;
                    w4 = w / 4;
                    h4 = h / 4;

                }
                else if (shapeType == ShapeType.BlockCross24_1)
                {
                    count = 24;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.BlockCross24_2)
                {
                    count = 24;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.BlockCross32_1)
                {
                    count = 32;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.BlockCross32_2)
                {
                    count = 32;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                // Three vertices per arm: the inner one at angle a, then the outer pair.
                // BlockCross8_1 therefore yields 24 points.
                p = new PointF[count * 3];
                w2 = w / 2;
                h2 = h / 2;
                // Half the angle between arms: π/8, 22.5 degrees, for count = 8. Each outer pair
                // is centred on a + step, halfway to the next inner vertex.
                float step = (float) Math.PI / count;
                // r is the room left between the inner circle and the box edge, and r2 is the
                // inner radius. For a 100 by 100 BlockCross8_1 both are 25. For BlockCross24_2,
                // with w4 = 12.5, r is 37.5 and r2 is 12.5.
                float r = Math.min(w2 - w4, h2 - h4);
                float r2 = Math.min(w4, h4);
                // (fx, fy) is the point on the inner circle at angle step. For r2 = 25 and step =
                // 22.5 degrees it is about (23.10, 9.57).
                float fx = r2 * (float) Math.cos(step);
                float fy = r2 * (float) Math.sin(step);
                // hypo comes from MyMath.Pythagoras of (fx + r, fy), and beta is the angle whose
                // cosine is (fx + r) / hypo. The two outer vertices sit beta either side of a +
                // step, at radius hypo.
                float hypo = MyMath.Pythagoras(fx + r, fy);
                float beta = (float) Math.acos((fx + r) / hypo);
                // For i = 0 in a 100 by 100 BlockCross8_1 at the origin the inner vertex is (75,
                // 50), and the outer pair straddles the 22.5 degree direction. Angles grow
                // clockwise on screen because y points down.
                for (int i = 0; i < count; i++)
                {
                    float a = i * 2 * (float) Math.PI / count;
                    p[(i * 3) + 0] = new PointF((x + w2) + (float) Math.cos(a) * r2, (y + h2) + (float) Math.sin(a) * r2);
                    p[(i * 3) + 1] = new PointF((x + w2) + (float) Math.cos(a + step - beta) * hypo, (y + h2) + (float) Math.sin(a + step - beta) * hypo);
                    p[(i * 3) + 2] = new PointF((x + w2) + (float) Math.cos(a + step + beta) * hypo, (y + h2) + (float) Math.sin(a + step + beta) * hypo);
                }

                break;
            }

            // Plus sign on a grid of thirds, traced clockwise from the top-left corner of the
            // upper arm. A 90 by 90 box gives arms 30 wide that meet in the middle square from 30
            // to 60.
            case Cross1:
            {
                float x1 = x + w3;
                float x2 = x + 2 * w3;
                float x3 = x + w;
                float y1 = y + h3;
                float y2 = y + 2 * h3;
                float y3 = y + h;
                p = new PointF[]{new PointF(x1, y),
                     new PointF(x2, y),
                     new PointF(x2, y1),
                     new PointF(x3, y1),
                     new PointF(x3, y2),
                     new PointF(x2, y2),
                     new PointF(x2, y3),
                     new PointF(x1, y3),
                     new PointF(x1, y2),
                     new PointF(x, y2),
                     new PointF(x, y1),
                     new PointF(x1, y1)};
                break;
            }
            // Plus sign with pointed arm ends. The arms lie between 3/8 and 5/8 of the box, and
            // each end rises to a tip at the middle of its side, w/8 or h/8 beyond the arm's
            // corners. For 80 by 80 the top arm runs from x = 30 to 50, with its tip at (40, 0)
            // and its shoulders at y = 10.
            case Cross2:
            {
                float x1 = x + (3 * w / 8);
                float x2 = x + (5 * w / 8);
                float x3 = x + w;
                float y1 = y + (3 * h / 8);
                float y2 = y + (5 * h / 8);
                float y3 = y + h;
                float dx = w / 8;
                float dy = h / 8;
                p = new PointF[]{new PointF(x1,y+dy),
                     new PointF(x+w2,y),
                     new PointF(x2,y+dy),
                     new PointF(x2,y1),
                     new PointF(x3-dx,y1),
                     new PointF(x3,y+h2),
                     new PointF(x3-dx,y2),
                     new PointF(x2,y2),
                     new PointF(x2,y3-dy),
                     new PointF(x+w2,y3),
                     new PointF(x1,y3-dy),
                     new PointF(x1,y2),
                     new PointF(x+dx,y2),
                     new PointF(x,y+h2),
                     new PointF(x+dx,y1),
                     new PointF(x1,y1),   };

                break;
            }
            // Four wedges that narrow from the box edges to a small central square of side w/8 by
            // h/8. For 160 by 160 the top wedge spans (40,0) to (120,0) and narrows to (70,70) and
            // (90,70).
            case Cross3:
            {
                float w16 = w / 16;
                float h16 = h / 16;
                p = new PointF[]{new PointF(x + w4,y),
                                    new PointF(x + w34,y),
                                    new PointF(x + w2 + w16,y + h2 - h16),
                                    new PointF(x + w,y + h4),
                                    new PointF(x + w,y + h34),
                                    new PointF(x + w2 + w16,y + h2 + h16),
                                    new PointF(x + w34,y + h),
                                    new PointF(x + w4,y + h),
                                    new PointF(x + w2 - w16,y + h2 + h16),
                                    new PointF(x,y + h34),
                                    new PointF(x,y + h4),
                                    new PointF(x + w2 - w16,y + h2 - h16)};

                break;
            }
            // Crosses on a seven-by-seven grid. Each arm has a cap three units wide and one unit
            // deep at the box edge, joined to the centre by a stem one unit wide. For 70 by 70 the
            // top cap runs from x = 20 to 50 and from y = 0 to 10.
            case Cross4:
            case Cross5:
            {
                float w17 = w / 7;
                float w27 = 2 * w / 7;
                float w57 = 5 * w / 7;
                float w47 = 4 * w / 7;
                float w37 = 3 * w / 7;
                float w67 = 6 * w / 7;
                float h17 = h / 7;
                float h27 = 2 * h / 7;
                float h57 = 5 * h / 7;
                float h47 = 4 * h / 7;
                float h37 = 3 * h / 7;
                float h67 = 6 * h / 7;

                // Every type except Cross4, which here means Cross5, takes this 28-vertex list.
                if (shapeType != ShapeType.Cross4)
                {

                    p = new PointF[] {
                                            new PointF(x + w27, y),
                                            new PointF(x + w57, y),
                                            new PointF(x + w57, y + h17),
                                            new PointF(x + w47, y + h17),
                                            new PointF(x + w47, y + h37),
                                            new PointF(x + w67, y + h37),
                                            new PointF(x + w67, y + h27),
                                            new PointF(x + w, y + h27),
                                            new PointF(x + w, y + h57),
                                            new PointF(x + w67, y + h57),
                                            new PointF(x + w67, y + h47),
                                            new PointF(x + w47, y + h47),
                                            new PointF(x + w47, y + h67),
                                            new PointF(x + w57, y + h67),
                                            new PointF(x + w57, y + h),
                                            new PointF(x + w27, y + h),
                                            new PointF(x + w27, y + h67),
                                            new PointF(x + w37, y + h67),
                                            new PointF(x + w37, y + h47),
                                            new PointF(x + w17, y + h47),
                                            new PointF(x + w17, y + h57),
                                            new PointF(x, y + h57),
                                            new PointF(x, y + h27),
                                            new PointF(x + w17, y + h27),
                                            new PointF(x + w17, y + h37),
                                            new PointF(x + w37, y + h37),
                                            new PointF(x + w37, y + h17),
                                            new PointF(x + w27, y + h17)};

                }
                else
                {
                    // Cross4's 36 vertices add side steps to the arms. For 70 by 70 the top arm
                    // widens back out to x = 50 between y = 20 and 30.
                    p = new PointF[] {
                                            new PointF(x + w27, y),
                                            new PointF(x + w57, y),
                                            new PointF(x + w57, y + h17),
                                            new PointF(x + w47, y + h17),
                                            new PointF(x + w47, y + h27),
                                            new PointF(x + w57, y + h27),
                                            new PointF(x + w57, y + h37),
                                            new PointF(x + w67, y + h37),
                                            new PointF(x + w67, y + h27),
                                            new PointF(x + w, y + h27),
                                            new PointF(x + w, y + h57),
                                            new PointF(x + w67, y + h57),
                                            new PointF(x + w67, y + h47),
                                            new PointF(x + w57, y + h47),
                                            new PointF(x + w57, y + h57),
                                            new PointF(x + w47, y + h57),
                                            new PointF(x + w47, y + h67),
                                            new PointF(x + w57, y + h67),
                                            new PointF(x + w57, y + h),
                                            new PointF(x + w27, y + h),
                                            new PointF(x + w27, y + h67),
                                            new PointF(x + w37, y + h67),
                                            new PointF(x + w37, y + h57),
                                            new PointF(x + w27, y + h57),
                                            new PointF(x + w27, y + h47),
                                            new PointF(x + w17, y + h47),
                                            new PointF(x + w17, y + h57),
                                            new PointF(x, y + h57),
                                            new PointF(x, y + h27),
                                            new PointF(x + w17, y + h27),
                                            new PointF(x + w17, y + h37),
                                            new PointF(x + w27, y + h37),
                                            new PointF(x + w27, y + h27),
                                            new PointF(x + w37, y + h27),
                                            new PointF(x + w37, y + h17),
                                            new PointF(x + w27, y + h17)};

                }
                break;
            }
            // Eight vertices taken in a crossing order, so the edges cut through the middle of the
            // box: from the top edge the outline jumps to the left edge, then to the bottom, then
            // to the right. The non-zero fill rule set in GetPath decides which crossed areas are
            // filled.
            case Cross6:
                p = new PointF[]{new PointF(x + w4,y),
                                    new PointF(x + w34,y),
                                    new PointF(x,y + h34),
                                    new PointF(x,y + h4),
                                    new PointF(x + w34,y + h),
                                    new PointF(x + w4,y + h),
                                    new PointF(x + w,y + h4),
                                    new PointF(x + w,y + h34)};
                break;
            // Pinwheel of four triangles: four times over, the outline goes from a side midpoint
            // to a corner, into the centre and on to the next side midpoint. For 100 by 100 the
            // first blade is (50,0), (100,0), (50,50).
            case Cross7:
                // the centre point object is shared by several entries
                p = new PointF[12];
                p[0] = new PointF(x + w2, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w2, y + h2);
                p[3] = new PointF(x + w, y + h2);
                p[4] = new PointF(x + w, y + h);
                p[5] = p[2];
                p[6] = new PointF(x + w2, y + h);
                p[7] = new PointF(x, y + h);
                p[8] = p[2];
                p[9] = new PointF(x, y + h2);
                p[10] = new PointF(x, y);
                p[11] = p[2];
                break;
            // Four-bladed version of Cross7 in which each blade is a quadrilateral. For 100 by 100
            // the first blade is (50,0), (75,0), (75,25), (50,50).
            case Cross8:
                // the centre point object is shared by several entries
                p = new PointF[16];
                p[0] = new PointF(x + w2, y);
                p[1] = new PointF(x + w34, y);
                p[2] = new PointF(x + w34, y + h4);
                p[3] = new PointF(x + w2, y + h2);
                p[4] = new PointF(x + w, y + h2);
                p[5] = new PointF(x + w, y + h34);
                p[6] = new PointF(x + w34, y + h34);
                p[7] = p[3];
                p[8] = new PointF(x + w2, y + h);
                p[9] = new PointF(x + w4, y + h);
                p[10] = new PointF(x + w4, y + h34);
                p[11] = p[3];
                p[12] = new PointF(x, y + h2);
                p[13] = new PointF(x, y + h4);
                p[14] = new PointF(x + w4, y + h4);
                p[15] = p[3];
                break;
            // Crown with a flat base across the full width, outer peaks at h/3, valleys at mid
            // height and a centre peak at h/8. For 80 by 80: (0,80), (0,26.67), (20,40), (40,10),
            // (60,40), (80,26.67), (80,80).
            case Crown1:
                p = new PointF[7];

                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x, y + h3);
                p[2] = new PointF(x + w4, y + h2);
                p[3] = new PointF(x + w2, y + h / 8);
                p[4] = new PointF(x + w34, y + h2);
                p[5] = new PointF(x + w, y + h3);
                p[6] = new PointF(x + w, y + h);
                break;
            // Crown1 with its base narrowed to run from w4 to w - w/4, so the sides slope inward.
            // For an 80-wide box the base runs from x = 20 to 60.
            case Crown2:
                p = new PointF[7];
                p[0] = new PointF(x + w4, y + h);
                p[1] = new PointF(x, y + h3);
                p[2] = new PointF(x + w4, y + h2);
                p[3] = new PointF(x + w2, y + h / 8);
                p[4] = new PointF(x + w34, y + h2);
                p[5] = new PointF(x + w, y + h3);
                p[6] = new PointF(x + w - w / 4, y + h);
                break;
            // Concave four-vertex arrowhead pointing right, with its tip at (x + w - w/8, y + h2)
            // and a back notch at x + 3w/8. For an 80-wide box the vertices sit at x = 10, 70, 10
            // and 30.
            case Dart:
            {
                float w8 = w / 8;
                p = new PointF[4];
                p[0] = new PointF(x + w8, y);
                p[1] = new PointF(x + w - w8, y + h2);
                p[2] = new PointF(x + w8, y + h);
                p[3] = new PointF(x + w8 + w4, y + h2);
                break;
            }
            // A 360-vertex polygon around the box centre at one-degree steps. i = 0 is the
            // right-hand point (x + w, y + h2), and i = 90 is the bottom point (x + w2, y + h),
            // since y grows downward.
            case Ellipse:
                p = new PointF[360];
                w2 = w / 2;
                h2 = h / 2;
                for (int i = 0; i < p.length; i++)
                {
                    float a = (float) (i * Math.PI / 180);
                    p[i] = new PointF((x + w2) + (float) Math.cos(a) * w2,
                            (y + h2) + (float) Math.sin(a) * h2);
                }
                break;
            // Flat-topped hexagon whose top and bottom edges are w / (2 cos 30°) long, about 0.577
            // w. For w = 100: underWidth = 57.74 and prX = 21.13, so the top edge runs from x =
            // 21.13 to 78.87 and the side points sit at mid height.
            case Hexagon:
            {
                float underWidth = (float) (w / (2 * Math.cos(Math.PI / 6)));
                float prX = (w - underWidth) / 2;
                p = new PointF[] {
                     new PointF(x+prX,y),
                     new PointF(x+w-prX,y),
                     new PointF(x+w,y+h2),
                     new PointF(x+w-prX,y+h),
                     new PointF(x+prX,y+h),
                     new PointF(x,y+h2)
                };
                break;
            }
            // Diamond with its side points raised to h/4, so the lower half is longer. For 100 by
            // 100: (50,0), (100,25), (50,100), (0,25).
            case Kite:
                p = new PointF[4];
                p[0] = new PointF(x + w2, y);
                p[1] = new PointF(x + w, y + h4);
                p[2] = new PointF(x + w2, y + h);
                p[3] = new PointF(x, y + h4);
                break;
            // The same four corners as Rectangle, clockwise from the top-left.
            case Lasso:
                p = new PointF[4];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w, y + h);
                p[3] = new PointF(x, y + h);
                break;
            // Seven-vertex bolt. For 100 by 100: (40,0), (80,0), (50,40), (70,40), (20,100),
            // (40,50), (20,50).
            case Lightning:
                p = new PointF[] {
                         new PointF(x + 2*w/5,y),
                         new PointF(x + 8*w/10,y),
                         new PointF(x + w2,y + 2*h / 5),
                         new PointF(x + 7*w / 10,y + 2*h / 5),
                         new PointF(x + w / 5,y + h),
                         new PointF(x + 2*w / 5,y + h2),
                         new PointF(x + w/5,y + h2)
                     };
                break;
            // Each straight edge is w / (1 + √2) wide or h / (1 + √2) tall, the proportion of a
            // regular octagon, and dx, dy are the corner cuts. For w = 100: 100 / 2.4142 = 41.42,
            // so dx = 29.29 and the top edge runs from 29.29 to 70.71.
            case Octagon:
            {
                float dx = (float) ((w - w / (1 + Math.sqrt(2))) / 2);
                float dy = (float) ((h - h / (1 + Math.sqrt(2))) / 2);

                p = new PointF[] {
                new PointF(x+dx,y),
                new PointF(x+w-dx,y),
                new PointF(x+w,y+dy),
                new PointF(x+w,y+h-dy),
                new PointF(x+w-dx,y+h),
                new PointF(x+dx,y+h),
                new PointF(x,y+h-dy),
                new PointF(x,y+dy)};
                break;
            }

            // Five vertices on the ellipse of the box, the top one at (x + w2, y). The offsets are
            // the cosines and sines of 18 and 54 degrees scaled by the half sides, and the int
            // cast truncates them. For 100 by 100: dx = 47, dy = 15, dx2 = 29 and dy2 = 40, so the
            // lower vertices land at y = 90 rather than on the bottom edge.
            case Pentagon:
            {
                float dx = (int) (w2 * Math.cos(Math.PI * 0.1));
                float dy = (int) (h2 * Math.sin(Math.PI * 0.1));
                float dx2 = (int) (w2 * Math.cos(Math.PI * 0.3));
                float dy2 = (int) (h2 * Math.sin(Math.PI * 0.3));

                p = new PointF[5];
                p[0] = new PointF(x + w2, y);
                p[1] = new PointF(x + w2 + dx, y + h2 - dy);
                p[2] = new PointF(x + w2 + dx2, y + h2 + dy2);
                p[3] = new PointF(x + w2 - dx2, y + h2 + dy2);
                p[4] = new PointF(x + w2 - dx, y + h2 - dy);
                break;
            }
            // Bin outline on a 48-unit grid: a lid with a raised handle between units 17 and 30,
            // above a body from unit 8 to unit 39 whose bottom corners are cut over the last two
            // units. For 96 by 96 each unit is 2, so the handle top runs from x = 34 to 60.
            case Bin:
            {
                float w48 = w / 48;
                float h48 = h / 48;

                p = new PointF[] { new PointF(x + 4 * w48, y + 3 * h48),
                                   new PointF(x + 14 * w48, y + 3 * h48),
                                   new PointF(x + 17 * w48, y),
                                   new PointF(x + 30 * w48, y),
                                   new PointF(x + 33 * w48, y + 3 * h48),
                                   new PointF(x + 43 * w48, y + 3 * h48),
                                   new PointF(x + 43 * w48, y + 10 * h48),
                                   new PointF(x + 39 * w48, y + 10 * h48),
                                   new PointF(x + 39 * w48, y + 46 * h48),
                                   new PointF(x + 37 * w48, y + h),
                                   new PointF(x + 10 * w48, y + h),
                                   new PointF(x + 8 * w48, y + 46 * h48),
                                   new PointF(x + 8 * w48, y + 10 * h48),
                                   new PointF(x + 4 * w48, y + 10 * h48)

                          };
                break;
            }
            // Four corners clockwise from the top-left; Text shares this outline.
            case Rectangle:
            case Text:
                p = new PointF[4];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w, y + h);
                p[3] = new PointF(x, y + h);
                break;
            // Diamond through the four side midpoints, starting from the left one.
            case Rhombus:
                p = new PointF[4];
                p[0] = new PointF(x, y + h2);
                p[1] = new PointF(x + w2, y);
                p[2] = new PointF(x + w, y + h2);
                p[3] = new PointF(x + w2, y + h);
                break;
            // Right triangles: RightTriangleBottom has its right angle at the bottom-left corner,
            // RightTriangleLeft at the top-left, RightTriangleRight at the bottom-right and
            // RightTriangleTop at the top-right.
            case RightTriangleBottom:
                p = new PointF[3];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y + h);
                p[2] = new PointF(x, y + h);
                break;
            case RightTriangleLeft:
                p = new PointF[3];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x, y + h);
                break;
            case RightTriangleRight:
                p = new PointF[3];
                p[0] = new PointF(x + w, y);
                p[1] = new PointF(x + w, y + h);
                p[2] = new PointF(x, y + h);
                break;
            case RightTriangleTop:
                p = new PointF[3];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w, y + h);
                break;
            // Two triangles meeting at the centre. The corners are visited top-left, top-right,
            // bottom-left, bottom-right, so the two slanted edges cross at (x + w2, y + h2).
            case SandGlass:
                p = new PointF[4];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x, y + h);
                p[3] = new PointF(x + w, y + h);
                break;
            // Rectangular spiral band one fifth of the box thick, traced as one closed outline of
            // 12 vertices. It starts at the inner end (x + 2w/5, y + 2h/5), runs out along the
            // outer border and comes back along the inner side.
            case Spiral1:
            {
                float w5 = w / 5;
                float w25 = 2 * w / 5;
                float w45 = 4 * w / 5;
                float h5 = h / 5;
                float h35 = 3 * h / 5;
                float h45 = 4 * h / 5;

                p = new PointF[] {
                    new PointF (x + w25, y + 2 * h / 5),
                    new PointF (x + w, y + 2 * h / 5),
                    new PointF (x + w, y + h),
                    new PointF (x, y + h),
                    new PointF (x, y),
                    new PointF (x + w, y),
                    new PointF (x + w, y + h5),
                    new PointF (x + w5, y + h5),
                    new PointF (x + w5, y + h45),
                    new PointF (x + w45, y + h45),
                    new PointF (x + w45, y + h35),
                    new PointF (x + w25, y + h35) };

                break;
            }
            // The same construction on sevenths, with one more turn: 16 vertices and a band w/7
            // thick.
            case Spiral2:
            {
                float w7 = w / 7;
                float w27 = 2 * w / 7;
                float w47 = 4 * w / 7;
                float w67 = 6 * w / 7;
                float h7 = h / 7;
                float h37 = 3 * h / 7;
                float h47 = 4 * h / 7;
                float h67 = 6 * h / 7;

                p = new PointF[] {
                    new PointF (x + w27, y + 2 * h / 7),
                    new PointF (x + 5 * w / 7, y + 2 * h / 7),
                    new PointF (x + 5 * w / 7, y + 5 * h / 7),
                    new PointF (x, y + 5 * h / 7),
                    new PointF (x, y),
                    new PointF (x + w, y),
                    new PointF (x + w, y + h),
                    new PointF (x, y + h),
                    new PointF (x, y + h67),
                    new PointF (x + w67, y + h67),
                    new PointF (x + w67, y + h7),
                    new PointF (x + w7, y + h7),
                    new PointF (x + w7, y + h47),
                    new PointF (x + w47, y + h47),
                    new PointF (x + w47, y + h37),
                    new PointF (x + w27, y + h37) };
                break;
            }
            // Ninths: 20 vertices and a band w/9 thick.
            case Spiral3:
            {
                float w9 = w / 9;
                float w39 = 3 * w / 9;
                float w49 = 4 * w / 9;
                float w69 = 6 * w / 9;
                float w89 = 8 * w / 9;
                float h9 = h / 9;
                float h39 = 3 * h / 9;
                float h59 = 5 * h / 9;
                float h69 = 6 * h / 9;
                float h89 = 8 * h / 9;

                p = new PointF[] {
                    new PointF (x + w49, y + 4 * h / 9),
                    new PointF (x + 7 * w / 9, y + 4 * h / 9),
                    new PointF (x + 7 * w / 9, y + 7 * h / 9),
                    new PointF (x + 2 * w / 9, y + 7 * h / 9),
                    new PointF (x + 2 * w / 9, y + 2 * h / 9),
                    new PointF (x + w, y + 2 * h / 9),
                    new PointF (x + w, y + h),
                    new PointF (x, y + h),
                    new PointF (x, y),
                    new PointF (x + w, y),
                    new PointF (x + w, y + h9),
                    new PointF (x + w9, y + h9),
                    new PointF (x + w9, y + h89),
                    new PointF (x + w89, y + h89),
                    new PointF (x + w89, y + h39),
                    new PointF (x + w39, y + h39),
                    new PointF (x + w39, y + h69),
                    new PointF (x + w69, y + h69),
                    new PointF (x + w69, y + h59),
                    new PointF (x + w49, y + h59) };
                break;
            }
            // Elevenths: 24 vertices and a band w/11 thick, starting from the inner end at (x +
            // 4w/11, y + 4h/11).
            case Spiral4:
            {
                float w11 = w / 11;
                float w311 = 3 * w / 11;
                float w411 = 4 * w / 11;
                float w611 = 6 * w / 11;
                float w811 = 8 * w / 11;
                float w1011 = 10 * w / 11;

                float h11 = h / 11;
                float h311 = 3 * h / 11;
                float h511 = 5 * h / 11;
                float h611 = 6 * h / 11;
                float h811 = 8 * h / 11;
                float h1011 = 10 * h / 11;

                p = new PointF[] { new PointF (x + w411, y + 4 * h / 11),
                                   new PointF (x + 7 * w / 11, y + 4 * h / 11),
                                   new PointF (x + 7 * w / 11, y + 7 * h / 11),
                                   new PointF (x + 2 * w / 11, y + 7 * h / 11),
                                   new PointF (x + 2 * w / 11, y + 2 * h / 11),
                                   new PointF (x + 9 * w / 11, y + 2 * h / 11),
                                   new PointF (x + 9 * w / 11, y + 9 * h / 11),
                                   new PointF (x, y + 9 * h / 11),
                                   new PointF (x, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h),
                                   new PointF (x, y + h),
                                   new PointF (x, y + h1011),
                                   new PointF (x + w1011, y + h1011),
                                   new PointF (x + w1011, y + h11),
                                   new PointF (x + w11, y + h11),
                                   new PointF (x + w11, y + h811),
                                   new PointF (x + w811, y + h811),
                                   new PointF (x + w811, y + h311),
                                   new PointF (x + w311, y + h311),
                                   new PointF (x + w311, y + h611),
                                   new PointF (x + w611, y + h611),
                                   new PointF (x + w611, y + h511),
                                   new PointF (x + w411, y + h511) };
                break;
            }
            // Square frame of bands w/4 thick, traced as one outline: left bar, bottom bar, right
            // bar, then top bar. The pieces overlap at the corners, and the non-zero fill rule
            // settles those overlaps.
            case Squares3:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w4, y),
                                   new PointF (x + w4, y + h),
                                   new PointF (x, y + h),
                                   new PointF (x, y + h34),
                                   new PointF (x + w, y + h34),
                                   new PointF (x + w, y + h),
                                   new PointF (x + w34, y + h),
                                   new PointF (x + w34, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h4),
                                   new PointF (x, y + h4)};
                break;
            // Stars with count points. Vertices alternate between an inner ellipse with half axes
            // w4 and h4 and the box's own ellipse with half axes w2 and h2. The per-type divisor
            // changes only the inner size, so a larger w4 gives blunter points.
            case Star3_1:
            case Star3_2:
            case Star4_1:
            case Star4_2:
            case Star5_2:
            case Star7_1:
            case Star7_2:
            case Star8:
            case Star16_1:
            case Star16_2:
            case Star24_1:
            case Star24_2:
            case Star32_1:
            case Star32_2:
            {
                // Default inner size; every listed type sets count and the inner size again in its
                // own branch.
                w4 = w / 6;
                h4 = h / 6;
                int count = 3;

                if (shapeType == ShapeType.Star3_1)
                {
                    count = 3;
                    w4 = w / 6;
                    h4 = h / 6;
                }
                else if (shapeType == ShapeType.Star3_2)
                {
                    count = 3;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.Star4_1)
                {
                    count = 4;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.Star4_2)
                {
                    count = 4;
                    w4 = w / 6;
                    h4 = h / 6;
                }
                else if (shapeType == ShapeType.Star5_2)
                {
                    count = 5;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.Star7_1)
                {
                    count = 7;
                    w4 = w / 4;
                    h4 = h / 4;

                }
                else if (shapeType == ShapeType.Star7_2)
                {
                    count = 7;
                    w4 = w / 5;
                    h4 = h / 5;

                }
                else if (shapeType == ShapeType.Star8)
                {
                    count = 8;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.Star16_1)
                {
                    count = 16;
                    w4 = w / 3;
                    h4 = h / 3;
                }
                else if (shapeType == ShapeType.Star16_2)
                {
                    count = 16;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.Star24_1)
                {
                    count = 24;
                    w4 = 3 * w / 8;
                    h4 = 3 * h / 8;
                }
                else if (shapeType == ShapeType.Star24_2)
                {
                    count = 24;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.Star32_1)
                {
                    count = 32;
                    w4 = 2 * w / 5;
                    h4 = 2 * h / 5;
                }
                else if (shapeType == ShapeType.Star32_2)
                {
                    count = 32;
                    w4 = w / 8;
                    h4 = h / 8;
                }

                // Two vertices per point, so Star5_2 gives 10.
                p = new PointF[count * 2];
                w2 = w / 2;
                h2 = h / 2;
                // Inner vertices sit at multiples of 2π/count, and each outer vertex lies halfway
                // to the next one. For Star5_2 in a 100 by 100 box at the origin, i = 0 gives the
                // inner vertex (75, 50) and, at 36 degrees, the outer vertex (90.45, 79.39).
                for (int i = 0; i < count; i++)
                {
                    float a = i * 2 * (float) Math.PI / count;
                    p[(i * 2)] = new PointF((x + w2) + (float) Math.cos(a) * w4,
                                          (y + h2) + (float) Math.sin(a) * h4);
                    a += (float) Math.PI / count;
                    p[(i * 2) + 1] = new PointF((x + w2) + (float) Math.cos(a) * w2,
                             (y + h2) + (float) Math.sin(a) * h2);
                }
                break;
            }
            // Five-pointed star with golden-ratio proportions and its top point at (x + w2, y).
            // For 100 by 100: xs2 = ys2 = 52.57, ys = 16.25 and x1s = 30.90. That puts the side
            // points at (0, 36.33) and (100, 36.33) and the feet at (19.10, 100) and (80.90, 100).
            case Star5_1:
            {
                float sin1 = (float) Math.sin(Math.PI * 0.1);
                float cos1 = (float) Math.cos(Math.PI * 0.1);

                float xs2 = w / (2 * cos1);
                float ys2 = h / (2 * cos1);

                float ys = ys2 * sin1;

                float x1s = xs2 * (float) Math.sin(Math.PI * 0.2);

                // stars5 becomes φ + 1, about 2.618, and the inner vertices are pulled in from the
                // outer ones by this factor. For 100 by 100 the upper inner pair sits at x = 38.20
                // and 61.80, and the lowest inner vertex at (50, 72.65).
                float stars5 = (1 + (float) Math.sqrt(5)) / 2;
                stars5 = stars5 + 1;
                p = new PointF[] { new PointF (x + w2, y),
                                   new PointF ( (x + w2 + x1s / stars5), (y + ys2 - ys)),
                                   new PointF ( (x + w), (y + ys2 - ys)),
                                   new PointF ( (x + w2 + w2 / stars5), (y + ys2 + ys / stars5)),
                                   new PointF ( (x + w2 + x1s), (y + h)),
                                   new PointF ( (x + w2), (y + ys2 + ys2 / stars5)),
                                   new PointF ( (x + w2 - x1s), (y + h)),
                                   new PointF ( (x + w2 - w2 / stars5), (y + ys2 + ys / stars5)),
                                   new PointF ( (x), (y + ys2 - ys)),
                                   new PointF ( (x + w2 - x1s / stars5), (y + ys2 - ys)) };

                break;
            }
            // Six-pointed star from fixed fractions. For 120 by 120: (60,0), (80,30), (120,30),
            // (100,60), (120,90), (80,90), (60,120), (40,90), (0,90), (20,60), (0,30), (40,30).
            case Star6:
                p = new PointF[12];
                p[0] = new PointF(x + w2, y);
                p[1] = new PointF(2 * w3 + x, y + h4);
                p[2] = new PointF(x + w, y + h4);
                p[3] = new PointF(5 * w / 6 + x, y + h2);
                p[4] = new PointF(x + w, y + h34);
                p[5] = new PointF(2 * w3 + x, y + h34);
                p[6] = new PointF(x + w2, y + h);
                p[7] = new PointF(x + w3, y + h34);
                p[8] = new PointF(x, y + h34);
                p[9] = new PointF(w / 6 + x, y + h2);
                p[10] = new PointF(x, y + h4);
                p[11] = new PointF(x + w3, y + h4);
                break;
            // Like the star family above, except that the outer vertices alternate between the
            // full half sides and a shorter radius. count is set in every branch.
            case Star6_Alternating:
            case Star8_Alternating:
            case Star16_Alternating:
            case Star24_Alternating:
            case Star32_Alternating:
            {
                w4 = w / 6;
                h4 = h / 6;
                int count = 4;

                if (shapeType == ShapeType.Star6_Alternating)
                {
                    count = 6;
                    w4 = w / 6;
                    h4 = h / 6;
                }
                else if (shapeType == ShapeType.Star8_Alternating)
                {
                    count = 8;
                    w4 = w / 4;
                    h4 = h / 4;
                }
                else if (shapeType == ShapeType.Star16_Alternating)
                {
                    count = 16;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.Star24_Alternating)
                {
                    count = 24;
                    w4 = w / 8;
                    h4 = h / 8;
                }
                else if (shapeType == ShapeType.Star32_Alternating)
                {
                    count = 32;
                    w4 = w / 8;
                    h4 = h / 8;
                }


                p = new PointF[count * 2];
                w2 = w / 2;
                h2 = h / 2;
                for (int i = 0; i < count; i++)
                {
                    float a = i * 2 * (float) Math.PI / count;
                    p[(i * 2)] = new PointF((x + w2) + (float) Math.cos(a) * w4,
                                          (y + h2) + (float) Math.sin(a) * h4);

                    // every second outer point lies halfway between the inner and outer radius
                    a += (float) Math.PI / count;
                    // For Star8_Alternating in a 100-wide box w4 = 25, so outer vertices for even
                    // i lie 50 from the centre and those for odd i lie 37.5 from it.
                    p[(i * 2) + 1] = new PointF((x + w2) + (float) Math.cos(a) * ((i % 2) == 0 ? w2 : w4 + (w2 - w4) / 2f),
                             (y + h2) + (float) Math.sin(a) * ((i % 2) == 0 ? h2 : h4 + (h2 - h4) / 2f));
                }
                break;
            }

            // Isosceles triangles named by the side that holds the base: TriangleBottom has its
            // base on the bottom edge and its apex at (x + w2, y), TriangleLeft has its base on
            // the left edge, and so on for the others.
            case TriangleBottom:

                p = new PointF[3];
                p[0] = new PointF(x, y + h);
                p[1] = new PointF(x + w2, y);
                p[2] = new PointF(x + w, y + h);
                break;
            case TriangleLeft:
                p = new PointF[3];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y + h2);
                p[2] = new PointF(x, y + h);
                break;
            case TriangleRight:
                p = new PointF[3];
                p[0] = new PointF(x + w, y);
                p[1] = new PointF(x + w, y + h);
                p[2] = new PointF(x, y + h2);
                break;
            case TriangleTop:

                p = new PointF[3];
                p[0] = new PointF(x, y);
                p[1] = new PointF(x + w, y);
                p[2] = new PointF(x + w2, y + h);
                break;
            // Block outlines on halves (Block1, Block2), quarters (Block4) or thirds (the rest).
            // Block1's edges cross at the box centre, leaving the top-left and bottom-right
            // quarters. Block2 is the top-left quarter joined to the lower half.
            case Block1:
                // Every Block outline starts at the top-left corner.
                p = new PointF[] { new PointF (x, y),
                    new PointF (x + w2, y),
                    new PointF (x + w2, y + h),
                    new PointF (x + w, y + h),
                    new PointF (x + w, y + h2),
                    new PointF (x, y + h2)};
                break;
            case Block2:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w2, y),
                                   new PointF (x + w2, y + h2),
                                   new PointF (x + w, y + h2),
                                   new PointF (x + w, y + h),
                                   new PointF (x, y + h)};
                break;
            // An L shape: the left third column joined to the bottom third row.
            case Block3:
                p = new PointF[] { new PointF (x, y),
                                    new PointF (x + w3, y),
                                    new PointF (x + w3, y + 2 * h3),
                                    new PointF (x + w, y + 2 * h3),
                                    new PointF (x + w, y + h),
                                    new PointF (x, y + h)};
                break;
            // Block3's L shape on quarters: a column w/4 wide and a bottom row h/4 tall.
            case Block4:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w4, y),
                                   new PointF (x + w4, y + h34),
                                   new PointF (x + w, y + h34),
                                   new PointF (x + w, y + h),
                                   new PointF (x, y + h)};
                break;
            // The top third row, with the middle square of the second third hanging below it.
            case Block5:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h3),
                                   new PointF (x + 2 * w3, y + h3),
                                   new PointF (x + 2 * w3, y + 2 * h3),
                                   new PointF (x + w3, y + 2 * h3),
                                   new PointF (x + w3, y + h3),
                                   new PointF (x, y + h3)};
                break;
            // A T shape: the top third row and a middle column down to the bottom edge.
            case Block6:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h3),
                                   new PointF (x + 2 * w3, y + h3),
                                   new PointF (x + 2 * w3, y + h),
                                   new PointF (x + w3, y + h),
                                   new PointF (x + w3, y + h3),
                                   new PointF (x, y + h3)};
                break;
            // The left column down to 2h/3, then a bottom row that stops at 2w/3.
            case Block7:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w3, y),
                                   new PointF (x + w3, y + 2 * h3),
                                   new PointF (x + 2 * w3, y + 2 * h3),
                                   new PointF (x + 2 * w3, y + h),
                                   new PointF (x, y + h)};
                break;
            // A staircase: the left column down to 2h/3 and the middle column from h/3 to the
            // bottom.
            case Block8:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w3, y),
                                   new PointF (x + w3, y + h3),
                                   new PointF (x + 2 * w3, y + h3),
                                   new PointF (x + 2 * w3, y + h),
                                   new PointF (x + w3, y + h),
                                   new PointF (x + w3, y + 2 * h3),
                                   new PointF (x, y + 2 * h3)};
                break;
            // An arch: the full top third with the left and right columns as legs; the middle
            // third below h/3 stays open.
            case Block9:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h),
                                   new PointF (x + 2 * w3, y + h),
                                   new PointF (x + 2 * w3, y + h3),
                                   new PointF (x + w3, y + h3),
                                   new PointF (x + w3, y + h),
                                   new PointF (x, y + h)};
                break;
            // An H shape: the left and right columns joined by the middle square between h/3 and
            // 2h/3.
            case Block10:
                p = new PointF[] { new PointF (x, y),
                                   new PointF (x + w3, y),
                                   new PointF (x + w3, y + h3),
                                   new PointF (x + 2 * w3, y + h3),
                                   new PointF (x + 2 * w3, y),
                                   new PointF (x + w, y),
                                   new PointF (x + w, y + h),
                                   new PointF (x + 2 * w3, y + h),
                                   new PointF (x + 2 * w3, y + 2 * h3),
                                   new PointF (x + w3, y + 2 * h3),
                                   new PointF (x + w3, y + h),
                                   new PointF (x, y + h)};
                break;
            // Unlisted types, among them Pacman, Heart, Circles1 and the rounded rectangles, leave
            // p null.
            default:
                break;
        }

        // When a rotation is needed, each vertex is turned in place about the box centre; the
        // PointF objects in p are changed rather than replaced.
        if (Rotate(shapeType, angle))
        {
            PointF center = new PointF(x + w2, y + h2);

            for (int i = 0; i < p.length; i++)
            {
                // Polar round trip: the vertex's angle from the centre gains radangle while its
                // distance r is kept. Example: in a 100 by 100 box at the origin, vertex (100, 50)
                // with angle 90 has atan2 = 0, which becomes π/2, so it lands at (50, 100), a
                // clockwise turn on screen.
                float currentAngle = (float) (Math.atan2(p[i].y - center.y, p[i].x - center.x) + radangle);
                double r = Math.sqrt(((p[i].x - center.x) * (p[i].x - center.x)) + ((p[i].y - center.y) * (p[i].y - center.y)));

                p[i].x = (float)(center.x + (Math.cos(currentAngle) * r));
                p[i].y = (float)(center.y + (Math.sin(currentAngle) * r));
            } // i
        }

        // May be null for types with no case.
        return p;
    }

    // Returns true, if needed matrix transformation for rotation.
    public static boolean Rotate(ShapeType type, double angle)
    {
        // False for angles of exactly 0 or 360, and for 180 on Rectangle, Cross1, Rhombus,
        // Octagon, Star4_1 and Star4_2, whose outlines here are unchanged by a half turn. Every
        // other angle, 720 or -90 included, returns true.
        return (!(angle == 0 || angle == 360 || ((type == ShapeType.Rectangle || type == ShapeType.Cross1 || type == ShapeType.Rhombus ||
                type == ShapeType.Octagon || type == ShapeType.Star4_1 || type == ShapeType.Star4_2) && angle == 180)));
    }

    /// <summary> 
    /// Returns a Rectangle that contains rotated shape.  
    /// </summary> 
    public static RectF GetRectangle(ShapeType type, float angle, PointF[] p, RectF rect)
    {
        // The points are scanned only when Rotate reports a rotation, so without one rect is
        // returned untouched. When there is a rotation, p must hold at least one point.
        if (ShapeProvider.Rotate(type, angle))
        {
            // Seeded from the first vertex so that the minimum and maximum start inside the data.
            float myLeft = p[0].x, myTop = p[0].y, myRight = p[0].x, myBottom = p[0].y;

            for (int i = 1; i < p.length; i++)
            {
                if (p[i].x < myLeft)
                    myLeft = p[i].x;

                if (p[i].y < myTop)
                    myTop = p[i].y;

                if (p[i].x > myRight)
                    myRight = p[i].x;

                if (p[i].y > myBottom)
                    myBottom = p[i].y;
            }

            // rect is overwritten only when the point bounds differ from it in width or height. A
            // 100 by 100 square at the origin rotated 45 degrees about its centre spans about
            // 141.4 each way, so rect is set to (-20.7, -20.7, 120.7, 120.7).
            if (myRight - myLeft != rect.width() || myBottom - myTop != rect.height())
            {
                rect.set(myLeft, myTop, myRight, myBottom);
            }
        }

        // The same RectF that was passed in is returned, whether it was changed or not.
        return rect;
    }

    /**
     * Fits the path into an integer Rect, keeping its aspect ratio and applying no flip.
     */
    public static Path GetPath(Path path, Rect dstRect, double angle)
    {
        return GetPath(path, dstRect.left, dstRect.top, dstRect.width(), dstRect.height(), angle, false, false, false);
    }

    /**
     * The same fit with float box coordinates: no flip, aspect ratio kept.
     */
    public static Path GetPath(Path path, float x, float y, float w, float h, double angle)
    {
        return GetPath(path, x, y, w, h, angle, false, false, false);
    }


    /**
     * Returns a transformed copy of path fitted into the box (x, y, w, h): flipped as asked,
     * scaled to fit, centred, then rotated by angle degrees about the box centre. The input path
     * itself is not modified.
     */
    public static Path GetPath(Path path, float x, float y, float w, float h, double angle, boolean reverseX, boolean reverseY, boolean stretchClipArt)
    {
        // Copy constructor; every transform below works on gp.
        Path gp = new Path(path);
        try
        {
            RectF rect = new RectF();
            // Bounds of the unflipped source. The flip below keeps their width and height, so the
            // scaling step can still use them.
            gp.computeBounds(rect, true);

            Matrix m = new Matrix();

            // flipping shape
            if (reverseX || reverseY)
            {
                // Mirrors within the bounds' size: x becomes width - x when reverseX is set, and y
                // likewise for reverseY. A source spanning x = 10 to 210 ends up spanning -10 to
                // 190, and the centring step later removes that shift.
                m.setTranslate(reverseX ? rect.width() : 0, reverseY ? rect.height() : 0);
                m.preScale(reverseX ? -1 : 1, reverseY ? -1 : 1);

                gp.transform(m);

                m.reset();
            }

            // scaling to fit w x h, stretched or keeping the aspect ratio
            if (stretchClipArt)
            {
                // Stretching uses separate factors, so a 200 by 100 source in a 100 by 100 box
                // scales by 0.5 and 1.0 and fills the box. A source with zero width or height
                // gives an infinite or NaN factor, not an exception.
                m.setScale(w / rect.width(), h / rect.height());
            }
            else
            {
                // The smaller factor keeps the aspect ratio: the same 200 by 100 source scales by
                // 0.5 to 100 by 50.
                float scale = Math.min(w / rect.width(), h / rect.height());
                m.setScale(scale, scale);
            }

            // Scaling is about the origin, so the left and top of the bounds are scaled too; this
            // is why the bounds are computed again before the path is moved.
            gp.transform(m);

            m.reset();

            // set path to x,y
            gp.computeBounds(rect, true);
            // The path's own offset from the origin is taken away, so it lands centred in the box
            // wherever its bounds started.
            m.setTranslate(x - rect.left + ((w - rect.width()) / 2), y - rect.top + ((h - rect.height()) / 2));

            // Continuing the example with source bounds starting at (10, 20): after scaling they
            // start at (5, 10) and measure 100 by 50. For a box at (0, 0) the shift is (-5, 15),
            // and the path ends up spanning (0, 25) to (100, 75).
            gp.transform(m);


            // rotate path around center
            if (angle != 0)
            {
                m.reset();
                // Rotation about the box centre: move the centre to the origin, rotate by angle
                // degrees, then move back, with post-concatenation applying the three steps in
                // that order. For a 100 by 100 box at the origin and angle 90, point (100, 50)
                // goes to (50, 100).
                m.setTranslate(-x - (w / 2), -y - (h / 2));
                m.postRotate((float)angle);
                m.postTranslate((w / 2) + x, (h / 2) + y);
                gp.transform(m);
            }


        }
        catch (Exception ex)
        {
        }

        // If any step throws, the exception is dropped and gp is returned with whatever transforms
        // had already been applied.
        return gp;
    }
}
