/*
 * Integer parameter labelled Angle with no unit, defaulting to 0 and clamped to 0 through 360
 * unless explicit bounds are given.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class AngleParameter extends IntParameter {

    public AngleParameter() {
        this(0);
    }

    public AngleParameter(boolean hide) {
        this(0, hide);
    }

    public AngleParameter(int val) {
        this(val, false);
    }

    public AngleParameter(int val, boolean hide) {
        super("Angle", "", val, 0, 360, hide);
    }

    public AngleParameter(int val, int min, int max) {
        super("Angle", "", val, min, max);
    }
}
