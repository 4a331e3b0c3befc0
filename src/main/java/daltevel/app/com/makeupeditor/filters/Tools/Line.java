/*
 * Line tool that passes the Line effect type and the source image to LineBase, and adds no
 * behaviour of its own.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;

public class Line extends LineBase
{
    public Line(Bitmap srcImg)
    {
        super(Filter.EffectType.Line, srcImg);
    }
}
