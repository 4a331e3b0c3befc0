/*
 * Sets up the parameters shared by shape-like effects: size, flips, category list and shape index,
 * with flags chosen from the effect type. Subclasses supply category names and counts by
 * overriding getCategories, getCount and getShapeCount, whose base versions return null or 0. The
 * accessors map the category to listPar[0] and the shape index to intPar[11], which Shape reads
 * when building a path.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class ShapeBase extends PathBase
{
    protected ShapeData shapeData = null;

    public ShapeBase(Filter.EffectType effectTypeIn, Bitmap bm )
    {
        effectType = effectTypeIn;
        // shapeData must exist before getCount and getCategories are called below, because the
        // Shape overrides read it.
        if( isShape() ) shapeData = new ShapeData();

        // For shapes, index 11 selects Star5_1 in the Basic list; clip art picks a random index
        // from category 0.
        int defaultShape = 0;
        if( isShape() )
            defaultShape = 11;
        else if( isClipArt() )
            defaultShape = rand.nextInt(getShapeCount(0));

        isGeneral = effectTypeIn == Filter.EffectType.Shape1 || effectTypeIn == Filter.EffectType.ClipArt1 || effectTypeIn == Filter.EffectType.SpeechBubble;
        isShadow = effectTypeIn == Filter.EffectType.ShapeShadow || effectTypeIn == Filter.EffectType.ClipArtShadow || effectTypeIn == Filter.EffectType.SpeechBubbleShadow;
        isOutline = effectTypeIn == Filter.EffectType.ShapeOutline || effectTypeIn == Filter.EffectType.ClipArtOutline || effectTypeIn == Filter.EffectType.SpeechBubbleOutline;
        isOutlineTool = effectTypeIn == Filter.EffectType.ShapeOutlineTool || effectTypeIn == Filter.EffectType.ClipArtOutlineTool;
        isD3Effect = effectTypeIn == Filter.EffectType.ShapeD3Effect || effectTypeIn == Filter.EffectType.ClipArtD3Effect;
        isGlowEffect = effectTypeIn == Filter.EffectType.ShapeGlowEffect || effectTypeIn == Filter.EffectType.ClipArtGlowEffect;
        isStyle = false;

        bubble = isSpeechBubble();
        // Default size is 300x300, or 400 wide for bubbles. With a bitmap, the width becomes 40%
        // of its width, so a 1000px image gives 400. Speech bubbles take a height of 60% of the
        // width, so 400 wide gives 240.
        int imageWidth = 300, imageHeight = 300;
        if( bubble ) imageWidth = 400;
        if( bm != null ) imageWidth = (bm.getWidth() * 4) / 10;

        if( isSpeechBubble() ) imageHeight = (imageWidth*6)/10;
        else imageHeight = imageWidth;

        intPar[0] = new IntParameter("Width", "px", imageWidth , 1, MyImage.MaxSelectionSize(), true);
        intPar[12] = new IntParameter("Height", "px", imageHeight , 1, MyImage.MaxSelectionSize(), true);
        boolPar[12] = new BoolParameter("Flip Horizontal", false, true);
        boolPar[13] = new BoolParameter("Flip Vertical", false, true);

        // The upper bound is the last index of the largest category, so one range fits every
        // category even when the current one is shorter.
        intPar[11] = new IntParameter("Shape", "", defaultShape, 0, getCount() - 1, true);
        listPar[0] = new ListParameter("Category", 0, getCategories(), !isGeneral);

        categoryIndex = isGeneral ? 0 : -1;

        // Normal pre-defined params
        initBaseParams();

        // Init random values for clip-art
        if( isClipArt() ) RandomValues(false);
    }

    public String[] getCategories() { return null; }

    public int getCount() { return 0; }

    public int getShapeCount(int category) { return 0; }

    public int getCategory()
    {
        return listPar[0].getValue();
    }

    public void setCategory(int value)
    {
        listPar[0].setValue(value);
    }

    public int getShapeType()
    {
        return intPar[11].getValue();
    }

    public void setShapeType(int value)
    {
        intPar[11].setValue(value);
    }

    public void RandomValues( boolean onAdjusted )
    {
        super.RandomValues(onAdjusted);

        // Category and shape are randomised only on a full reset of a general effect. The category
        // is read after setRandomList(0), so the shape bound, 0 to count minus one, follows the
        // newly chosen category.
        if( !onAdjusted && isGeneral )
        {
            setRandomList(0);
            setRandomInt(11, 0, getShapeCount(getCategory()) - 1);
        }
    }
}
