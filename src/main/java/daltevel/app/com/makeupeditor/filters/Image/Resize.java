/*
 * Scales the image either by a preset percentage or to a given width and height, optionally
 * keeping the aspect ratio. The size is then clamped through MyImage.GetMaxSize and the scaling is
 * done by MyImage.Resize. If the final size equals the source size, or on any exception, null is
 * returned.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Resize extends Filter
{
    private final int[] percentage = new int[] { 90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 };


    public Resize()
    {
        super();

        effectType = EffectType.Resize;

        intPar[0] = new IntParameter("Width", "px", 100, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Height", "px", 100, 1, Globals.MaxSize());

        boolPar[0] = new BoolParameter("Keep aspect ratio", true);
        // List value 0, the blank entry, means use the width and height parameters; values 1–11
        // pick the percentage at index value − 1.
        listPar[0] = new ListParameter("Percentage", 0, new String[] { "", "90%", "80%", "75%", "70%", "60%", "50%", "40%", "30%", "25%", "20%", "10%" }, false);
    }

    public Resize(boolean halfSize) {
        this();
        // Value 6 selects percentage[5], which is 50%.
        listPar[0].setValue(6);
    }

    @Override
    public void RandomValues(boolean isMainActivity)
    {
        intPar[0].setValue(rand.nextInt(20) * 10 + 10);
        intPar[1].setValue(rand.nextInt(20) * 10 + 10);

        boolPar[0].value = true;
    }

    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        if (srcImg == null)
            return null;

        Bitmap dstImg = null;
        Point dstSize;
        
        try
        {
            int w1 = srcImg.getWidth();
            int h1 = srcImg.getHeight();
            int list = listPar[0].getValue();
            
            if (list > 0)
            {
                //Percentage
                dstSize = new Point(percentage[list - 1] * w1 / 100, percentage[list - 1] * h1 / 100);
            }
            else
            {
                int w2 = intPar[0].getValue();
                int h2;

                if (boolPar[0].value)
                    h2 = w2 * h1 / w1;
                else
                    h2 = intPar[1].getValue();
                
                dstSize = new Point(w2, h2);
            }
            
            //Check size limit
            dstSize = MyImage.GetMaxSize(dstSize.x, dstSize.y);

            if (dstSize.x != w1 || dstSize.y != h1)
                dstImg = MyImage.Resize(srcImg, dstSize.x, dstSize.y);
        }
        catch (Exception ex)
        {
            dstImg = null;
        }

        return dstImg;
    }
}
