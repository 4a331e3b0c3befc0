/*
 * Pairs a name with r, g, b packed into one int, alpha forced to 0xFF.
 */
package daltevel.app.com.makeupeditor.colorspace;

public class PMSColor
{

    public PMSColor(String colorName, int r, int g, int b)
    {
        name = colorName;
        color = 0xFF000000 | ((r << 16) & 0xFF0000) | ((g << 8) & 0xFF00) | (b & 0xFF);
    }
    public String name;
    public int color;

}
