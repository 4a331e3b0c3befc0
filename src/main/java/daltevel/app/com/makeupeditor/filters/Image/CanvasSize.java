/*
 * Changes the canvas size without scaling. The source is drawn at its own size onto a new
 * background of the requested width and height, placed by one of nine anchors. Growing the canvas
 * pads with the background color or transparency, and shrinking it crops, because the anchor
 * offsets then go negative. When the requested size equals the source size no image is built and
 * null is returned, as it is on any exception.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class CanvasSize extends Filter
{
    private final int[] percentage = new int[] { 90, 80, 75, 70, 60, 50, 40, 30, 25, 20, 10 };


    public CanvasSize()
    {
        super();

        effectType = EffectType.CanvasSize;

        intPar[0] = new IntParameter("Width", "px", 100, 0, Globals.MaxSize());
        intPar[1] = new IntParameter("Height", "px", 100, 0, Globals.MaxSize());

        boolPar[0] = new TransparentParameter(false);

        colorPar[0] = new BackColorParameter();
        
        // Anchor values 0–8 run row by row from top left to bottom right, and the default 4 is
        // Center.
        listPar[0] = new ListParameter("Anchor", 4, new String[] { "Top Left", "Top", "Top Right", "Left", "Center", "Right", "Bottom Left", "Bottom", "Bottom Right" }, false);
    }


    @Override
    public void RandomValues(boolean isMainActivity)
    {
        //Keep the current size values
        int w = intPar[0].getValue();
        int h = intPar[1].getValue();

        super.RandomValues(isMainActivity);

        intPar[0].setValue(w);
        intPar[1].setValue(h);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        if (srcImg == null)
            return null;

        Bitmap dstImg = null;

        try
        {
            int w1 = srcImg.getWidth();
            int h1 = srcImg.getHeight();
            int anchor = listPar[0].getValue();
            int w2 = intPar[0].getValue();
            int h2 = intPar[1].getValue();

            if (w2 != w1 || h2 != h1)
            {
                int x = 0;
                int y = 0;

                // x and y are where the source's top-left corner lands on the new canvas. For
                // example, 100 × 80 into 120 × 120 with Center gives x = 10 and y = 20, while
                // shrinking to 60 × 60 gives x = -20 and y = -10, cropping equally from both
                // sides.
                switch (anchor)
                {
                    case 0: //Top left
                        x = 0;
                        y = 0;
                        break;

                    case 1: //Top

                        x = (w2 - w1) / 2;
                        y = 0;
                        break;

                    case 2: //Top right
                        
                        x = w2 - w1;
                        y = 0;
                        break;

                    case 3: //Left

                        x = 0;
                        y = (h2 - h1) / 2;
                        break;

                    case 4: //Center

                        x = (w2 - w1) / 2;
                        y = (h2 - h1) / 2;
                        break;

                    case 5: //Right

                        x = w2 - w1;
                        y = (h2 - h1) / 2;
                        break;

                    case 6: //Bottom left

                        x = 0;
                        y = h2 - h1;
                        break;

                    case 7: //Bottom

                        x = (w2 - w1) / 2;
                        y = h2 - h1;
                        break;

                    case 8: //Bottom right
                        
                        x = w2 - w1;
                        y = h2 - h1;
                        break;
                }

                // The new image gets the background color parameter and the transparency flag
                // before the source is drawn over it.
                dstImg = MyImage.NewImage(w2, h2, colorPar[0].getValue(), boolPar[0].value);

                Canvas dstCanvas = new Canvas(dstImg);

                dstCanvas.drawBitmap(srcImg, x, y, null);
            }
        }
        catch (Exception ex)
        {
            dstImg = null;
        }

        return dstImg;
    }
}
