/*
 * Choice from a list of string labels, storing the selected index clamped to 0 through the last
 * index.
 */
package daltevel.app.com.makeupeditor.filters.Parameter;

public class ListParameter extends FilterParameter {

    private int value = 0;
    public int min = 0;
    public int max = 0;
    public String[] values = null;
    public boolean isFont = false;

    public ListParameter() {
    }

    public ListParameter(String nm, int v, String[] lst, boolean hide) {
        super(nm, "", hide);
        // With a null or empty list the labels become an empty array, and both max and value stay
        // 0.
        if (lst != null && lst.length > 0) {
            values = lst;
            max = lst.length - 1;
            setValue(v);
        } else
            values = new String[0];
    }

    public ListParameter(String nm, int v, String prefix, int count) {
        super(nm, "", false);
        // Labels run from prefix plus 1 to prefix plus count, for example "Size 1" to "Size 3"; a
        // negative count throws NegativeArraySizeException.
        values = new String[count];
        max = count - 1;
        setValue(v);
        for (int i = 0; i < count; i++) {
            values[i] = prefix + String.valueOf(i + 1);
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        if (v < min) v = min;
        else if (v > max) v = max;
        value = v;
    }

    public int getMin() {
        return 0;
    }

    public int getMax() {
        return max;
    }
}
