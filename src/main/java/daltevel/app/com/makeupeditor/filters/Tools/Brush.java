/*
 * Freehand brush tool, a LineBase with the Brush effect type.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Brush extends LineBase {
 
    public Brush(Bitmap bm) {
        super(EffectType.Brush, bm);
    }
}
