/*
 * Colour parameter labelled Foreground, built from a packed int or from opaque red, green and
 * blue.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ForeColorParameter extends ColorParameter {

    public ForeColorParameter(int v) {
        super("Foreground", v);
    }

    public ForeColorParameter(int red, int green, int blue) {
        super("Foreground", red, green, blue);
    }
}
