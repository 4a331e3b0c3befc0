package daltevel.app.com.makeupeditor.filters.Parameter;

import android.graphics.Color;

/**
 * Colour named "Background", white by default; the twin of ForeColorParameter.
 */
public class BackColorParameter extends ColorParameter {

    public BackColorParameter() {
        // The name shown comes first, then the starting colour.
        super("Background", Color.WHITE);
    }
}
