/*
 * Spins pixels around the image centre by averaging samples taken on the circle through each
 * pixel. Each sample keeps the pixel's distance from the centre and turns its angle in whole
 * degrees from -radius to +radius. Radius therefore acts as an arc in degrees, and the smear grows
 * with the distance from the centre. Returns a clone for radius 0 and null on an exception.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;
import android.graphics.Point;

import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyMath;

public class SpinBlur extends Correlation2 {

    public SpinBlur() {
        effectType = EffectType.SpinBlur;
        intPar[0] = new IntParameter("Radius", "px", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg = null;
        try {
            int radius = intPar[0].getValue();
            if (radius == 0) dstImg = MyImage.Clone(srcImg);
            else {
                int width = srcImg.getWidth();
                int height = srcImg.getHeight();

                int srcPix[] = new int[width*height];
                int dstPix[] = new int[width*height];
                srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);

                int tr, tg, tb, ts;
                double theta, t;
                double rad;
                int xd, yd;
                int trueX, trueY;

                int i;
                int x, y;
                Point mid = new Point();
                // Integer halves: the centre of a 5 x 5 image is (2, 2).
                mid.x = width / 2;
                mid.y = height / 2;

                for (y=0; y<height; y++) {
                    for (x=0; x<width; x++) {
                        tr = 0;
                        tg = 0;
                        tb = 0;
                        ts = 0;

                        trueX = x - mid.x;
                        trueY = y - mid.y;
                        // Polar coordinates of the pixel relative to the centre; atan2 keeps the
                        // correct quadrant for every sign of trueX and trueY.
                        theta = Math.atan2(trueY, trueX);
                        rad = MyMath.Pythagoras(trueX, trueY);

                        for (i = -radius; i < radius + 1; i++) {
                            // Steps of one degree: Radius 10 gives 21 samples over 20 degrees. At
                            // 100 px from the centre one degree is about 1.75 px, while the centre
                            // pixel, with rad 0, samples only itself.
                            t = theta + i * (Math.PI / 180.0);
                            // Positions are truncated toward zero after rotating, so near the
                            // centre neighbouring angles can hit the same pixel and count more
                            // than once.
                            xd = mid.x + (int) (Math.cos(t) * rad);
                            yd = mid.y + (int) (Math.sin(t) * rad);
                            if (xd >= 0 && xd < width && yd >= 0 && yd < height) {
                                int p = srcPix[yd * width + xd];
                                tr += (p >> 16) & 0xFF;
                                tg += (p >> 8) & 0xFF;
                                tb += p & 0xFF;
                                ts++;
                            }
                        }
                        // Colour is the truncated mean of the in-bounds samples; alpha stays that
                        // of the source pixel.
                        if (ts == 0) dstPix[y*width+x] = srcPix[y*width+x];
                        else dstPix[y*width+x] = ((srcPix[y*width+x] >> 24) & 0xFF) << 24
                                | (0xFF & (tr / ts)) << 16 | (0xFF & (tg / ts)) << 8
                                | (0xFF & (tb / ts));
                    }
                }
                dstImg = Bitmap.createBitmap(dstPix, width, height, Bitmap.Config.ARGB_8888);
            }
        }
        catch (Exception e) {
        }
        return dstImg;
    }
}
