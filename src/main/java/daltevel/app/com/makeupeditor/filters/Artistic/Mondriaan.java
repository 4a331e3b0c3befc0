/*
 * Paints a grid of red, yellow, blue and black blocks with black lines on a plain ground, sized
 * from the source bitmap. RandomValues resets the five-slot palette and Apply reads it: slot 0
 * fills the black blocks and, in the fixed layout, colours the lines; slots 1 to 3 give red,
 * yellow and blue, and slot 4 the ground. Apply either draws a fixed layout from fractions of the
 * image size or builds a random grid of percentages. In the random grid, the Intersection pair
 * stretches each line until both ends meet a crossing line or the edge, and the result is then
 * cropped back to the source size. Any exception makes Apply return null.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.colorspace.MyPaletteList;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Mondriaan extends Filter {

    /**
     * Set only here, so it stays true and Apply's choice of layout depends on random(10) alone.
     */
    private boolean defaultMondriaan = true;

    public Mondriaan() {
        effectType = EffectType.Mondriaan;

        // Apply and RandomValues rely on these indexes: 0 black, 1 red, 2 yellow, 3 blue, 4 white
        // ground.
        colorPalette = new ColorParameter[5];

        colorPalette[0] = new ColorParameter(Color.BLACK);//BLACK - Default color
        colorPalette[1] = new ColorParameter(Color.RED);//RED - Default color
        colorPalette[2] = new ColorParameter( Color.YELLOW);//YELLOW - Default color
        colorPalette[3] = new ColorParameter(Color.BLUE);//BLUE - Default color
        colorPalette[4] = new ColorParameter(Color.WHITE);//WHITE - Default color
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        // Only the first five entries are read, so the palette must hold at least five colours for
        // the copy below.
        int [] rndPalette = MyPaletteList.RandomPalette(rand, true);
        // When random(33) holds, every non-null slot takes a palette colour; otherwise the three
        // block colours go back to the primaries.
        if ( random(33) ) {
            for ( int i=0 ; i<colorPalette.length ; i++ ) {
                if (colorPalette[i] != null)
                    colorPalette[i].setValue(rndPalette[i]);
            }
        } else {
            colorPalette[1].setValue(Color.RED);
            colorPalette[2].setValue(Color.YELLOW);
            colorPalette[3].setValue(Color.BLUE);
        }
        // This runs after either branch, so slots 0 and 4 always end up black and white whatever
        // the random palette put there.
        colorPalette[0].setValue( Color.BLACK );
        colorPalette[4].setValue( Color.WHITE );
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap out;
        try {
            int srcW = srcImg.getWidth();
            int srcH = srcImg.getHeight();

            Paint blackPaint = MyPaint.getPaint(colorPalette[0].getValue(), false);
            Paint redPaint = MyPaint.getPaint(colorPalette[1].getValue(), false);
            Paint yellowPaint = MyPaint.getPaint(colorPalette[2].getValue(), false);
            Paint bluePaint = MyPaint.getPaint(colorPalette[3].getValue(), false);
            // Line width is one fortieth of the shorter side, e.g. 20 for 1000x800. The random
            // layout also uses it as the size of the extra margin.
            int strokeSize = Math.min(srcW, srcH) / 40;

            // Fixed layout when random(10) is true, random grid otherwise.
            if ( defaultMondriaan && random(10) ) {
                out = MyImage.NewImage(srcImg, colorPalette[4].getValue(), false);
                Canvas tmp = new Canvas(out);

                // The fixed layout strokes with the slot 0 colour, while the random layout always
                // uses plain black.
                Paint mondriaPaint = MyPaint.getPaint(colorPalette[0].getValue(), Paint.Style.STROKE, false);

                mondriaPaint.setStrokeWidth(strokeSize);

                // Fixed fractions of the size: for 1000x800 these give x 100, 350, 600, 950 and y
                // 80, 280, 480, 600, 680, 760.
                int x1 = 1 * srcW / 10;
                int x2 = 35 * srcW / 100;
                int x3 = 6 * srcW / 10;
                int x4 = 95 * srcW / 100;
                int y1 = 1 * srcH / 10;
                int y2 = 35 * srcH / 100;
                int y3 = 6 * srcH / 10;
                int y4 = 3 * srcH / 4;
                int y5 = 85 * srcH / 100;
                int y6 = 95 * srcH / 100;

                // These lines are drawn exactly as built, with no extension to the edges.
                Line l00 = new Line( x1, y1, x1, srcH);
                Line l01 = new Line( srcW / 5, 0, srcW / 5, y1);
                Line l02 = new Line( x2, y3, x2, srcH);
                Line l03 = new Line( x4, 0, x4, srcH);
                // The one vertical at 77.5% of the width, e.g. x 775 for width 1000, running
                // between y2 and y3.
                Line l04 = new Line( 155 * srcW / 200, y2, 155 * srcW / 200, y3 );
                Line l05 = new Line( 0, y1, x4, y1);
                Line l06 = new Line( 0, y2, x1, y2);
                Line l07 = new Line( x3, y2, x4, y2);
                Line l08 = new Line( 0, y4, srcW, y4);
                Line l09 = new Line( x2, y6, x4, y6);
                Line l10 = new Line( x1, y5, x3, y5);
                Line l11 = new Line( x3, 0, x3, y6 );
                Line l12 = new Line( x1, y3, x4, y3);

                // Blocks are filled first so the lines drawn afterwards cover their edges. The
                // grid values are in order here, so every width and height is positive.
                DrawRectangle(tmp, redPaint, x1, y1, x3-x1, y3-y1);
                DrawRectangle(tmp, yellowPaint, x3, 0, x4-x3, y2+0);
                DrawRectangle(tmp, yellowPaint, 0, y4, x1+0, srcH-y4);
                DrawRectangle(tmp, bluePaint, x3, y4, x4-x3, y6-y4);
                DrawRectangle(tmp, redPaint, x4, y4, srcW-x4, srcH-y4);
                DrawRectangle(tmp, blackPaint, x1, y3, x2-x1, y5-y3);
                DrawRectangle(tmp, blackPaint, x2, y5, x3-x2, y6-y5);

                DrawLine( tmp, mondriaPaint, l00.p1, l00.p2 );
                DrawLine( tmp, mondriaPaint, l01.p1, l01.p2 );
                DrawLine( tmp, mondriaPaint, l02.p1, l02.p2 );
                DrawLine( tmp, mondriaPaint, l03.p1, l03.p2 );
                DrawLine( tmp, mondriaPaint, l04.p1, l04.p2 );
                DrawLine( tmp, mondriaPaint, l05.p1, l05.p2 );
                DrawLine( tmp, mondriaPaint, l06.p1, l06.p2 );
                DrawLine( tmp, mondriaPaint, l07.p1, l07.p2 );
                DrawLine( tmp, mondriaPaint, l08.p1, l08.p2 );
                DrawLine( tmp, mondriaPaint, l09.p1, l09.p2 );
                DrawLine( tmp, mondriaPaint, l10.p1, l10.p2 );
                DrawLine( tmp, mondriaPaint, l11.p1, l11.p2 );
                DrawLine( tmp, mondriaPaint, l12.p1, l12.p2 );
            } else {
                // The canvas is enlarged by strokeSize on each axis, and srcW/srcH switch to the
                // larger size, so every position below is a percentage of it. The crop at the end
                // cuts off the extra strip on the right and bottom, where lines reaching the far
                // edge lie.
                Bitmap tmpImg = MyImage.NewImage(srcW+strokeSize, srcH+strokeSize, colorPalette[4].getValue(), false);
                srcW = tmpImg.getWidth();
                srcH = tmpImg.getHeight();

                Canvas tmp = new Canvas(tmpImg);
                // Always plain black here, not the slot 0 colour.
                Paint mondriaPaint = MyPaint.getPaint(Color.BLACK, Paint.Style.STROKE, false);

                // Recomputed from the enlarged size, so it can exceed strokeSize: a 79-pixel short
                // side gives strokeSize 1, but the enlarged 80 gives 2.
                mondriaPaint.setStrokeWidth( Math.min(srcW, srcH) / 40 );

                // positions as percentages of the enlarged image size
                int x1, x2, x3, x4, y1, y2, y3, y4, y5, y6;
                // Each value is a percentage in steps of 5. With one chance in two it takes its
                // default (here 10), otherwise 5 to 90 from nextInt(18)+1; x4 and y6 choose their
                // default of 90 through random(20) instead. Random picks can reverse the usual
                // order, e.g. x3 below x1.
                x1 = 5 * (( rand.nextInt(2) == 0) ? 2 : rand.nextInt(18) + 1);
                x2 = 5 * (( rand.nextInt(2) == 0) ? 7 : rand.nextInt(18) + 1);
                x3=  5 * (( rand.nextInt(2) == 0) ? 12 : rand.nextInt(18) + 1);
                x4=  5 * (( (random(20)) ) ? 18 : rand.nextInt(18) + 1);
                y1 = 5 * (( rand.nextInt(2) == 0) ? 2 : rand.nextInt(18) + 1);
                y2 = 5 * (( rand.nextInt(2) == 0) ? 7 : rand.nextInt(18) + 1);
                y3 = 5 * (( rand.nextInt(2) == 0) ? 12 : rand.nextInt(18) + 1);
                y4 = 5 * (( rand.nextInt(2) == 0) ? 15 : rand.nextInt(18) + 1);
                y5 = 5 * (( rand.nextInt(2) == 0) ? 17 : rand.nextInt(18) + 1);
                y6 = 5 * (( (random(20)) ) ? 18 : rand.nextInt(18) + 1);

                // Percentages become pixels as percent times size over 100, e.g. x1 of 10 on a
                // width of 1020 gives 102.
                Line l00 = new Line( x1 * srcW / 100, y1 * srcH / 100, x1 * srcW / 100, srcH);
                Line l01 = new Line( srcW / 5, 0, srcW / 5, y1 * srcH / 100);
                Line l02 = new Line( x2 * srcW / 100, y3 * srcH / 100, x2 * srcW / 100, srcH);
                Line l03 = new Line( x4 * srcW / 100, 0, x4 * srcW / 100, y3 * srcH / 100);
                Line l04 = new Line( 0, y1 * srcH / 100, x4  * srcW / 100, y1 * srcH / 100);
                Line l05 = new Line( 0, y2 * srcH / 100, x1  * srcW / 100, y2 * srcH / 100);
                Line l06 = new Line( x3 * srcW / 100, y2 * srcH / 100, x4  * srcW / 100, y2 * srcH / 100);
                Line l07 = new Line( 0, y4 * srcH / 100, srcW, y4 * srcH / 100);
                Line l08 = new Line( x2 * srcW / 100, y6 * srcH / 100, x4  * srcW / 100, y6 * srcH / 100);
                Line l09 = new Line( x1 * srcW / 100, y5 * srcH / 100, x3 * srcW / 100, y5 * srcH / 100);
                Line l10 = new Line( x3 * srcW / 100, 0, x3 * srcW / 100, y6 * srcH / 100);
                Line l11 = new Line( x1 * srcW / 100, y3 * srcH / 100, x4 * srcW / 100, y3 * srcH / 100);

                // Intersection changes the points of the line it is given and returns that same
                // object, so each L result is its l line, and later calls see the endpoints moved
                // by earlier ones.
                Line L01 = Intersection(l00,srcW,srcH,l01,l02,l03,l04,l05,l06,l07,l08,l09,l10,l11);
                // Every call gets the eleven other lines as the same objects, so ends moved by
                // earlier calls count. Moved ends sit on an edge and count as meeting, so the call
                // order affects where lines stop.
                Line L02 = Intersection(l01,srcW,srcH,L01,l02,l03,l04,l05,l06,l07,l08,l09,l10,l11);
                Line L03 = Intersection(l02,srcW,srcH,L02,L01,l03,l04,l05,l06,l07,l08,l09,l10,l11);
                Line L04 = Intersection(l03,srcW,srcH,L02,L03,L01,l04,l05,l06,l07,l08,l09,l10,l11);
                Line L05 = Intersection(l04,srcW,srcH,L02,L03,L04,L01,l05,l06,l07,l08,l09,l10,l11);
                Line L06 = Intersection(l05,srcW,srcH,L02,L03,L04,L05,L01,l06,l07,l08,l09,l10,l11);
                Line L07 = Intersection(l06,srcW,srcH,L02,L03,L04,L05,L06,L01,l07,l08,l09,l10,l11);
                Line L08 = Intersection(l07,srcW,srcH,L02,L03,L04,L05,L06,L07,L01,l08,l09,l10,l11);
                Line L09 = Intersection(l08,srcW,srcH,L02,L03,L04,L05,L06,L07,L08,L01,l09,l10,l11);
                Line L10 = Intersection(l09,srcW,srcH,L02,L03,L04,L05,L06,L07,L08,L09,L01,l10,l11);
                Line L11 = Intersection(l10,srcW,srcH,L02,L03,L04,L05,L06,L07,L08,L09,L10,L01,l11);
                Line L12 = Intersection(l11,srcW,srcH,L02,L03,L04,L05,L06,L07,L08,L09,L10,L11,L01);

                // Each block is filled and then outlined with the stroke paint. Math.min and
                // Math.abs keep the left, top and size valid when the random values come out of
                // order.
                DrawRectangle(tmp, redPaint,        Math.min(x1 * srcW/100,x3 * srcW/100),    Math.min(y1 * srcH/100,y3 * srcH/100), Math.abs((x3 * srcW/100) - (x1 * srcW/100)), Math.abs ((y3 * srcH/100) - (y1 * srcH/100)));
                DrawRectangle(tmp, mondriaPaint,    Math.min(x1 * srcW/100,x3 * srcW/100),    Math.min(y1 * srcH/100,y3 * srcH/100), Math.abs((x3 * srcW/100) - (x1 * srcW/100)), Math.abs ((y3 * srcH/100) - (y1 * srcH/100)));

                DrawRectangle(tmp, yellowPaint, Math.min(x3 * srcW/100,x4 * srcW/100),    0,      Math.abs((x4 * srcW/100) - (x3 * srcW/100)), Math.abs(y2 * srcH/100 + 0));
                // The outline starts strokeSize above the canvas and is taller by the same amount,
                // so its top edge falls off the image while its bottom stays at y2.
                DrawRectangle(tmp, mondriaPaint, Math.min(x3 * srcW/100,x4 * srcW/100),    0-strokeSize,Math.abs((x4 * srcW/100) - (x3 * srcW/100)), Math.abs(y2 * srcH/100 + 0)+strokeSize);

                // nextInt(101) gives 0 to 100, and 26 of those are multiples of 4, so this block
                // appears 26 times in 101. The red block below, drawn on even values, appears 51
                // times in 101.
                if ( (rand.nextInt(101)) % 4 == 0 ) {
                    DrawRectangle(tmp, yellowPaint,0, y4 * srcH/100,      Math.abs(x1 * srcW/100 + 0), Math.abs(srcH - y4 * srcH/100));
                    // Shifted left by strokeSize so the left edge of the outline falls outside the
                    // canvas while its right edge stays at x1.
                    DrawRectangle(tmp, mondriaPaint,-strokeSize, y4 * srcH/100,      Math.abs(x1 * srcW/100 + 0)+strokeSize, Math.abs(srcH - y4 * srcH/100));
                }
                if ( (rand.nextInt(101)) % 2 == 0 ) {
                    DrawRectangle(tmp, redPaint, x4 * srcW/100,   y4 * srcH/100, Math.abs(srcW - x4 * srcW/100),      Math.abs(srcH - y4 * srcH/100));
                    DrawRectangle(tmp, mondriaPaint, x4 * srcW/100,   y4 * srcH/100, Math.abs(srcW - x4 * srcW/100),      Math.abs(srcH - y4 * srcH/100));
                }
                // Blue and black blocks are capped at half the enlarged width and height.
                DrawRectangle(tmp, bluePaint,Math.min(x3 * srcW/100,x4 * srcW/100), Math.min(y4 * srcH/100,y6 * srcH/100),
                        Math.min( srcW / 2, Math.abs( (x4 * srcW/100)-(x3 * srcW/100) ) ),
                        Math.min( srcH / 2, Math.abs( (y6 * srcH/100) - (y4 * srcH/100) ) ) );
                DrawRectangle(tmp, mondriaPaint,Math.min(x3 * srcW/100,x4 * srcW/100), Math.min(y4 * srcH/100,y6 * srcH/100),
                        Math.min( srcW / 2, Math.abs( (x4 * srcW/100)-(x3 * srcW/100) ) ),
                        Math.min( srcH / 2, Math.abs( (y6 * srcH/100) - (y4 * srcH/100) ) ));

                DrawRectangle(tmp, blackPaint, Math.min(x1 * srcW/100,x2 * srcW/100), Math.min(y3 * srcH/100,y5 * srcH/100),
                        Math.min( srcW / 2, Math.abs( (x2 * srcW/100)-(x1 * srcW/100) ) ),
                        Math.min( srcH / 2, Math.abs( (y5 * srcH/100) - (y3 * srcH/100) ) ) );
                DrawRectangle(tmp, mondriaPaint, Math.min(x1 * srcW/100,x2 * srcW/100), Math.min(y3 * srcH/100,y5 * srcH/100),
                        Math.min( srcW / 2, Math.abs( (x2 * srcW/100)-(x1 * srcW/100) ) ),
                        Math.min( srcH / 2, Math.abs( (y5 * srcH/100) - (y3 * srcH/100) ) ));


                // Lines go last so they lie over the block fills and outlines.
                DrawLine( tmp, mondriaPaint, L01.p1, L01.p2 );
                DrawLine( tmp, mondriaPaint, L02.p1, L02.p2 );
                DrawLine( tmp, mondriaPaint, L03.p1, L03.p2 );
                DrawLine( tmp, mondriaPaint, L04.p1, L04.p2 );
                DrawLine( tmp, mondriaPaint, L05.p1, L05.p2 );
                DrawLine( tmp, mondriaPaint, L06.p1, L06.p2 );
                DrawLine( tmp, mondriaPaint, L07.p1, L07.p2 );
                DrawLine( tmp, mondriaPaint, L08.p1, L08.p2 );
                DrawLine( tmp, mondriaPaint, L09.p1, L09.p2 );
                DrawLine( tmp, mondriaPaint, L10.p1, L10.p2 );
                DrawLine( tmp, mondriaPaint, L11.p1, L11.p2 );
                DrawLine( tmp, mondriaPaint, L12.p1, L12.p2 );

                // Crops to the source's own size from the top-left corner, then releases the
                // enlarged bitmap.
                out = MyImage.Clone(tmpImg, 0, 0, srcImg.getWidth(), srcImg.getHeight());
                MyImage.DisposeBitmap(tmpImg);
            }
        } catch (Exception e) {
            return null;
        }
        return out;
    }

    private void DrawRectangle(Canvas tmp, Paint paint, int x, int y, int w, int h) {
        // Converts a position and size into the left, top, right, bottom form that drawRect takes.
        tmp.drawRect(x, y, x+w, y+h, paint);
    }

    private void DrawLine(Canvas tmp, Paint paint, Point p1, Point p2) {
        tmp.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
    }

    /**
     * Extends to the image edge each end of line01 that meets none of A to K, and returns the same
     * object it changed. An end stays put if the point check finds a meeting with any line; it
     * stops at the first. Otherwise a horizontal end moves in x, and any other line's end moves in
     * y, to whichever edge lies away from the other end. Example: (0,357)-(102,357) keeps its
     * start on x 0, and its end moves to srcW unless a vertical at x 102 strictly spans y 357.
     */
    private Line Intersection(Line line01, int srcW, int srcH, Line A, Line B, Line C, Line D, Line E, Line F, Line G, Line H, Line I, Line J, Line K) {
        if ( !Intersection(line01.p1,line01,A,srcW,srcH) &&
                !Intersection(line01.p1,line01,B,srcW,srcH) &&
                !Intersection(line01.p1,line01,C,srcW,srcH) &&
                !Intersection(line01.p1,line01,D,srcW,srcH) &&
                !Intersection(line01.p1,line01,E,srcW,srcH) &&
                !Intersection(line01.p1,line01,F,srcW,srcH) &&
                !Intersection(line01.p1,line01,G,srcW,srcH) &&
                !Intersection(line01.p1,line01,H,srcW,srcH) &&
                !Intersection(line01.p1,line01,I,srcW,srcH) &&
                !Intersection(line01.p1,line01,J,srcW,srcH) &&
                !Intersection(line01.p1,line01,K,srcW,srcH) ) {

            // A line counts as horizontal when both ends share y; any other line is treated as
            // vertical.
            if ( line01.p1.y == line01.p2.y ) {
                if ( line01.p1.x <= line01.p2.x ) {
                    line01.p1.x = 0;
                } else {
                    line01.p1.x = srcW;
                }
            } else {
                if ( line01.p1.y <= line01.p2.y ) {
                    line01.p1.y = 0;
                } else {
                    line01.p1.y = srcH;
                }
            }

        }
        // The end is tested after the start may have moved. The horizontal test still gives the
        // same answer because a move changes only the coordinate along the line.
        if ( !Intersection(line01.p2,line01,A,srcW,srcH) &&
                !Intersection(line01.p2,line01,B,srcW,srcH) &&
                !Intersection(line01.p2,line01,C,srcW,srcH) &&
                !Intersection(line01.p2,line01,D,srcW,srcH) &&
                !Intersection(line01.p2,line01,E,srcW,srcH) &&
                !Intersection(line01.p2,line01,F,srcW,srcH) &&
                !Intersection(line01.p2,line01,G,srcW,srcH) &&
                !Intersection(line01.p2,line01,H,srcW,srcH) &&
                !Intersection(line01.p2,line01,I,srcW,srcH) &&
                !Intersection(line01.p2,line01,J,srcW,srcH) &&
                !Intersection(line01.p2,line01,K,srcW,srcH) ) {

            if ( line01.p1.y == line01.p2.y ) {
                if ( line01.p1.x <= line01.p2.x ) {
                    line01.p2.x = srcW;
                } else {
                    line01.p2.x = 0;
                }
            } else {
                if ( line01.p1.y <= line01.p2.y ) {
                    line01.p2.y = srcH;
                } else {
                    line01.p2.y = 0;
                }
            }

        }
        return line01;
    }

    /**
     * Returns true when p lies on the image border, or where A, the line holding p, crosses B. For
     * horizontal A, p must share B's x and lie strictly between B's two y values; for vertical A,
     * the roles of x and y swap. Parallel pairs never meet, and because of the strict bounds,
     * touching B's own end does not count.
     */
    private boolean Intersection(Point p, Line A, Line B, int srcW, int srcH) {
        // Ends already on an edge, including ones moved there by an earlier call, count as meeting
        // and so are never moved again.
        if ( p.x == 0 || p.x == srcW || p.y == 0 || p.y == srcH )
            return true;

        if ( A.p1.y == A.p2.y ) {
            if ( B.p1.y == B.p2.y )
                return false;
            if ( (
                    (p.x == B.p1.x && p.y > B.p1.y && p.y < B.p2.y) ||
                            (p.x == B.p1.x && p.y > B.p2.y && p.y < B.p1.y)  )
                    )
                return true;
        }

        if ( A.p1.x == A.p2.x ) {
            if ( B.p1.x == B.p2.x )
                return false;
            else {
                if ( (
                        (p.y == B.p1.y && p.x > B.p1.x && p.x < B.p2.x) ||
                                (p.y == B.p1.y && p.x > B.p2.x && p.x < B.p1.x)  )
                        )
                    return true;
            }
        }

        return false;
    }

    /**
     * Two mutable points that Intersection changes in place; every holder of the same Line sees
     * the change.
     */
    private static class Line {
        Point p1, p2;

        Line(int x1, int y1, int x2, int y2) {
            p1 = new Point(x1, y1);
            p2 = new Point(x2, y2);
        }
    }
}
