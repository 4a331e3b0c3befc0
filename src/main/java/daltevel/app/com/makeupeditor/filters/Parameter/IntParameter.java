/*
 * Named integer setting held inside a public min and max range, with flags that subclasses set to
 * mark threshold, contrast or spinner controls.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class IntParameter extends FilterParameter {

    /**
     * setValue keeps this inside [min, max], but changing the public min or max later does not
     * clamp it again.
     */
    private int value = 0;
    public int min = 0;
    public int max = 100;

    // trick variables
    protected boolean threshold = false;
    protected boolean contrast = false;
    protected boolean isSpinner = false;

    public IntParameter() {
    }

    public IntParameter(String nm) {
        super(nm);
    }

    public IntParameter(String nm, String unit) {
        super(nm, unit);
    }

    public IntParameter(String nm, String unit, int v, int min, int max, boolean hide) {
        super(nm, unit, hide);
        // The bounds are assigned before setValue because it clamps against them; with the default
        // 0 to 100, a threshold of 128 would become 100.
        this.min = min;
        this.max = max;
        setValue(v);
    }

    public IntParameter(String nm, String unit, int v, int min, int max, boolean hide, boolean isSpinner) {
        super(nm, unit, hide);
        this.min = min;
        this.max = max;
        this.isSpinner = isSpinner;
        setValue(v);
    }

    public IntParameter(String nm, String unit, int v, int min, int max) {
        super(nm, unit);
        this.min = min;
        this.max = max;
        setValue(v);
    }

    public IntParameter(String nm, int v, int min, int max) {
        super(nm);
        this.min = min;
        this.max = max;
        setValue(v);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        // On an angle parameter, 400 becomes 360 and -5 becomes 0.
        if (v < min) v = min;
        else if (v > max) v = max;
        value = v;
    }

    /**
     * With ignoreMax only the lower bound applies, so 400 on a 0 to 360 parameter is stored as
     * 400.
     */
    public void setValue(int v, boolean ignoreMax) {
        if (ignoreMax) {
            if (v < min) v = min;
            value = v;
        } else {
            setValue(v);
        }
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public boolean isThreshold() {
        return threshold;
    }

    public boolean isContrast() {
        return contrast;
    }

}
