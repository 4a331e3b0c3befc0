/*
 * Fills an image with one color. It either builds a new image in that color, or paints the color
 * over a copy of the source at the chosen opacity. Randomizing picks a new color and turns the
 * transparent option off.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class ImageFill extends Filter
{
    public ImageFill()
    {
        effectType = EffectType.ImageFill;

        intPar[0] = new OpacityParameter();
        boolPar[0] = new TransparentParameter(false);
        colorPar[0] = new ColorParameter("Color", Color.WHITE);
    }
    @Override
    public void RandomValues(boolean mainActivity)
    {
        boolPar[0].value = false;
        colorPar[0].setValue(PMS.RandomColor(rand));
    }
    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        Bitmap dstImg;
        int opacity = intPar[0].getValue();

        // When the transparent option is on or opacity is full, the source is not blended: the
        // whole result comes from MyImage.NewImage with the color and the transparency flag.
        if (boolPar[0].value || opacity == 100)
            dstImg=  MyImage.NewImage(srcImg, colorPar[0].getValue(), boolPar[0].value);
        else
        {
            // Otherwise the color is painted over a copy of the source with alpha opacity*255/100
            // (for example, 40 gives 102). At opacity 0 the copy is returned unchanged.
            dstImg = MyImage.Clone(srcImg);
            if (opacity > 0)
                Rectangle.FillRectangle(new Canvas(dstImg), 0, 0, dstImg.getWidth(), dstImg.getHeight(), colorPar[0].getValue(), opacity * 255 / 100);
        }
        return dstImg;
    }

}
