/*
 * Names each shape kind as a bare enum constant with no fields or methods, so a kind carries only
 * its name and its position in the list.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

/**
 * Every shape that ShapeProvider can build. A shape is stored by its index in a ShapeData table,
 * not by its ordinal, so the order here carries no meaning.
 */
public enum ShapeType {
    /**
     * Adding, removing or reordering constants shifts the ordinal() and values() index of every
     * constant after the change; renaming one changes the text that name() gives and valueOf
     * accepts.
     */
    Rectangle, Ellipse, TriangleTop, TriangleBottom, TriangleLeft, TriangleRight,
    RightTriangleTop, RightTriangleBottom, RightTriangleLeft, RightTriangleRight,
    Rhombus, Pentagon, Hexagon, Octagon, Kite, Dart, Heart, Lightning, SandGlass, XFactor,
    Text, Lasso, Bin, Crown1, Crown2, Banner1, Banner2, Pacman, Capsule,
    ArrowLeft, ArrowRight, ArrowUp, ArrowDown, ArrowRightLeft, ArrowUpDown, ArrowQuad,
    ArrowNotched, ArrowPentagon, ArrowChevron,
    /**
     * Numbered variants such as Star5_1 and Star5_2 are unrelated constants, so code that treats
     * them alike must name each one.
     */
    Star3_1, Star3_2, Star4_1, Star4_2, Star5_1, Star5_2, Star6, Star6_Alternating,
    Star7_1, Star7_2, Star8, Star8_Alternating, Star16_1, Star16_2, Star16_Alternating,
    Star24_1, Star24_2, Star24_Alternating, Star32_1, Star32_2, Star32_Alternating,
    Cross1, Cross2, Cross3, Cross4, Cross5, Cross6, Cross7, Cross8,
    BlockCross6_1, BlockCross6_2, BlockCross8_1, BlockCross8_2, BlockCross16_1, BlockCross16_2,
    BlockCross24_1, BlockCross24_2, BlockCross32_1, BlockCross32_2,
    Block1, Block2, Block3, Block4, Block5, Block6, Block7, Block8, Block9, Block10,
    Bezier1, Bezier2, Bezier3, Bezier4, Bezier5, Bezier6, Bezier7, Bezier8,
    Spiral1, Spiral2, Spiral3, Spiral4,
    RoundedRectangle1, RoundedRectangle2, RoundedRectangle3, RoundedRectangle4, RoundedRectangle5,
    AcentricCircles, Circles1, Circles2, Circles3, InsideCircles1, InsideCircles2, InsideSquares,
    JamesBond, Pie1, Pie2, Rays1, Rays2, Rays3, Rays4, Squares1, Squares2, Squares3,
    Stripes1, Stripes2
}
