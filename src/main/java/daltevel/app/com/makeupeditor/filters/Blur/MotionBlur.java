/*
 * Smears each pixel along a straight line at a chosen angle by averaging equally weighted samples
 * on that line. Samples run from -radius to +radius steps around the pixel, only in-bounds ones
 * count, and the pixel's own alpha is kept. Returns a clone for radius 0 and null if anything
 * throws.
 */
package daltevel.app.com.makeupeditor.filters.Blur;

import android.graphics.Bitmap;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MotionBlur extends Filter {

    public MotionBlur() {
        effectType = EffectType.MotionBlur;
        intPar[0] = new AngleParameter(0, 0, 180);
        intPar[1] = new IntParameter("Radius", "px", 10, 0, 100);
    }

    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap dstImg = null;
        try {
            int angle = intPar[0].getValue();
            int radius = intPar[1].getValue();
            if (radius == 0) dstImg = MyImage.Clone(srcImg);
            else {
                int width = srcImg.getWidth();
                int height = srcImg.getHeight();

                int srcPix[] = new int[width*height];
                int dstPix[] = new int[width*height];
                srcImg.getPixels(srcPix, 0, width, 0, 0, width, height);

                int tr, tg, tb, ts, p;
                double dx, dy;

                // The direction uses 180 - angle: angle 0 gives dx = -1 and dy about 0, a row,
                // while angle 90 gives dx about 0 and dy = 1, a column.
                dx = Math.cos((180 - angle) / 180.0 * Math.PI);
                dy = Math.sin((180 - angle) / 180.0 * Math.PI);

                for (int y=0; y<height; y++) {
                     for (int x=0; x<width; x++) {
                          tr = 0;
                          tg = 0;
                          tb = 0;
                          ts = 0;
                          // Takes 2 * radius + 1 samples one unit apart along the direction.
                          // Offsets are truncated toward zero, so at angle 45 the sample i = 3
                          // lands at offset (-2, 2).
                          for (int i = -radius; i < radius + 1; i++) {
                               int xd = x + (int)(i * dx);
                               int yd = y + (int)(i * dy);
                               if ((xd >= 0) && (xd < width) && (yd >= 0) && (yd < height)) {
                                    p = srcPix[yd*width+xd];
                                    tr += (p >> 16) & 0xFF;
                                    tg += (p >> 8) & 0xFF;
                                    tb += p & 0xFF;
                                    ts++;
                               }
                          }
                          // Each colour channel is the truncated integer mean of the counted
                          // samples, and alpha stays that of the centre pixel.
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
