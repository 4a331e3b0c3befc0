/*
 * Decodes two compact text strings, point coordinates and per-point drawing types, into an android
 * Path on first request. getPath() calls parsePath(), which builds the point and type arrays and
 * passes them to getPath(points, types) to replay moveTo, lineTo, cubicTo and close; the result is
 * cached in path.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Path;
import android.graphics.PointF;

public class PathData
{
    private Path path = null;

    private String pointsData;
    private String typesData;

    public PathData(String pData, String tData)
    {
        pointsData = pData;
        typesData = tData;
    }

    // Parse points and types
    // Values are separated with "|"; points are in percent (divided by 100).
    // A type entry prefixed with "n" is one multi-digit number, otherwise every digit is a separate type.
    // Example: "82|53|95|44"; "0|1|n129"

    private void parsePath()
    {
        try
        {
            // Escaped because split takes a regular expression, in which a bare pipe would match
            // between every character.
            String separator = "\\|";
            // Points
            String[] sa = pointsData.split(separator);
            // Values pair up as x,y, so an odd trailing value is dropped.
            int len = sa.length / 2;
            PointF[] points = new PointF[len];
            for( int i = 0; i < len; i++ )
                points[i] = new PointF(Float.parseFloat(sa[i*2]) / 100f, Float.parseFloat(sa[i*2+1]) / 100f );
            // Types
            int lenTypes = 0;
            sa = typesData.split(separator);
            // Counting first sizes the array exactly; "0|1|n129" gives 3, and "013" also gives 3.
            for( String s2 : sa )
                if (s2.charAt(0) == 'n') lenTypes++; // one multi-digit value
                else lenTypes += s2.length();

            int[] types = new int[lenTypes];
            for( int i = 0, i2 = 0; i < sa.length; i++ )
            {
                String s2 = sa[i];

                if( s2.charAt(0) == 'n' )
                    types[i2++] = Integer.parseInt(s2.substring(1, s2.length()));
                else
                {
                    for( int i3 = 0; i3 < s2.length(); i3++, i2++ )
                        types[i2] = Integer.parseInt(s2.substring(i3,i3+1));
                }
            }

            // Any failure, such as a bad number or fewer types than points, leaves path null; the
            // strings are cleared only after success, so a failed parse reruns on every getPath()
            // call.
            path = getPath(points, types);
            pointsData = null;
            typesData = null;
        }
        catch( Exception ignored ) {}
    }

    private Path getPath(PointF[] points, int[] pathTypes)
    {
        Path path = new Path();

        final int len = points.length;
        for( int i = 0; i < len; i++)
        {
            int pathType = pathTypes[i];
            if( pathType == 0 ) // move to
                path.moveTo(points[i].x, points[i].y);
            else if( pathType == 1 ) // line
                path.lineTo(points[i].x, points[i].y);
            else if( pathType == 3 ) // cubic, uses the next two points as well
            {
                // Point i and i+1 are control points and i+2 is the end; with fewer than two
                // points left, the point is skipped.
                if( i+2 < len )
                {
                    path.cubicTo(points[i].x, points[i].y, points[i+1].x, points[i+1].y, points[i+2].x, points[i+2].y);
                    // 0x83 is 131, so "n131" on the curve's end point closes it.
                    int pathType2 = pathTypes[i+2];
                    if(pathType2==0x83 || pathType2==0xA3) // close after the curve
                        path.close();
                    i+=2;
                }
            }
            else if( pathType == 0x81 || pathType == 0xA1) // line, then close
            {
                // 0x81 is 129, so "n129" draws a line to this point and then closes.
                path.lineTo(points[i].x, points[i].y);
                path.close();
            }
            else if( pathType == 0x83 || pathType == 0xA3 ) // close
                path.close();
        }
        path.close();

        return path;
    }

    public Path getPath() { if( path == null ) parsePath(); return path; }
}
