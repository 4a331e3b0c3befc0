package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

/**
 * Makes the image appear either lighter or darker by amplifying or attenuating the brightness of the middle-tones (grays). Black and white are unchanged.
 * With a gamma > 1.0 the picture becomes lighter, with gamma less than 1.0 it becomes darker.
 * Gamma correction by 10 ... 400%
 */
public class AndroidGammaCorrection extends Filter {
    private GammaCorrection gammaCorrection = new GammaCorrection();

    public AndroidGammaCorrection() {
        effectType = EffectType.GammaCorrection;
        intPar[0] = new IntParameter("Gamma", 100, 10, 400);
    }

    public Bitmap Apply(Bitmap srcImg) {
        Bitmap bitmap = null;
        try {
            int gamma = intPar[0].getValue();
            if (gamma == 100) {
                // Gamma 100 is identity, so a copy is returned and the source bitmap is not shared
                // with the caller.
                bitmap = MyImage.Clone(srcImg);
            } else {
                // Stretches the 100..400 range onto 100..999 for GammaCorrection; e.g. 400 becomes
                // 100 + 300*899/300 = 999.
                if (gamma > 100) gamma = 100 + (gamma - 100) * 899 / 300;
                gammaCorrection.intPar[0].setValue(gamma);
                bitmap = gammaCorrection.Apply(srcImg);
            }
        } catch (Exception ex) {
        }
        return bitmap;
    }
}
