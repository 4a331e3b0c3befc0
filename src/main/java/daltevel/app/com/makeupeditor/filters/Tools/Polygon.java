/*
 * Polygon tool: closed, fillable vertex shapes drawn by LineBase.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

public class Polygon extends LineBase {
    public Polygon(Bitmap bm) {
        super(EffectType.Polygon, bm);
    }
}
