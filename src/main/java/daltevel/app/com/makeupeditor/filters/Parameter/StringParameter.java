/*
 * Named text parameter whose value starts empty and is stored and returned exactly as set, with no
 * checks on its content.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class StringParameter extends FilterParameter {

    private String value = "";

    public StringParameter() {
    }

    public StringParameter(String nm) {
        super(nm);
    }

    public StringParameter(String nm, String v) {
        super(nm);
        value = v;
    }

    public StringParameter(String nm, String v, boolean hide) {
        super(nm);
        value = v;
        this.hide = hide;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String v) {
        value = v;
    }

}
