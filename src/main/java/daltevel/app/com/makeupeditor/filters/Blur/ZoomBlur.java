/*
 * Produces a radial zoom blur: each output pixel is the average of input pixels sampled along the
 * line from the image center through that pixel, and the sampling span grows with distance from
 * the center. Apply reads the source bitmap into one int array and writes the averages into a
 * second array, so no sample ever sees an already blurred value. It then builds a new ARGB_8888
 * bitmap from the output, and the source bitmap is left untouched.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class ZoomBlur extends Filter {

    public ZoomBlur()
    {
        effectType=EffectType.ZoomBlur;
        // Radius is the half-length of the sampling span, in pixels, for a pixel whose distance
        // from mid equals div.
        intPar[0]=new IntParameter("Radius","px",50,0,100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        Bitmap bmp=null;

        try {
            int radius = intPar[0].getValue();

            // A radius of 0 would give a span of one sample everywhere, the pixel itself, so a
            // copy is returned instead.
            if (radius==0) {
                bmp = MyImage.Clone(srcImg);
            }
            else {
                int w = srcImg.getWidth();
                int h = srcImg.getHeight();
                int[] pixIn = new int[w * h];
                int[] pixOut = new int[w * h];
                srcImg.getPixels(pixIn, 0, w, 0, 0, w, h);

                int ra, pixel, xi, yi, ts;

                int totR, totG, totB;

                // div uses the same offsets as pixel (0, 0), the pixel farthest from mid, so ra
                // ranges from 0 up to radius.
                double div = MyMath.Pythagoras(w/2, h/2);
                double dx, dy, rad;

                Point mid = new Point();
                mid.x = w / 2;
                mid.y = h / 2;

                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {

                        rad = MyMath.Pythagoras(x-mid.x, y-mid.y);

                        // The pixel at mid has rad 0; copying it through also keeps the division
                        // by rad below from running.
                        if (rad==0) {
                            pixOut[y * w + x] = pixIn[y * w + x];
                        }
                        else {
                            // dx and dy step one unit of rad along the direction from mid to the
                            // pixel, so sample i lies i units farther out, or farther in for
                            // negative i.
                            dx = (x-mid.x) / rad;
                            dy = (y-mid.y) / rad;

                            // blur length grows with the distance from the center
                            ra = (int) (radius*rad/div);

                            ts = 0;
                            totR = 0;
                            totG = 0;
                            totB = 0;

                            // sample along the line through the center and the pixel
                            for (int i = -ra; i < ra+1; i++) {
                                // With radius 50 and a pixel at half of div, ra is 25, so 51
                                // samples are taken and i = 0 lands on the pixel itself.
                                // Coordinates are truncated toward zero, and samples outside the
                                // image are skipped.
                                xi = (int) (x + i * dx);
                                yi = (int) (y + i * dy);

                                if ((xi >= 0) && (xi < w) && (yi >= 0) && (yi < h)) {
                                    pixel = pixIn[yi * w + xi];

                                    totR += (pixel >> 16) & 0xff;
                                    totG += (pixel >> 8) & 0xff;
                                    totB += (pixel) & 0xff;

                                    ts++;
                                }
                            }

                            if (ts==0)
                                pixOut[y * w + x] = pixIn[y * w + x];
                            else {
                                // The average counts only in-bounds samples, and the pixel keeps
                                // its own alpha.
                                pixOut[y * w + x] = (pixIn[y * w + x] & 0xff000000) | (((totR / ts) << 16) & 0x00ff0000) | (((totG / ts) << 8) & 0x0000ff00) | ((totB / ts) & 0x000000ff);
                            }
                        }
                    }
                }

                bmp = Bitmap.createBitmap(pixOut, w, h, Bitmap.Config.ARGB_8888);
            }
        } catch (Exception e){}

        // Any exception leaves bmp null, so the caller receives null instead of a bitmap.
        return bmp;
    }
}
