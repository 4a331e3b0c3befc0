/*
 * Moves an 8-bit channel toward 0 (negative factor) or 255 (positive factor) by a signed percent;
 * value 100 with factor 50 gives 177.
 */
package daltevel.app.com.makeupeditor.filters.Adjust;

import daltevel.app.com.makeupeditor.filters.Filter;

public class ARGBBase extends Filter{

    protected int getValue(int value, int factor) {
        if (factor < 0) value = value + factor * value / 100;
        else if (factor > 0) value = value + (255 - value) * factor / 100;
        return value;
    }
}
