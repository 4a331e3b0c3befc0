package daltevel.app.com.makeupeditor.filters.Parameter;

/**
 * Base of every filter parameter: a name, an optional unit shown after the value, and whether the
 * parameters screen hides it.
 */
public class FilterParameter {

    /**
     * Empty strings only when a constructor leaves them unset; a null passed in is kept as null.
     */
    protected String name = "";
    private String unit = "";
    /**
     * Public and mutable, so it can be changed after construction.
     */
    public boolean hide = false;

    public FilterParameter() {
    }

    public FilterParameter(String nm) {
        name = nm;
    }

    public FilterParameter(String nm, String unit) {
        // Each constructor chains to the shorter one and sets only its own extra field.
        this(nm);
        this.unit = unit;
    }

    public FilterParameter(String nm, String unit, boolean hide) {
        this(nm, unit);
        this.hide = hide;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
