/*
 * Holds a font's display name and asset paths for four styles, and lazily loads the regular
 * typeface from the app's assets on first request. The result is cached for later calls. If
 * loading throws or yields null, the platform default typeface is cached and returned instead.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class FontInfo {

    public String name = "";
    /**
     * Asset path passed to createFromAsset; it stays empty when only a name is given.
     */
    private String regfile = "";
    private String boldfile = "";
    private String italicfile = "";
    private String bolditalicfile = "";

    private Typeface regTypeFace = null;
    private Typeface boldTypeFace = null;
    private Typeface italicTypeFace = null;
    private Typeface bolditalicTypeFace = null;

    public FontInfo(String fontname) {
        name = fontname;
    }

    public FontInfo(String fontname, String reg) {
        name = fontname;
        regfile = reg;
    }

    public FontInfo(String fontname, String reg, String bold, String italic,
                    String bolditalic) {
        name = fontname;
        regfile = reg;
        boldfile = bold;
        italicfile = italic;
        bolditalicfile = bolditalic;
    }

    public Typeface getTypeFace(Context context) {
        Typeface typeface = null;
        try {
            // Once this field is set, later calls skip asset loading. Because the fallback also
            // fills it, a failed load is never retried.
            if (regTypeFace == null) {
                regTypeFace = Typeface.createFromAsset(context.getAssets(),
                        regfile);
            }
            typeface = regTypeFace;
        } catch (Exception e) {
            // The exception is logged and swallowed so the caller still gets a usable typeface.
            Log.e("Error:FontInfo", "" + e.toString());
        }

        // Fall back to the default typeface when the asset could not be loaded
        if (typeface == null) {
            regTypeFace = Typeface.DEFAULT;
            typeface = regTypeFace;
        }
        return typeface;
    }

}
