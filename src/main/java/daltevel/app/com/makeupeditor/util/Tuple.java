/*
 * Pairs two values of independent types in public final fields set once by the constructor.
 */
package daltevel.app.com.makeupeditor.util;

 public class Tuple<X, Y> {
    public final X x;
    public final Y y;
     public Tuple(X x, Y y) {
        this.x = x;
        this.y = y;
    }
}
