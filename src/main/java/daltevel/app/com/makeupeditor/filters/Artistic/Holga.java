/*
 * Builds a split-colour toy-camera look from four adjustment filters that are reused across calls.
 * Apply makes two differently tinted copies of the source and draws one over the other, offset
 * right by the Shift percentage of the width. The tints depend on whether effectType is
 * Holga1Right. The merged image then takes the user's red/green/blue values, an optional hue turn
 * and an optional vignette. Each step replaces the previous bitmap and recycles it.
 */
package daltevel.app.com.makeupeditor.filters.Artistic;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import daltevel.app.com.makeupeditor.filters.Adjust.BrightnessContrast;
import daltevel.app.com.makeupeditor.filters.Adjust.HSLCorrection;
import daltevel.app.com.makeupeditor.filters.Adjust.RedGreenBlue;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Holga extends Filter {
    /**
     * These sub-filters are created once and shared by every Apply call, so their parameters keep
     * whatever the last step set; each step below sets the parameters it depends on before
     * applying.
     */
    private RedGreenBlue redGreenBlue;
    private BrightnessContrast brightnessContrast;
    private HSLCorrection hslCorrection;
    private Vignette vignette;

    public Holga(Filter.EffectType et) {
        redGreenBlue = new RedGreenBlue();
        brightnessContrast = new BrightnessContrast();
        hslCorrection = new HSLCorrection();
        vignette = new Vignette();

        effectType = et;
        // Shift runs from 0 to 100, so the overlay only ever moves right.
        intPar[0] = new IntParameter("Shift", "%", 30, 0, 100);
        intPar[1] = new IntParameter("Hue", "", 0, -180, 180);
        intPar[2] = new IntParameter("Red", "", 0, 0, 100);
        intPar[3] = new IntParameter("Green", "", 0, 0, 100);
        intPar[4] = new IntParameter("Blue", "", 0, 0, 100);

        boolPar[0] = new BoolParameter("Vignette", true);
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        super.RandomValues(mainActivity);

        // After the base randomisation, Shift gets bounds 5 and 15 and the vignette is forced on,
        // overriding whatever super chose.
        setRandomInt(0, 5, 15);
        boolPar[0].value = true;
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg;
        Canvas c;
        try
        {
            int w = srcImg.getWidth();
            int h = srcImg.getHeight();

            // Holga1Right builds both copies from the source; every other effect type takes the
            // else path, which derives the overlay from an already adjusted image.
            if (effectType == Filter.EffectType.Holga1Right)
            {
                redGreenBlue.intPar[0].setValue(0);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(-50);
                redGreenBlue.boolPar[0].value = false;
                dstImg = redGreenBlue.Apply(srcImg);

                redGreenBlue.intPar[0].setValue(-50);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(25);
                redGreenBlue.boolPar[0].value = true;
                Bitmap blueImg = redGreenBlue.Apply(srcImg);
                // draw the second copy shifted horizontally by the "Shift" percentage
                c = new Canvas(dstImg);
                // The float cast comes before the multiply, so Shift 7 on w = 150 gives an offset
                // of 10.5 rather than a truncated 10.
                c.drawBitmap(blueImg, (float)intPar[0].getValue() * w / 100, 0, null);
                blueImg.recycle();
            }
            else
            {
                redGreenBlue.intPar[0].setValue(-100);
                redGreenBlue.intPar[1].setValue(0);
                redGreenBlue.intPar[2].setValue(0);
                redGreenBlue.boolPar[0].value = false;
                dstImg = redGreenBlue.Apply(srcImg);
                brightnessContrast.intPar[0].setValue(30);
                brightnessContrast.intPar[1].setValue(140);
                Bitmap btmp = brightnessContrast.Apply(dstImg);
                // The brightness/contrast output is kept and the previous bitmap recycled; srcImg
                // itself is never recycled, so the caller keeps ownership of it.
                dstImg.recycle();
                dstImg = btmp;
                hslCorrection.intPar[0].setValue(180);
                hslCorrection.boolPar[0].value = true;
                Bitmap redImg = hslCorrection.Apply(dstImg);
                // redImg was produced from dstImg and is drawn back over it at the Shift offset.
                c = new Canvas(dstImg);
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

            // A Hue of 0 skips this pass. boolPar[0] is reset to false because the else branch
            // left it true.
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
                vignette.intPar[1].setValue(100);
                btmp = vignette.Apply(dstImg);
                dstImg.recycle();
                dstImg = btmp;
            }
        }
        catch (Exception ex)
        {
                // Any failure in any step yields null rather than a partial image, so callers must
                // check for null.
                dstImg = null;
        }

        return dstImg;
    }
}
