/*
 * Turns the selected category and shape index into a Path sized and centred on a slot, with a
 * plain rectangle as fallback. It uses the shapeData created by ShapeBase for category and count
 * queries. It reads width, height, category and shape index from the inherited parameter arrays.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Path;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Shape extends ShapeBase
{
    public Shape(Filter.EffectType effectTypeIn, Bitmap bm )
    {
        super(effectTypeIn, bm);
    }

    public String[] getCategories() { return shapeData.getCategories(); }

    public int getCount() { return shapeData.getCount(); }

    public int getShapeCount(int category) { return shapeData.getShapeCount(category); }

    public Path getPath(float x, float y, float factor, boolean centered)
    {
        Path p = null;

        // Width and height are scaled by factor; for example, 200x120 at factor 0.5 gives a 100x60
        // slot.
        float slotWidth = intPar[0].getValue() * factor;
        float slotHeight = intPar[12].getValue() * factor;

        float slotWidthH = slotWidth/2;
        float slotHeightH = slotHeight/2;

        boolean failed = false;
        try
        {
            int listUsed = getCategory();
            int shapeUsed = getShapeType();
            ShapeType shapeType = ShapeType.Circles1;
            // Categories 4 and 5 build no path, so p stays null and the rectangle fallback is
            // drawn.
            if( listUsed == 4 )
            {

            }
            else if( listUsed == 5 )
            {

            }
            else
            {
                // The shape index range spans the largest category, so an index past a shorter
                // array throws and is caught below, giving the rectangle. For example, index 15
                // under Arrows (11 entries) does this.
                if (listUsed == 0)
                    shapeType = ShapeData.SHAPE_BASIC[shapeUsed];
                else if( listUsed == 1 )
                    shapeType = ShapeData.SHAPE_ARROWS[shapeUsed];
                else if( listUsed == 2 )
                    shapeType = ShapeData.SHAPE_STARS[shapeUsed];
                else if( listUsed == 3 )
                    shapeType = ShapeData.SHAPE_CROSSES[shapeUsed];

                // x and y are the slot centre, and the top-left corner is
                // the centre minus half the size. For example, centre (200,150) with a 100x60 slot
                // starts at (150,120).
                p = ShapeProvider.GetPath(shapeType, x - slotWidthH, y - slotHeightH, slotWidth, slotHeight, flipX(), flipY());
            }
        }
        catch( Exception ex )
        {
            failed = true;
        }
        // Fall back to a plain rectangle
        if( failed || p == null )
        {
            try
            {
                p = new Path();
                // The rectangle uses the same centred bounds the shape would have used.
                float left = (x - slotWidthH);
                float top = (y - slotHeightH);
                float right = (x + slotWidthH);
                float bottom = (y + slotHeightH);
                p.addRect(left, top, right, bottom, Path.Direction.CW);
            }
            catch( Exception ignored ) {}
        }
        return p;
    }
}
