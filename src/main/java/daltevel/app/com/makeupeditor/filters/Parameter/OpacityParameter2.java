/*
 * Opacity percentage clamped to 0 through 100 like OpacityParameter, but defaulting to 100 rather
 * than 50.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class OpacityParameter2 extends IntParameter {

    public OpacityParameter2() {
        this(100);
    }

    public OpacityParameter2(int val) {
        this(val, false);
    }

    public OpacityParameter2(int val, boolean hide) {
        super("Opacity", "%", val, 0, 100, hide);
    }
}
