/*
 * Builds a framed copy of an image. Frame margins come from the horizontal and vertical percentage
 * parameters. A white base enlarged by those margins is created, and a caller-supplied filter
 * paints it. The source is then placed inside and the corners are rounded by an internal
 * RoundCorner. The shape list chooses placement: index 0 scales the source into the inset area
 * with optional opacity, indices 1 and 2 paste it at the margin offset, and index 3 returns the
 * source itself.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Tools.RoundCorner;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Frame extends Filter {

    /**
     * Corner rounding is applied to every framed result except the shape-3 case; the constructor
     * sets its first int parameter to 25.
     */
    private RoundCorner roundCorner;
    
    
    public Frame() {
        super();
        effectType = EffectType.Frame;
        intPar[0] = new IntParameter("Horizontal", "%", 10, 1, 100);
        intPar[1] = new IntParameter("Vertical", "%", 10, 1, 100);
        intPar[2] = new OpacityParameter();
        boolPar[0] = new BoolParameter("Vertical = Horizontal", true);
        listPar[0] = new ListParameter("Shape", 0, new String[]{"Oval", "Rounded", "Heart", "Square"}, false);
        roundCorner = new RoundCorner(EffectType.RoundCorner);
        roundCorner.intPar[0].setValue(25);
    }

    @Override
    public void RandomValues(boolean mainActivity){
        super.RandomValues(mainActivity);
        setRandomInt(0, 5, 15);
        setRandomInt(1, 5, 15);
        
    }
    
    public Bitmap Apply(Bitmap srcImg, Filter filter){
        Bitmap dstImg=null;
        
        if (srcImg!=null){
            try{
                    int w = srcImg.getWidth();
                    int h = srcImg.getHeight();
                    // fw is a percentage of the width, and when "Vertical = Horizontal" is set fh
                    // reuses that pixel count rather than a share of the height. For a 1000x500
                    // image at 10%, fw=fh=100; unchecked with vertical 10%, fh becomes 50.
                    int fw = intPar[0].getValue() * w / 100;        //frame width
                    int fh = fw;                                     //frame height
                    if (!boolPar[0].value){
                        fh = h * intPar[1].getValue() / 100;
                    }
                    // The margins are added on both sides, so 1000x500 with 100 px margins needs
                    // 1200x700. If either side exceeds Globals.MaxSize(), the else branch returns
                    // the source with no frame.
                    Point maxSize = new Point(w + 2*fw , h + 2*fh); //new resolution
                    if (maxSize.x <= Globals.MaxSize() && maxSize.y <= Globals.MaxSize()){
                        maxSize = MyImage.GetMaxSize(maxSize.x, maxSize.y);
                        Bitmap image = MyImage.NewImage(maxSize.x, maxSize.y, Color.WHITE, false);
                        if (filter!=null){
                            // The filter's output becomes the frame and drawing surface; the plain
                            // white base is disposed right after, since it is no longer needed.
                            Bitmap filteredImg = filter.Apply(image);
                            MyImage.DisposeBitmap(image);
                            int shape = listPar[0].getValue();
                            if (shape!=3){
                                if (shape==0){
                                    Canvas canvas = new Canvas(filteredImg);   
                                    Paint paint = new Paint();
                                    paint.setFilterBitmap(true);
                                    // Opacity below 100 is scaled to a 0-255 alpha for drawing the
                                    // source, e.g. 50 gives 127; at 100 the paint stays fully
                                    // opaque.
                                    if (intPar[2].getValue() < 100){
                                        paint.setAlpha(intPar[2].getValue() * 255 / 100);
                                    }
                                    w = filteredImg.getWidth();
                                    h = filteredImg.getHeight();
                                    // The margin is recomputed against the filtered canvas, since
                                    // its size may differ from w + 2*fw. The expression
                                    // w*p/(100+2p) is all int, so it truncates before becoming a
                                    // float; e.g. 1200*10/120 = 100 px.
                                    float pw = w * intPar[0].getValue() / (100+  2 * intPar[0].getValue());
                                    if (!boolPar[0].value){
                                        float ph = h * intPar[1].getValue() / (100+  2 * intPar[1].getValue());
                                        canvas.drawBitmap(srcImg, new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight()), 
                                                new RectF(pw, ph, w-pw, h-ph), paint);
                                    }
                                    else{
                                        canvas.drawBitmap(srcImg, new Rect(0, 0, srcImg.getWidth(), srcImg.getHeight()), 
                                                new RectF(pw, pw, w-pw, h-pw), paint);
                                    }
                                }
                                else{
                                    // The other non-square shapes paste at fw, fh, which were
                                    // computed from the original image size rather than from
                                    // filteredImg.
                                    MyImage.Paste(filteredImg, srcImg, fw, fh);
                                }
                                // Only the scaled-drawing path disposes the source; after a paste
                                // the source bitmap is left to the caller.
                                if (shape==0){
                                    MyImage.DisposeBitmap(srcImg);
                                }
                                dstImg = roundCorner.Apply(filteredImg);
                            }
                            else{
                                // Shape 3 returns the unframed source and does not use
                                // filteredImg.
                                dstImg = srcImg;
                            }
                            
                        }
                    }
                    else dstImg = srcImg;
            }
            catch (Exception e){
                // Any exception is logged and null returned; a null srcImg also returns null
                // without logging.
                Log.e("Error..Frame.class", ""+e.toString());
                dstImg = null;
            }
        }
        return dstImg;
    }
    
}
