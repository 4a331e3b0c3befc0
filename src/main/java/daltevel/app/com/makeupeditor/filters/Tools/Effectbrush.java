/*
 * LineBase brush with the Effectbrush type; created after Color Accent, it enables boolPar[3] and
 * preselects Grayscale in listPar[1].
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Effectbrush extends LineBase {

    public Effectbrush(Bitmap bm, EffectType predecessor) {
        super(EffectType.Effectbrush, bm);
        if (predecessor == EffectType.ColorAccent) {
            boolPar[3].value = true;
            listPar[1].setValue(getEffectIndex(EffectType.Grayscale));
        }

    }
}
