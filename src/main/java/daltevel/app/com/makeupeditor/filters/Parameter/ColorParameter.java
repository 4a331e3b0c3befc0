/*
 * Holds a colour as one packed ARGB int, with alpha in the top byte followed by red, green and
 * blue, and packs or unpacks the channels on construction and access.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ColorParameter extends FilterParameter {

    /**
     * All four bytes start at 255, which is opaque white.
     */
    private int value = 0xffffffff;

    public ColorParameter() {
    }

    public ColorParameter(String nm) {
        super(nm);
    }

    public ColorParameter(int v) {
        value = v;
    }

    public ColorParameter(String nm, int v) {
        super(nm);
        value = v;
    }

    public ColorParameter(String nm, int v, boolean hide) {
        super(nm);
        value = v;
        this.hide = hide;
    }

    public ColorParameter(int red, int green, int blue) {
        this("", red, green, blue);
    }

    public ColorParameter(String nm, int red, int green, int blue) {
        super(nm);
        // Alpha is forced to 255 and each channel keeps only its low 8 bits, so a red of 300
        // becomes 300 & 0xff = 44.
        value = 0xff000000 | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff);
    }

    public ColorParameter(String nm, int red, int green, int blue, boolean hide) {
        this(nm, red, green, blue);
        this.hide = hide;
    }

    public ColorParameter(int alpha, int red, int green, int blue) {
        this("", alpha, red, green, blue);
    }

    public ColorParameter(String nm, int alpha, int red, int green, int blue) {
        super(nm);
        this.setValue(alpha, red, green, blue);
    }

    public ColorParameter Clone() {
        // The copy keeps the name and value, while hide comes from the two-argument constructor
        // rather than from this instance.
        return new ColorParameter(this.name, value);
    }

    public void copyColor(ColorParameter c) {
        this.value = c.getValue();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = v;
    }

    public void setValue(int alpha, int red, int green, int blue) {
        value = ((alpha << 24) & 0xff000000) | ((red << 16) & 0x00ff0000) | ((green << 8) & 0x0000ff00) | (blue & 0x000000ff);
    }

    public int getAlpha() {
        // The mask after the arithmetic shift drops the sign bits: 0x80FF0000 shifts to 0xFFFFFF80
        // and masks to 128.
        return ((value >> 24) & 0x000000ff);
    }

    public int getRed() {
        return ((value >> 16) & 0x000000ff);
    }

    public int getGreen() {
        return ((value >> 8) & 0x000000ff);
    }

    public int getBlue() {
        return (value & 0x000000ff);
    }
}
