/*
 * Applies brightness and then contrast as two HSLLinear luminance remaps. Each remap uses its own
 * instance because each HSLLinear setter resets both ranges. A neutral parameter skips its pass.
 * When both are neutral, a clone is returned, so the caller gets a new bitmap unless an exception
 * leaves null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class BrightnessContrast extends Filter{

    public BrightnessContrast() {
        effectType = EffectType.BrightnessContrast;
        intPar[0] = new IntParameter("Brightness", 0, -200, 200);
        intPar[1] = new IntParameter("Contrast", 100, 0, 500);
    }
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap bitmap = null;
        try {

            HSLLinear hslLinear;
            Bitmap dstImg = null;

            if (intPar[0].getValue() != 0) {  //Brightness != 0
                hslLinear = new HSLLinear();
                // Maps brightness -200..200 onto HSLLinear's -1..1 factor; for example, 100 gives
                // 0.5.
                hslLinear.setBrightness(intPar[0].getValue() / 200f);
                dstImg = hslLinear.Apply(srcImg);
            }

            if (intPar[1].getValue() != 100) { //Contrast != 100
                hslLinear = new HSLLinear();
                // Contrast 0..500 becomes a factor of 0..5; 100 (factor 1) would leave luminance
                // as it is, which is why it is skipped.
                hslLinear.setContrast(intPar[1].getValue() / 100f);

                if (dstImg == null) {
                    dstImg = hslLinear.Apply(srcImg);
                } else {
                    Bitmap tmpImg = hslLinear.Apply(dstImg);
                    // The brightness-pass bitmap is recycled only after the contrast pass has
                    // produced its own result from it.
                    dstImg.recycle();
                    dstImg = tmpImg;
                }
            }
            bitmap = dstImg == null ? MyImage.Clone(srcImg) : dstImg;
        } catch (Exception ex) {
        }
        return bitmap;
    }
}
