/*
 * Eraser tool, a LineBase with the Eraser effect type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Eraser extends LineBase {
 
    public Eraser(Bitmap bm) {
        super(EffectType.Eraser, bm);
    }
}
