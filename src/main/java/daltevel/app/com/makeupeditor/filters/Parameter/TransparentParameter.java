/*
 * Boolean option labelled Transparent whose starting value must always be given.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class TransparentParameter extends BoolParameter {

    public TransparentParameter(boolean val) {
        super("Transparent", val);
    }
}
