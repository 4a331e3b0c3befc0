/*
 * Polyline tool: open vertex paths drawn by LineBase.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Polyline extends LineBase {
    public Polyline(Bitmap bm) {
        super(EffectType.Polyline, bm);
    }
}
