/*
 * Integer threshold clamped to 0 through 255 and defaulting to 128, with the threshold flag set so
 * that isThreshold reports true.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ThresholdParameter extends IntParameter {

    public ThresholdParameter() {
        super("Threshold", "", 128, 0, 255);
        this.threshold = true;
    }

    public ThresholdParameter(int val) {
        super("Threshold", "", val, 0, 255);
        this.threshold = true;
    }

}
