/*
 * Holds the fixed shape lists for four of the six listed categories and answers size queries about
 * them. Shape indexes these arrays by category number 0 to 3; categories 4 and 5 appear in
 * getCategories but have no array.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

public class ShapeData
{
    /**
     * 19 entries; index 11 is Star5_1, the default shape set in ShapeBase.
     */
    public static final ShapeType[] SHAPE_BASIC = {
            ShapeType.Circles1, ShapeType.Rectangle, ShapeType.TriangleBottom, ShapeType.RightTriangleBottom,
            ShapeType.Rhombus, ShapeType.Pentagon, ShapeType.Hexagon, ShapeType.Octagon,
            ShapeType.ArrowRight, ShapeType.Cross1, ShapeType.BlockCross6_1, ShapeType.Star5_1, ShapeType.Star6,
            ShapeType.Heart, ShapeType.Kite, ShapeType.Lightning, ShapeType.SandGlass,
            ShapeType.Banner2, ShapeType.XFactor
    };

    public static final ShapeType[] SHAPE_ARROWS = {
            ShapeType.ArrowLeft, ShapeType.ArrowRight, ShapeType.ArrowUp, ShapeType.ArrowDown,
            ShapeType.ArrowRightLeft, ShapeType.ArrowUpDown, ShapeType.ArrowQuad, ShapeType.ArrowNotched,
            ShapeType.ArrowPentagon, ShapeType.ArrowChevron, ShapeType.Dart
    };

    /**
     * 21 entries, the longest list, so getCount returns 21; the trailing comma is allowed in a
     * Java array initializer.
     */
    public static final ShapeType[] SHAPE_STARS = {
            ShapeType.Star3_1, ShapeType.Star3_2, ShapeType.Star4_1, ShapeType.Star4_2,
            ShapeType.Star5_1, ShapeType.Star5_2, ShapeType.Star6, ShapeType.Star6_Alternating,
            ShapeType.Star7_1, ShapeType.Star7_2, ShapeType.Star8, ShapeType.Star8_Alternating,
            ShapeType.Star16_1, ShapeType.Star16_2, ShapeType.Star16_Alternating,
            ShapeType.Star24_1, ShapeType.Star24_2, ShapeType.Star24_Alternating,
            ShapeType.Star32_1, ShapeType.Star32_2, ShapeType.Star32_Alternating,
    };

    public static final ShapeType[] SHAPE_CROSSES = {
            ShapeType.Cross1, ShapeType.Cross2, ShapeType.Cross3, ShapeType.Cross4,
            ShapeType.Cross5, ShapeType.Cross6, ShapeType.Cross7, ShapeType.Cross8,
            ShapeType.BlockCross6_1, ShapeType.BlockCross6_2,
            ShapeType.BlockCross8_1, ShapeType.BlockCross8_2,
            ShapeType.BlockCross16_1, ShapeType.BlockCross16_2,
            ShapeType.BlockCross24_1, ShapeType.BlockCross24_2,
            ShapeType.BlockCross32_1, ShapeType.BlockCross32_2
    };

    /**
     * Returns the length of the longest list, not the sum: lengths 19, 11, 21 and 18 give 21,
     * which bounds the shape index parameter for every category.
     */
    public int getCount()
    {
        int maxSize = 0;

        if( SHAPE_BASIC.length > maxSize ) maxSize = SHAPE_BASIC.length;
        if( SHAPE_ARROWS.length > maxSize ) maxSize = SHAPE_ARROWS.length;
        if( SHAPE_STARS.length > maxSize ) maxSize = SHAPE_STARS.length;
        if( SHAPE_CROSSES.length > maxSize ) maxSize = SHAPE_CROSSES.length;

        return maxSize;
    }

    public String[] getCategories()
    {
        // Builds a new array on each call; names are positional and must stay aligned with the
        // category numbers used by getShapeCount and Shape.getPath.
        return new String[] {"Basic", "Arrows", "Stars", "Crosses", "Hearts", "Various"};
    }

    /**
     * Returns 0 for categories 4 and 5 and for any other number without an array.
     */
    public int getShapeCount(int category)
    {
        int cCount = 0;

        if( category == 0 )
            cCount = SHAPE_BASIC.length;
        else if( category == 1 )
            cCount = SHAPE_ARROWS.length;
        else if( category == 2 )
            cCount = SHAPE_STARS.length;
        else if( category == 3 )
            cCount = SHAPE_CROSSES.length;

        return cCount;
    }
}
