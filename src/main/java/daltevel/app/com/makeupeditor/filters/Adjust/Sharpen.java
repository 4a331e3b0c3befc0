/*
 * Sharpens a bitmap by delegating to a plain UnsharpMask fixed at amount 8, radius 8 and threshold
 * 0. Any exception yields null.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Sharpen extends Filter {

    private UnsharpMask unsharpMask = null;

    public Sharpen() {
        effectType = EffectType.Sharpen;
        unsharpMask = new UnsharpMask(EffectType.UnsharpMask);
        unsharpMask.intPar[0].setValue(8);
        unsharpMask.intPar[1].setValue(8);
        unsharpMask.intPar[2].setValue(0);
    }

    public Bitmap Apply(Bitmap srcImg) {
        Bitmap bitmap = null;
        try {
            bitmap = unsharpMask.Apply(srcImg);
        } catch (Exception ex) {
        }
        return bitmap;
    }
}
