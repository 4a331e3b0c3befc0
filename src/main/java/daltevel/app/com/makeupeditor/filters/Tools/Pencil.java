/*
 * Pencil tool: freehand strokes drawn by LineBase.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Pencil extends LineBase {
    public Pencil(Bitmap bm) {
        super(EffectType.Pencil, bm);
    }
}
