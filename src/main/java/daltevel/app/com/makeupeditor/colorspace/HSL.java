package daltevel.app.com.makeupeditor.colorspace;

/**
 * A colour as hue in degrees [0, 360), and saturation and lightness in 0..1.
 */
public class HSL {
    private float h;
    private float s;
    private float l;

    public float getH() {
        return h;
    }

    /**
     * Wraps any angle into [0, 360), e.g. -30 gives 330 and 400 gives 40.
     */
    public void setH(float h) {
        // Java's % keeps the dividend's sign, so -30 % 360 is -30 and the next line adds 360.
        h %= 360F;
        this.h = h < 0 ? h + 360F : h;
    }

    public float getS() {
        return s;
    }

    public void setS(float s) {
        this.s = clamp(s);
    }

    public float getL() {
        return l;
    }

    public void setL(float l) {
        this.l = clamp(l);
    }

    /**
     * Holds saturation and lightness to 0..1, e.g. 1.4 gives 1 and -0.2 gives 0.
     */
    private static float clamp(float value) {
        return Math.max(0F, Math.min(1F, value));
    }
}
