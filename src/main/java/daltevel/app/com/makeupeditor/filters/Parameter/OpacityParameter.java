/*
 * Opacity percentage clamped to 0 through 100 that defaults to 50, with hide false unless it is
 * passed.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class OpacityParameter extends IntParameter {

    public OpacityParameter() {
        this(50);
    }

    public OpacityParameter(int val) {
        this(val, false);
    }

    public OpacityParameter(int val, boolean hide) {
        super("Opacity", "%", val, 0, 100, hide);
    }
}
