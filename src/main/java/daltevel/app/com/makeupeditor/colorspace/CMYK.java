/*
 * Holds one colour as four doubles behind plain getters and setters; no conversion, check or clamp
 * runs, so the constructor and each setter store exactly the value passed.
 */
package daltevel.app.com.makeupeditor.colorspace;

/**
 * A colour as cyan, magenta, yellow and key (black), each in 0..1.
 */
public class CMYK {
    private double c;
    private double m;
    private double y;
    private double k;

    /**
     * Arguments go in c, m, y, k order.
     */
    public CMYK(double c, double m, double y, double k) {
        this.c = c;
        this.m = m;
        this.y = y;
        this.k = k;
    }

    public double getC() {
        return c;
    }

    public void setC(double c) {
        this.c = c;
    }

    public double getM() {
        return m;
    }

    public void setM(double m) {
        this.m = m;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getK() {
        return k;
    }

    public void setK(double k) {
        this.k = k;
    }
}
