/*
 * Adds a blurred, offset shadow behind an image. The source's alpha channel becomes a shadow
 * bitmap, either black with scaled alpha or the chosen color darkened. That bitmap is drawn offset
 * onto a background, blurred with a GaussianBlur instance, and then covered with the source.
 * Depending on "Keep canvas size", the result either is built from the source size or grows by the
 * offset plus twice the radius on each axis. In the growing case, if the grown image would pass
 * Globals.MaxSize(), MyImage.HalfSize(srcImg) replaces the source first.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Blur.GaussianBlur;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class DropShadow extends Filter
{
    /**
     * One blur instance is reused across calls, and Apply sets its first integer parameter to the
     * shadow radius before each blur.
     */
    private GaussianBlur gaussianBlur = new GaussianBlur();


    public DropShadow()
    {
        super();

        effectType = EffectType.DropShadow;

        intPar[0] = new IntParameter("dx", "px", 12, -100, 100);
        intPar[1] = new IntParameter("dy", "px", 16, -100, 100);
        intPar[2] = new IntParameter("Radius", "px", 30, 1, 200);
        intPar[3] = new IntParameter("Strength", "%", 40, 1, 100);

        boolPar[0] = new TransparentParameter(false);
        boolPar[1] = new BoolParameter("Keep canvas size", false);

        colorPar[0] = new BackColorParameter();
    }


    @Override
    public void RandomValues(boolean isMainActivity)
    {
        setRandomInt(0, -20, 20);
        setRandomInt(1, -20, 20);
        setRandomInt(2, 10, 80);
        setRandomInt(3, 20, 80);

        boolPar[0].value = random(25);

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
            int dy = intPar[1].getValue();
            int radius = intPar[2].getValue();
            int strength = intPar[3].getValue();
            boolean useFullShadowColor = boolPar[0].value;
            boolean keepSize = boolPar[1].value;
            int color = colorPar[0].getValue();
            
            Bitmap srcImg2 = srcImg;
            boolean doDispose = false;
            
            //Check if effect extends beyond size limit
            if (keepSize == false)
            {
                int limit = Globals.MaxSize();
                
                // The grown size is the source plus the absolute offset plus twice the radius. If
                // either side passes the limit, the smaller source from MyImage.HalfSize is used
                // while dx, dy and radius stay the same, so the shadow becomes relatively larger.
                if (Math.abs(dx) + w + radius * 2 > limit || Math.abs(dy) + h + radius * 2 > limit)
                {
                    srcImg2 = MyImage.HalfSize(srcImg);
                    w = srcImg2.getWidth();
                    h = srcImg2.getHeight();
                    
                    doDispose = true;//Dispose this temporary bitmap when finished
                }
            }
            
            float ratio;
            // With the transparent flag, ratio scales alpha by 0.51 to 1.50 for strengths 1 to
            // 100. Without it, ratio scales the color channels: strength 40 gives 64 × (60 / 50) /
            // 255 ≈ 0.30, and strength 1 gives the maximum of about 0.50, so the shadow color is
            // darkened for every strength in that range.
            if (useFullShadowColor)
                ratio = (50.0f + strength) / 100.0f;        //50 .. 150%
            else
                ratio = 64.0f * ((100.0f - strength) / 50.0f) / 255.0f;

            //Make a copy for the shadow
            Bitmap shadowImg = MyImage.Clone(srcImg2);
            int[] pixels = new int[w * h];
            // Pixels are read row-major with stride w, so index x + y × w addresses column x of
            // row y.
            shadowImg.getPixels(pixels, 0, w, 0, 0, w, h);

            int idx;
            for (int y = 0; y < h; y++)
            {
                for (int x = 0; x < w; x++)
                {
                    idx = x + y * w;

                    int alpha = (pixels[idx] >> 24) & 255;

                    if (useFullShadowColor)
                    {
                        // Transparent shadow: RGB is zeroed to black and alpha is scaled, capped
                        // at 255 so strengths above 50 cannot wrap past the alpha byte.
                        pixels[idx] = (int)Math.min(alpha * ratio, 255) << 24;
                    }
                    else
                    {
                        // Colored shadow: the source alpha is kept, and each channel of the chosen
                        // color is scaled by ratio and masked to one byte.
                        pixels[idx] = (alpha << 24) | 
                                (255 & ((int)((color >> 16 & 255) * ratio))) << 16 | 
                                (255 & ((int)((color >> 8 & 255) * ratio))) << 8 | 
                                (int)((color & 255) * ratio) & 255;
                    }
                }
            }

            shadowImg.setPixels(pixels, 0, w, 0, 0, w, h);

            //Make shadow
            gaussianBlur.intPar[0].setValue(radius);

            //Apply shadow and offset to a new background.
            if (keepSize == true)
            {
                // Kept size: the shadow is drawn at (dx, dy) on a background made from srcImg and
                // then blurred, and the original source is painted at (0, 0) on the result.
                Bitmap backImg = MyImage.NewImage(srcImg, color, useFullShadowColor);

                Canvas canvas = new Canvas(backImg);
                canvas.drawBitmap(shadowImg, dx, dy, null);

                dstImg = gaussianBlur.Apply(backImg);
                backImg.recycle();
                
                //Paint original image on top of the final result
                canvas = new Canvas(dstImg);
                canvas.drawBitmap(srcImg, 0, 0, null);
            }
            else
            {
                //Make empty backImg
                int w2 = Math.abs(dx) + radius * 2;
                int h2 = Math.abs(dy) + radius * 2;
                int dx2 = w2 / 2;
                int dy2 = h2 / 2;
                Bitmap backImg = MyImage.NewImage(w + w2, h + h2, color, useFullShadowColor);

                //Paste shadow
                Canvas canvas = new Canvas(backImg);
                canvas.drawBitmap(shadowImg, dx / 2 + dx2, dy / 2 + dy2, null);

                //Apply blur
                dstImg = gaussianBlur.Apply(backImg);
                backImg.recycle();
                
                //Paste source image on top
                canvas = new Canvas(dstImg);
                canvas.drawBitmap(srcImg2, dx2 - dx / 2, dy2 - dy / 2, null);

                // Only the temporary half-size copy is disposed; the caller's srcImg is left
                // alone.
                if (doDispose) MyImage.DisposeBitmap(srcImg2);
            }
            shadowImg.recycle();
        }
        catch (Exception ex)
        {
            dstImg = null;
        }

        return dstImg;
    }
}
