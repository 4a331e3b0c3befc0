/*
 * Creates a blank image and ignores the incoming bitmap. The size comes from the custom width and
 * height parameters or from one of the preset sizes, and the image is filled with the chosen color
 * and transparency flag.
 */
package daltevel.app.com.makeupeditor.filters.File;

import android.graphics.Bitmap;
import android.graphics.Color;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.TransparentParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class FileNew extends Filter
{
    /**
     * Preset sizes in the same order as the preset list's entries after its first, blank one, so
     * index i here matches list value i + 1.
     */
    private final int[] presetWidths = {32, 64, 100, 640, 480, 800, 600, 1024, 768, 1600, 1200};
    private final int[] presetHeights = {32, 64, 100, 480, 640, 600, 800, 768, 1024, 1200, 1600};


    public FileNew()
    {
        super();

        effectType = EffectType.FileNew;

        intPar[0] = new IntParameter("Horizontal", "px", 1600, 1, Globals.MaxSize());
        intPar[1] = new IntParameter("Vertical", "px", 1200, 1, Globals.MaxSize());

        boolPar[0] = new TransparentParameter(false);

        colorPar[0] = new ColorParameter("Color", Color.WHITE);
        
        listPar[0] = new ListParameter("Preset", 0, new String[] { "", "32 × 32", "64 × 64", "100 × 100", "640 × 480", "480 × 640", "800 × 600", "600 × 800", "1024 × 768", "768 × 1024", "1600 × 1200", "1200 × 1600" }, false);
    }


    @Override
    public void RandomValues(boolean isMainActivity)
    {
        // Randomizing only clears transparency and picks a new fill color; the sizes and the
        // preset stay as they are.
        boolPar[0].value = false;
        colorPar[0].setValue(PMS.RandomColor(rand));
    }

    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        int preset = listPar[0].getValue();
        int w, h;
        
        // List value 0 is the blank entry and means custom size. Any other value has one
        // subtracted, so value 4 ("640 × 480") reads index 3 and gives 640 × 480.
        if (preset == 0) {
            w = intPar[0].getValue();
            h = intPar[1].getValue();
        }
        else {
            preset -= 1;
            w = presetWidths[preset];
            h = presetHeights[preset];
        }
        
        return MyImage.NewImage(w, h, colorPar[0].getValue(), boolPar[0].value);
    }
}
