/*
 * Places an inserted picture or sticker over the image. It keeps a working bitmap and a committed
 * bitmap, tracks the picture's size, centre, angle, opacity and flip state, and paints it either
 * onto the screen canvas or into a clone of the source bitmap. setBitmapRect must run first,
 * because it fills curImgSize and curImgOrgSize, which the sizing methods, setDisplayRect and draw
 * all read. Pinch gestures go through setSize(double, double), which may snap the aspect ratio and
 * toggle the flip flags. draw then mirrors and rotates the canvas around the destination
 * rectangle, and commit and revert pass the picture between the two bitmap fields through
 * MyImage.Clone.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter2;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FileInsert extends Filter {

    private Paint paint = new Paint();
    private Bitmap orgImg = null; //Original image, when entering the effect.
    private Bitmap curImg = null; //Curent image, after applying the effect with the current parameters.

    public PointF curImgSize = null; //Actual displayed size of current image, in Bitmap coordinates.
    public PointF curImgOrgSize = null; //Actual size of original sticker, in Bitmap coordinates.
    public RectF displayRect = null; //Displayed rectangle of the image, used when not drawing to a bitmap.

    public int stickerId = -1;
    /**
     * canCommit is cleared by both commit and revert; hasCommitted is set by commit and cleared by
     * revert.
     */
    public boolean canCommit = false;
    public boolean hasCommitted = false;

    protected PointF pos = new PointF(0, 0);//Position of the image center, relative to the canvas.
    /**
     * Arming flags for shrink-to-flip in the pinch setSize: each is disarmed after a flip and
     * re-armed only once that side grows back to flipMinSize.
     */
    private boolean canFlipX = true, canFlipY = true;
    /**
     * Width or height, in bitmap pixels, below which a pinch flips the picture; scaleParameters
     * resets it from the image size.
     */
    private int flipMinSize = 40;

  
    public FileInsert(EffectType effectType) {
        super();
        
        this.effectType = effectType;
        // Sticker effects use OpacityParameter2 and other inserts use OpacityParameter; draw reads
        // either one as a percentage from slot 0.
        if (effectType == EffectType.Sticker)
            intPar[0] = new OpacityParameter2();
        else
            intPar[0] = new OpacityParameter();
        intPar[1] = new AngleParameter();
        intPar[2] = new IntParameter("Width", "px", 200, 1, MyImage.MaxSelectionSize(), true);
        intPar[3] = new IntParameter("Height", "px", 200, 1, MyImage.MaxSelectionSize(), true);
        
        boolPar[0] = new BoolParameter("Flip Horizontal", false);
        boolPar[1] = new BoolParameter("Flip Vertical", false);

        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        tip = "Search the Internet for more pictures (preferably in PNG format with transparent background). " +
                "Save the pictures to the Download folder of your device." +
                " Go to the File menu and choose Insert." +
                " Navigate to the Download folder and open a picture. You can scale and rotate your picture and move it into position. Navigate through the effect menus and apply any effect to your picture.";
    }

    public Bitmap getCurImg() {
        return curImg;
    }
    public void setCurImg(Bitmap bm) {
        curImg = bm;
    }
    public Bitmap getOrgImg() {
        return orgImg;
    }
    public void setOrgImg(Bitmap bm) {
        orgImg = bm;
    }
    /**
     * Both bitmaps go through MyImage.DisposeBitmap, and the fields keep what it returns.
     */
    public void dispose() {
        orgImg = MyImage.DisposeBitmap(orgImg);
        curImg = MyImage.DisposeBitmap(curImg);
    }

    public void commit() {
        // Makes the working bitmap the committed state, while revert below does the reverse; after
        // either call canCommit is false.
        MyImage.DisposeBitmap(orgImg);
        orgImg = MyImage.Clone(curImg);
        canCommit = false;
        hasCommitted = true;
    }

    public void revert() {
        MyImage.DisposeBitmap(curImg);
        curImg = MyImage.Clone(orgImg);
        canCommit = false;
        hasCommitted = false;
    }
    
    public void setPosition(PointF pos) {
        this.pos = pos;
    }
    public int getAngle() {
        return intPar[1].getValue();
    }
    public void setAngle(int value) {
        intPar[1].setValue(value);
    }
    public int getSize() {
        // Only the width is reported, because setSize(int) derives the height from it.
        return (int)curImgSize.x;
    }
    public void setSize(int value) {
        // Sets the width to value and keeps the current aspect ratio, with neither side below 1
        // pixel, so 200 × 100 with value 50 becomes 50 × 25. curImgSize must already have been set
        // by setBitmapRect.
        float w1, h1, w2, h2;

        w1 = curImgSize.x;
        h1 = curImgSize.y;

        w2 = Math.max(1, value);
        h2 = Math.max(1, value * h1 / w1);

        curImgSize.x = w2;
        curImgSize.y = h2;
    }

    protected boolean flipX() {
        return boolPar[0].value;
    }
    protected boolean flipY() {
        return boolPar[1].value;
    }

    //Pinch interactions
    public void setSize(double fw, double fh) {
        // Scales width and height by separate pinch factors, each floored at 1 pixel, and assigns
        // a new PointF instead of changing the old one.
        curImgSize = new PointF(
                (float)Math.max(1, curImgSize.x * fw),
                (float)Math.max(1, curImgSize.y * fh)
        );

        float ratio = curImgSize.x / curImgSize.y;
        float orgRatio = curImgOrgSize.x / curImgOrgSize.y;

        //Snap to the original aspect ratio when close to it.
        if(ratio >= orgRatio - 0.1f && ratio <= orgRatio + 0.1f) {
            // Example: an original of 400 × 300 (ratio 1.333) pinched to 410 × 300 (ratio 1.367)
            // is within 0.1, so the height becomes 410 × 300 / 400 = 307.5 and the ratio matches
            // the original again.
            curImgSize.y = Math.max(1, curImgSize.x * curImgOrgSize.y / curImgOrgSize.x);
        }


        // A pinch that drags one side below flipMinSize toggles that flip once. The side must
        // reach flipMinSize again before it can toggle a second time, so hovering near the
        // threshold does not flip back and forth.
        if (canFlipX && curImgSize.x < flipMinSize) {
            //Flip when shrunk below the minimum size.
            boolPar[0].value = !boolPar[0].value;
            canFlipX = false;
        }
        else if (curImgSize.x >= flipMinSize) {
            canFlipX = true;
        }
        if (canFlipY && curImgSize.y < flipMinSize) {
            //Flip when shrunk below the minimum size.
            boolPar[1].value = !boolPar[1].value;
            canFlipY = false;
        }
        else if (curImgSize.y >= flipMinSize) {
            canFlipY = true;
        }
    }

    public void setDisplayRect(float centerX, float centerY, float ratio) {
        // Maps the picture size into display space with ratio and centres it: size 200 × 100,
        // ratio 0.5 and centre (300, 400) give the rectangle (250, 375, 350, 425). draw uses this
        // rectangle when isBitmap is false.
        float dx = ratio * curImgSize.x;
        float dy = ratio * curImgSize.y;

        displayRect = new RectF(
                centerX - dx / 2,
                centerY - dy / 2,
                centerX + dx / 2,
                centerY + dy / 2
        );
    }

    public void setBitmapRect(Bitmap srcImg) {
        // Leaves both sizes unchanged when either bitmap is missing.
        if (srcImg == null || curImg == null) return;
        
        Rect outRect = null;
        int scalePercent;//% of original size.
        if (effectType == EffectType.Sticker)    scalePercent = 50;
        else                                     scalePercent = 80;
        
        // The picture is fitted into a box of 50% (sticker) or 80% (other inserts) of the source's
        // width and height. The returned rectangle's size becomes both the current size and the
        // reference size used for aspect snapping.
        outRect = MyImage.CreateThumbnail(curImg, 0, 0, srcImg.getWidth() * scalePercent / 100, srcImg.getHeight() * scalePercent / 100, false);
        curImgSize = new PointF(outRect.width(), outRect.height());
        curImgOrgSize = new PointF(curImgSize.x, curImgSize.y);
    }
    
    
    //Apply image to another image
    @Override
    public Bitmap Apply(Bitmap srcImg) {
        // Draws onto a clone of srcImg in bitmap coordinates, centred at pos with curImgSize, and
        // returns that clone; any exception, including one rethrown by draw, gives null.
        Bitmap dstImg = null;

        try {
            dstImg = MyImage.Clone(srcImg);
            final Canvas dstCanvas = new Canvas(dstImg);

            draw(dstCanvas, true);
        }
        catch (Exception ex) {
            dstImg = null;
        }

        return dstImg;
    }

    //Apply image directly to the draw surface
    public void draw(Canvas dstCanvas, boolean isBitmap) {

        try {
            if (curImg != null) {

                float dx, dy;
                // The opacity percent maps to alpha 0–255: 40% gives 255 × 40 / 100 = 102 with
                // integer division.
                int percentOpacity = intPar[0].getValue();
                if (percentOpacity == 100)
                    paint.setAlpha(255);
                else
                    paint.setAlpha(255 * percentOpacity / 100);

                //Start off as normal rectangle (of source and destination).
                Rect srcRect = new Rect(0, 0, curImg.getWidth(), curImg.getHeight());
                Rect dstRect = null;
                // For bitmaps the rectangle is pos plus or minus half of curImgSize; for the
                // screen it is displayRect, which setDisplayRect must have built.
                if (isBitmap) {
                    dx = 0.5f * curImgSize.x;
                    dy = 0.5f * curImgSize.y;
                    dstRect = new Rect((int) (pos.x - dx), (int) (pos.y - dy), (int) (pos.x + dx), (int) (pos.y + dy));
                }
                else {
                    dstRect = new Rect((int)displayRect.left, (int)displayRect.top, (int)displayRect.right, (int)displayRect.bottom);
                }

                {
                    int angle = getAngle();

                    // This save is paired with the restore after drawing, so the scale and rotate
                    // below affect only this picture.
                    dstCanvas.save();

                    //Mirror the canvas and move the destination rectangle into the mirrored coordinates.
                    if (flipX() || flipY()) {
                        int signX = 1, signY = 1;
                        if (flipX()) signX = -1;
                        if (flipY()) signY = -1;

                        // Scaling by -1 mirrors about the canvas origin, not about the picture, so
                        // the destination rectangle must be negated to land where it was before.
                        dstCanvas.scale(signX, signY);

                        Rect oldDstRect = new Rect(dstRect);

                        if (flipX()) {
                            // Example: left 100 and width 50 become left -150 and right -100,
                            // which the mirrored scale maps back to 100..150.
                            dstRect.left = -oldDstRect.left - oldDstRect.width();
                            dstRect.right = -oldDstRect.left;
                            // Each mirrored axis reverses the visible rotation direction, so the
                            // angle is negated once per flip; flipping both axes negates it twice
                            // and leaves it unchanged.
                            angle = -angle;
                        }
                        if (flipY()) {
                            dstRect.top = -oldDstRect.top - oldDstRect.height();
                            dstRect.bottom = -oldDstRect.top;
                            angle = -angle;
                        }
                    }

                    // 0 and 360 both mean no rotation, so the rotate call is skipped for them.
                    if (angle != 0 && angle != 360) {
                        dstCanvas.rotate(angle, dstRect.centerX(), dstRect.centerY());
                    }
                }

                dstCanvas.drawBitmap(curImg, srcRect, dstRect, paint);
                dstCanvas.restore();
            }
        }
        catch (Exception ex) {
            // Apply's own canvas is thrown away, so it returns null instead of an unchanged copy.
            if (isBitmap) throw ex;
        }
    }


@Override
public  void scaleParameters(int width, int height) {
        // flipMinSize becomes 4% of the mean side and is at least 1: a 1600 × 1200 image gives
        // 1400 × 40 / 1000 = 56 pixels.
        int meanSize = (width + height) / 2;
        flipMinSize = Math.max(1, meanSize * 40 / 1000);
    }
}
