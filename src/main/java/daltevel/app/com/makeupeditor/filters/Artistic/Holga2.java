/*
 * Gives the split-colour toy-camera effect a leftward offset: Shift ranges from -100 to 0, so the
 * overlay lands left of the base image. When effectType is Holga1Left, Apply builds the two tinted
 * copies with the sub-filters' ApplyLeft. It then adds the user's red/green/blue values, an
 * optional hue turn and an optional vignette. ApplyHolga2 runs the same pipeline without that
 * colour step. Both methods share the same four sub-filter instances and return null on any
 * exception.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import daltevel.app.com.makeupeditor.filters.Adjust.BrightnessContrast;
import daltevel.app.com.makeupeditor.filters.Adjust.HSLCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Holga2 extends Filter {
    /**
     * These fields are public, so callers can reach the sub-filters, but both apply methods
     * overwrite the parameters they rely on before each use.
     */
    public RedGreenBlue redGreenBlue;
    public BrightnessContrast brightnessContrast;
    public HSLCorrection hslCorrection;
    public Vignette vignette;

    public Holga2(Filter.EffectType et) {
        redGreenBlue = new RedGreenBlue();
        brightnessContrast = new BrightnessContrast();
        hslCorrection = new HSLCorrection();
        vignette = new Vignette();

        effectType = et;
        // The default -30 on a width of 1000 gives an x offset of -300, so the overlay is drawn
        // 300 pixels to the left and its left part falls outside the canvas.
        intPar[0] = new IntParameter("Shift", "%", -30, -100, 0);
        intPar[1] = new IntParameter("Hue", "", 0, -180, 180);
        intPar[2] = new IntParameter("Red", "", 0, 0, 100);
        intPar[3] = new IntParameter("Green", "", 0, 0, 100);
        intPar[4] = new IntParameter("Blue", "", 0, 0, 100);

        boolPar[0] = new BoolParameter("Vignette", true);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        super.RandomValues(mainActivity);

        // Randomising keeps Shift between -15 and -5, the right variant's range mirrored.
        setRandomInt(0, -15, -5);
        // The vignette is forced on after randomising, whatever the base randomisation chose.
        boolPar[0].value = true;
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg;
        Canvas c;
        try
        {
            Log.e("this.intPar[1].getValue()",""+"=========="+intPar[0].getValue());
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();

            // Only Holga1Left builds both copies straight from the source; every other effect type
            // takes the else path.
            if (effectType == Filter.EffectType.Holga1Left)
            {
                redGreenBlue.intPar[0].setValue(0);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(-50);
                redGreenBlue.boolPar[0].value = false;
                // The split passes call ApplyLeft, while the brightness/contrast step and the
                // later passes call Apply.
                dstImg = redGreenBlue.ApplyLeft(srcImg);

                redGreenBlue.intPar[0].setValue(-50);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(25);
                redGreenBlue.boolPar[0].value = true;
                Bitmap blueImg = redGreenBlue.ApplyLeft(srcImg);
                // draw the second copy shifted horizontally by the "Shift" percentage
                c = new Canvas(dstImg);
                c.drawBitmap(blueImg, (float)intPar[0].getValue() * w / 100, 0, null);
                blueImg.recycle();
            }
            else
            {
                redGreenBlue.intPar[0].setValue(-100);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(0);
                redGreenBlue.boolPar[0].value = false;
                dstImg = redGreenBlue.ApplyLeft(srcImg);
                brightnessContrast.intPar[0].setValue(30);
                brightnessContrast.intPar[1].setValue(140);
                Bitmap btmp = brightnessContrast.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
                hslCorrection.intPar[0].setValue(180);
                hslCorrection.boolPar[0].value = true;
                // redImg comes from the adjusted dstImg and is then drawn back over it at the
                // Shift offset; recycling it afterwards leaves only dstImg alive.
                Bitmap redImg = hslCorrection.ApplyLeft(dstImg);
                c = new Canvas(dstImg);
                // With a negative Shift the offset is negative: Shift -15 on w = 200 gives
                // (float)-15 * 200 / 100 = -30.
                c.drawBitmap(redImg, (float)intPar[0].getValue() * w / 100, 0, null);
                redImg.recycle();
            }

            // The user's colour values are applied after merging, so both copies receive them
            // alike.
            redGreenBlue.intPar[0].setValue(intPar[2].getValue());
            redGreenBlue.intPar[1].setValue(intPar[3].getValue());
            redGreenBlue.intPar[2].setValue(intPar[4].getValue());
            redGreenBlue.boolPar[0].value = false;
            Bitmap btmp = redGreenBlue.Apply(dstImg);
            dstImg.recycle();
            dstImg = btmp;

            // A Hue of 0 skips this pass. boolPar[0] is set to false because the else branch left
            // it true.
            if (intPar[1].getValue() != 0)
            {
                hslCorrection.intPar[0].setValue(intPar[1].getValue());
                hslCorrection.boolPar[0].value = false;
                btmp = hslCorrection.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
            }

            if (boolPar[0].value)
            {
                // The vignette's second parameter is set to 100 on every call, and its other
                // parameters keep their earlier values.
                vignette.intPar[1].setValue(100);
                btmp = vignette.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
            }
        }
        catch (Exception ex)
        {
            // Any failed step yields null instead of a partial image.
            dstImg = null;
        }

        return dstImg;
    }

    // Same as Apply, but without the red/green/blue adjustment step
    public  Bitmap ApplyHolga2(Bitmap srcImg) {
        // Since no user colour step runs here, the Red, Green and Blue parameters have no effect
        // on this method's result.
        Bitmap dstImg;
        Canvas c;
        try
        {
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();

            if (effectType == Filter.EffectType.Holga1Left)
            {
                redGreenBlue.intPar[0].setValue(0);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(-50);
                redGreenBlue.boolPar[0].value = false;
                dstImg = redGreenBlue.ApplyLeft(srcImg);
                redGreenBlue.intPar[0].setValue(-50);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(25);
                redGreenBlue.boolPar[0].value = true;
                Bitmap blueImg = redGreenBlue.ApplyLeft(srcImg);
                c = new Canvas(dstImg);
                c.drawBitmap(blueImg, (float)intPar[0].getValue() * w / 100, 0, null);
                blueImg.recycle();
            }
            else
            {
                redGreenBlue.intPar[0].setValue(-100);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(0);
                redGreenBlue.boolPar[0].value = false;
                // This else branch matches Apply's: a red-channel pass, fixed brightness/contrast,
                // then a 180-degree hue overlay.
                dstImg = redGreenBlue.ApplyLeft(srcImg);
                brightnessContrast.intPar[0].setValue(30);
                brightnessContrast.intPar[1].setValue(140);
                Bitmap btmp = brightnessContrast.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
                hslCorrection.intPar[0].setValue(180);
                hslCorrection.boolPar[0].value = true;
                Bitmap redImg = hslCorrection.ApplyLeft(dstImg);
                c = new Canvas(dstImg);
                c.drawBitmap(redImg, (float)intPar[0].getValue() * w / 100, 0, null);
                redImg.recycle();
            }

            // With the colour step absent, the hue pass works directly on the merged image.
            if (intPar[1].getValue() != 0)
            {
                hslCorrection.intPar[0].setValue(intPar[1].getValue());
                hslCorrection.boolPar[0].value = false;
                Bitmap btmp = hslCorrection.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
            }

            if (boolPar[0].value)
            {
                vignette.intPar[1].setValue(100);
                Bitmap btmp = vignette.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
            }
        }
        catch (Exception ex)
        {
            // As in Apply, any exception returns null, so callers must check for null.
            dstImg = null;
        }

        return dstImg;
    }
}
