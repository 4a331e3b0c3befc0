/*
 * Tracks a rectangular or oval selection by its center and pixel size, keeping height tied to
 * width through a chosen aspect ratio. Every size setter ends in setRatio, which derives the
 * height. setBitmapRect records the image aspect used by the "Original picture" option, so it
 * should run before sizing for a new image. applySelection clones the image, filters only the
 * selected region, optionally masks it to an oval and draws it back. It then stores the rectangle
 * so hasChanged can compare later positions.
 */
package daltevel.app.com.makeupeditor.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class Selection extends Filter {

    public RectF displayRect = null; //Selection position and size at actual zoom on the screen
    protected PointF pos = new PointF(0, 0);    //Center of selection
    /**
     * Indexed by the list value minus 2, so list entries from "1 : 1" onward map in order: "3 : 2"
     * (list index 3) uses ratio[1] = 1.5. The 13 ratios cover list indices 2 to 14.
     */
    private final float ratio[] = {1, 1.5f, 2/3f, 4/3f, 3/4f, 5/3f, 3/5f, 5/4f, 4/5f, 16/9f, 9/16f, 2, 1/2f};
    /**
     * Stays 1 until setBitmapRect sees a bitmap.
     */
    private float aspectRatio = 1;  //Aspect ratio of the source picture
    
    
    private Rect prevDstRect = null;    //Selection rectangle of the last applied selection
    
    
    public Selection(){
        super();
        effectType = EffectType.Selection;
        intPar[0] = new IntParameter("Width", "px", 400, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Height", "px", 400, 1, Globals.MaxSize());
        boolPar[0] = new BoolParameter("Oval", false);
        listPar[0] = new ListParameter("Ratio", 0, new String[]{"No fixed ratio", "Original picture", 
                "1 : 1", "3 : 2", "2 : 3", "4 : 3",  "3 : 4", "5 : 3",  "3 : 5", "5 : 4",  "4 : 5",
                "16 : 9",  "9 : 16", "2 : 1", "1 : 2"}, false);
        tip = "Use the selection tool to make selections. If you select a part of the picture all adjustments and effects will be applied "
                + "only to the selected area. Choose Image > Crop to crop the selected area or use Copy and Paste to copy your selection and paste it.";
        
    }
    public void setPosition(PointF point){
        pos = point;
    }
    /**
     * Width is kept and height replaced. "Original picture" uses w/aspectRatio, a fixed ratio uses
     * w/ratio, and "No fixed ratio" keeps the h passed in. For example, width 400 with 16:9 gives
     * 400/1.778 = 225.
     */
    private void setRatio(int h){   //set height when width is changed
        int list = listPar[0].getValue();
        int w = intPar[0].getValue();
        if (list==1){   //Original picture
            intPar[1].setValue((int)(w / aspectRatio));
        }
        else if (list-2 >=0 && list-2 < ratio.length){
            intPar[1].setValue((int)(w / ratio[list-2]));
        }
        else{
            intPar[1].setValue(h);
        }
    }
    public int getSize(){
        return intPar[0].getValue();
    }
    public void setSize(int value){     //when width is changed with slider control
        // The current height/width proportion is captured before the width changes, so a
        // free-ratio 400x200 selection set to 300 becomes 300x150.
        float ratio = intPar[1].getValue() / (float) intPar[0].getValue();
        intPar[0].setValue(value);
        setRatio((int)(value * ratio));
    }
    public void setSize(double fw, double fh){      //when Selection size is changed
        // Width is scaled by fw, then the height scaled by fh is kept only under "No fixed ratio";
        // fixed ratios recompute it from the new width.
        intPar[0].setValue((int)(intPar[0].getValue() * fw));
        setRatio((int)(intPar[1].getValue() * fh));
    }
    public void setBitmapRect(Bitmap srcImg, boolean reset){
        if (srcImg != null){
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();
            aspectRatio = (float)w / h;
            if (reset){
                // On reset, the width and height are taken from the rectangle
                // MyImage.CreateThumbnail returns for half the image's width and height.
                Rect dstRect= MyImage.CreateThumbnail(srcImg, 0, 0, w*50/100, h*50/100, false);
                intPar[0].setValue(dstRect.width());
                setRatio(dstRect.height());
            }
            else{
                setRatio(intPar[1].getValue());
            }
        }
    }
    public void setDisplayRect(float x, float y, float zoom){
        float w = zoom * intPar[0].getValue();
        float h = zoom * intPar[1].getValue();
        // The rectangle is centered on the screen point and scaled by zoom; a 400 px wide
        // selection at zoom 0.5 spans 200 screen pixels.
        displayRect = new RectF(x - w/2, y - h/2, x + w/2, y + h/2);
    }
    private Rect getDstRect(){      //Position and size of the selection at actual resolution
        Rect dstRect;
        int w = intPar[0].getValue();
        int h = intPar[1].getValue();
        // Halves use integer division, so an odd width loses a pixel: w=401 gives 200 on each
        // side, a 400 px wide rectangle.
        dstRect = new Rect((int)(pos.x - w/2), (int)(pos.y - h/2), (int)(pos.x +w/2), (int)(pos.y + h/2));
        return dstRect;
    }
    
    
    /**
     * Returns false until applySelection has drawn once, then compares left, top, width and height
     * with that last rectangle.
     */
    public boolean hasChanged(){
        if (prevDstRect != null){
            Rect dstRect = getDstRect();
            if (prevDstRect.left != dstRect.left || prevDstRect.top != dstRect.top || prevDstRect.width() != dstRect.width()|| prevDstRect.height()!= dstRect.height()){
                return true;
            }
        }
        return false;
    }
    
    
    public Bitmap applySelection(Bitmap srcImg, Frame frame, Filter filter){
        Bitmap dstImg;
        try{
            // The full clone is the untouched background; only the selected area is redrawn onto
            // it.
            dstImg = MyImage.Clone(srcImg);
            Rect dstRect = getDstRect();
            // rect is the part of the selection inside the image; when it is null the unchanged
            // clone is returned and prevDstRect is not updated.
            Rect rect = MyImage.Intersection(srcImg, dstRect);
            if (rect!=null){
                Bitmap image = MyImage.Clone(srcImg, dstRect);
                if (frame!=null){   //If Frame is used in Selection processing
                    Bitmap frameImg = frame.Apply(image, filter);
                    MyImage.DisposeBitmap(image);
                    image = frameImg;
                }
                else{
                    Bitmap filterImg = filter.Apply(image);
                    MyImage.DisposeBitmap(image);
                    image = filterImg;
                }
                Canvas canvas = new Canvas(dstImg);   
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                if (boolPar[0].value){ //Oval selection
                    // getOval disposes the processed bitmap it receives and returns a new one,
                    // which replaces image.
                    image = getOval(image, rect, dstRect);
                }
                // The processed bitmap is stretched into rect, the clipped area, rather than the
                // full selection rectangle.
                canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), rect, paint);
                MyImage.DisposeBitmap(image);
                prevDstRect = dstRect;
            }
        }
        catch (Exception e){
            // On any exception null is returned, not the partially built clone.
            dstImg = null;
        }
        return dstImg;
    }
    
    /**
     * Returns the selected area as a new bitmap, masked to an oval when the Oval option is set. It
     * returns null when the selection misses the image or an exception occurs.
     */
    public Bitmap cropToSelection(Bitmap srcImg){
        Bitmap image;
        try{
            Rect dstRect = getDstRect();
            Rect rect = MyImage.Intersection(srcImg, dstRect);
            if (rect!=null){
                image = MyImage.Clone(srcImg, dstRect);
                if (boolPar[0].value && image!=null){ //Oval selection
                    image = getOval(image, rect, dstRect);
                }
                return image;
            }
        }
        catch (Exception e){}
        return null;
    }
    /**
     * Fills an oval with a texture of the source. When the selection is clipped by the image edge,
     * the source is first copied into a full-selection-sized bitmap at offset x,y, so the oval
     * keeps the whole selection's shape. The canvas is then shifted by -x,-y so only the visible
     * part lands in image. For example, a selection starting at left -50 clipped to 0 gives x=50.
     * The source bitmap is disposed in both cases.
     */
    private Bitmap getOval(Bitmap srcImg, Rect rect, Rect dstRect){
        Bitmap image = MyImage.NewImage(rect.width(), rect.height(), Color.WHITE, true);
        Canvas canvas = new Canvas(image);
        if (rect.left == dstRect.left && rect.top == dstRect.top && rect.width() == dstRect.width() && rect.height() == dstRect.height()){
            canvas.drawOval(new RectF(0, 0, image.getWidth(), image.getHeight()), MyPaint.getTexturePaint(srcImg));
        }
        else{
            Bitmap bm = MyImage.NewImage(dstRect.width(), dstRect.height(), Color.WHITE, true);
            int x = rect.left - dstRect.left;
            int y = rect.top - dstRect.top;
            Canvas cnv = new Canvas(bm);   
            cnv.drawBitmap(srcImg, x, y, null);
            Paint paint = MyPaint.getTexturePaint(bm);
            canvas.translate(-x, -y);
            canvas.drawOval(new RectF(0, 0, dstRect.width(), dstRect.height()), paint);
            MyImage.DisposeBitmap(bm);
        }
        MyImage.DisposeBitmap(srcImg);
        return image;
    }
}
