/*
 * Surrounds the image with a solid frame. The source is drawn onto a new image widened by the
 * horizontal border on the left and right and heightened by the vertical border on the top and
 * bottom, filled with the frame color. If the framed size passes Globals.MaxSize(), the canvas
 * size comes from MyImage.GetMaxSize instead, and the source and borders are scaled down by one
 * common factor.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class OutsideFrame extends Filter
{
    public OutsideFrame()
    {
        super();

        effectType = EffectType.OutsideFrame;

        intPar[0] = new IntParameter("Horizontal", "px", 50, 0, 400);
        intPar[1] = new IntParameter("Vertical", "px", 50, 0, 400);

        boolPar[0] = new BoolParameter("Vertical = Horizontal", true);

        colorPar[0] = new ColorParameter("Color", Color.WHITE);
    }


    @Override
    public void RandomValues(boolean isMainActivity)
    {
        // Random borders are multiples of 10 from 10 to 200 pixels, and the vertical border is
        // tied to the horizontal one.
        intPar[0].setValue(rand.nextInt(20) * 10 + 10);
        intPar[1].setValue(rand.nextInt(20) * 10 + 10);

        boolPar[0].value = true;

        colorPar[0].setValue(PMS.RandomColor(rand));
    }

    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        if (srcImg == null)
            return null;

        Bitmap dstImg = null;

        try
        {
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();
            int dx = intPar[0].getValue();
            int dy;

            // With "Vertical = Horizontal" set, the vertical parameter is ignored.
            if (boolPar[0].value)
                dy = dx;
            else
                dy = intPar[1].getValue();


            Point s = new Point(w + 2 * dx, h + 2 * dy);
            
            boolean needScale = false;
            
            //Check size limit
            int limit = Globals.MaxSize();
            
            if (s.x > limit || s.y > limit)
            {
                s = MyImage.GetMaxSize(s.x, s.y);
                needScale = true;
            }
            
            dstImg = MyImage.NewImage(s.x, s.y, colorPar[0].getValue(), false);
            Canvas dstCanvas = new Canvas(dstImg);

            if (needScale)
            {
                Paint paint = new Paint();
                paint.setFilterBitmap(true);//Set to the best quality when rendering due to resize
                
                // One factor, taken from the widths, scales both axes so the source keeps its
                // aspect ratio. For example, if a framed width of 3100 is reduced to 1550, fx =
                // 0.5 and a 50-pixel border is drawn as 25.
                float fx = (float)s.x / (w + 2 * dx);
                
                dstCanvas.drawBitmap(srcImg, new Rect(0, 0, w, h), new RectF(dx * fx, dy * fx, (w + dx) * fx, (h + dy) * fx), paint);
            }
            else
            {
                dstCanvas.drawBitmap(srcImg, dx, dy, null);
            }
        }
        catch (Exception ex)
        {
            dstImg = null;
        }

        return dstImg;
    }
}
