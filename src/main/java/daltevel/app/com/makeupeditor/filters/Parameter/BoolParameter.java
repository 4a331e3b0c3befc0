/*
 * Named on/off filter option whose public value field filters read directly.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class BoolParameter extends FilterParameter {

    public boolean value;

    public BoolParameter() {
        value = false;
    }

    public BoolParameter(String nm) {
        super(nm);
        value = false;
    }

    /**
     * A null Boolean here throws NullPointerException when unboxed into value.
     */
    public BoolParameter(String nm, Boolean v) {
        super(nm);
        value = v;
    }

    public BoolParameter(String nm, Boolean v, boolean hide) {
        super(nm);
        value = v;
        this.hide = hide;
    }
}
