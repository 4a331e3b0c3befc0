/*
 * A skeleton filter whose passes over bitmaps and pixel arrays split each ARGB pixel into its
 * channels and pack them back unchanged. A second bitmap path draws the source over a new image
 * built from the color and bool parameters. The constructor fills one int, one bool and one color
 * parameter slot. RandomValues only defers to Filter.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FilterTemplate extends Filter {
    
    public FilterTemplate(){
        super();
        effectType = EffectType.None;
        intPar[0] = new IntParameter("Int", "", 50, 0, 100);
        boolPar[0] = new BoolParameter("Bool", true);
        colorPar[0] = new ColorParameter("Color", Color.BLACK);
    }
    
    @Override
    public void RandomValues(boolean mainActivity){
        super.RandomValues(mainActivity);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg){
        Bitmap dstImg=null;
        try{
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();
            int[] srcPix = new int[w * h];
            int[] dstPix = new int[w * h];
            srcImg.getPixels(srcPix, 0, w, 0, 0, w, h);
            
            // Channels are unpacked with shifts and masks and packed again in the same order, so
            // each output pixel equals its input; for example 0x80FF0000 gives a=128, r=255, g=0,
            // b=0 and packs back to 0x80FF0000.
            for(int y=0; y < h; y++){
                for(int x=0; x < w; x++){
                    int p = srcPix[y * w + x];
                    int a = (p >> 24) & 255;
                    int r = (p >> 16) & 255;
                    int g = (p >> 8) & 255;
                    int b = (p ) & 255;
                    dstPix[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b;
                }
            }
            dstImg = Bitmap.createBitmap(dstPix, w, h, Bitmap.Config.ARGB_8888);
        }
        catch (Exception e){
            // A null source fails at getWidth and ends here, so callers get null instead of an
            // exception.
            dstImg = null;
        }
        
        return dstImg;
    }
    public Bitmap Apply2(Bitmap srcImg){
        Bitmap dstImg=null;
        // The bool parameter is read before the try block and passed to MyImage.NewImage as its
        // transparency argument, alongside the color parameter.
        boolean transparent = boolPar[0].value;
        
        try{
            dstImg = MyImage.NewImage(srcImg.getWidth(), srcImg.getHeight(), colorPar[0].getValue(), transparent);
            Paint paint = new Paint();   
            paint.setStyle(Paint.Style.FILL);   
            paint.setAntiAlias(true);   
            Canvas canvas = new Canvas(dstImg);   
            canvas.drawBitmap(srcImg, 0, 0, paint);
        }
        catch (Exception e){
            dstImg = null;
        }
        
        return dstImg;
    }

    @Override
    public int[] Apply(int[] pix, int w, int h){
        for (int y=0; y < h; y++) {
            for (int x=0; x < w; x++) {
                // The per-pixel try lets the loop continue past an index error when pix holds
                // fewer than w*h entries.
                try{
                    int a = (pix[y*w+x] >> 24 ) & 0xff;
                    int r = (pix[y*w+x] >> 16 ) & 0xff;
                    int g = (pix[y*w+x] >> 8 ) & 0xff;
                    int b = pix[y*w+x] & 0xff;
                    pix[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b;
                }
                catch (Exception e){}
            }
        }
        return null;
    }
}
