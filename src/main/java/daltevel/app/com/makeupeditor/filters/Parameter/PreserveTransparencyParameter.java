/*
 * Boolean option labelled Preserve transparency that defaults to true when no value is passed.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class PreserveTransparencyParameter extends BoolParameter {
    public PreserveTransparencyParameter() {
        this(true);
    }

    public PreserveTransparencyParameter(boolean val) {
        super("Preserve transparency", val);
    }
}
