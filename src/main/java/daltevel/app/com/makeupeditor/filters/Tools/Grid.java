/*
 * Holds the settings of a grid tool: cell size, whether the grid is shown, whether snapping to it
 * is on, and its line color. It overrides no image processing here.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Color;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

public class Grid extends Filter
{
    public Grid()
    {
        effectType = EffectType.Grid;

        intPar[0] = new IntParameter("Size", "px", 50, 5, 400);
        boolPar[0] = new BoolParameter("Show grid", false);
        boolPar[1] = new BoolParameter("Snap to grid", false);
        colorPar[0] = new ColorParameter("Color", Color.rgb(128, 128, 128));
    }
    /**
     * Only the color is randomized. Size and both switches keep their current values.
     */
    @Override
    public void RandomValues(boolean mainActivity)
    {
        colorPar[0].setValue(PMS.RandomColor(rand));
    }
}
