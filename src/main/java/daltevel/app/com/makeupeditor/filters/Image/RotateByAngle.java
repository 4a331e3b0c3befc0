/*
 * Rotates a bitmap by a whole-degree angle into a new bitmap. Apply returns null for a null source
 * and for 0 or 360. It hands exact 90, 180 and 270 to RotateFlip. Any other angle is drawn through
 * a rotation matrix onto a fresh image, sized either to the rotated bounding box or to the
 * original canvas.
 */
package daltevel.app.com.makeupeditor.filters.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BackColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class RotateByAngle extends Filter {

    /**
     * Apply reads slot 0 of each parameter array as the angle, the Transparent flag and the
     * background colour; boolean slot 1 chooses whether to keep the canvas size.
     */
    public RotateByAngle() {
        effectType = EffectType.RotateByAngle;
        intPar[0] = new AngleParameter();
        boolPar[0] = new TransparentParameter(true);
        boolPar[1] = new BoolParameter("Keep canvas size", false);
        colorPar[0] = new BackColorParameter();
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {

        Bitmap dstImg = null;

        if (srcImg == null) return dstImg;

        int angle = intPar[0].getValue();
        // No rotated copy is made here, so callers get null for a zero turn just as for a null
        // source.
        if (angle == 0 || angle == 360) return dstImg;
        if (angle == 90) {
            try {
                dstImg = (new RotateFlip(EffectType.Rotate90)).Apply(srcImg);
            } catch (Exception ex) {
            }
            return dstImg;
        } else if (angle == 180) {
            dstImg = (new RotateFlip(EffectType.Rotate180)).Apply(srcImg);
            return dstImg;
        } else if (angle == 270) {
            dstImg = (new RotateFlip(EffectType.Rotate270)).Apply(srcImg);
            return dstImg;
        }

        int oWidth = srcImg.getWidth();
        int oHeight = srcImg.getHeight();
        double ang = angle * Math.PI / 180.0;

        int newWidth, newHeight;
        if (boolPar[1].value) {
            newWidth = oWidth;
            newHeight = oHeight;
        } else {
            // Truncated bounding box of the rotated rectangle: 100x50 at 30 degrees gives 86.6+25
            // = 111 wide and 50+43.3 = 93 high.
            newWidth = (int) (Math.abs(oWidth * Math.cos(ang)) + Math.abs(oHeight * Math.sin(ang)));
            newHeight = (int) (Math.abs(oWidth * Math.sin(ang)) + Math.abs(oHeight * Math.cos(ang)));
        }

        dstImg = MyImage.NewImage(newWidth, newHeight, colorPar[0].getValue(), boolPar[0].value);
        Matrix matrix = new Matrix();
        // Rotating about the source centre and then shifting by half the size difference (5.5,
        // 21.5 in the example) centres the result; with the canvas size kept the shift is zero and
        // the rotated corners are cropped.
        matrix.postRotate(angle, oWidth / 2f, oHeight / 2f);
        matrix.postTranslate((newWidth - oWidth) / 2f, (newHeight - oHeight) / 2f);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(dstImg);
        canvas.drawBitmap(srcImg, matrix, paint);
        return dstImg;
    }
}
