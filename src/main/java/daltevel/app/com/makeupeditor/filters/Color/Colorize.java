package daltevel.app.com.makeupeditor.filters.Color;

import android.graphics.Color;

import java.util.Random;

import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;

/**
 * Tints a grayscale version of the image with one color, blended with the original by Strength.
 */
public class Colorize extends Filter {

    public Colorize()
    {
        effectType=EffectType.Colorize;
        intPar[0]=new IntParameter("Strength","%",90,0,100);
        colorPar[0]=new ColorParameter("Color", Color.rgb(224,128,32));
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        setRandomInt(0,60,100);
        colorPar[0].setValue(getBrightColor(rand,rand.nextInt(3)));
    }

    /**
     * channel picks the one that differs: high (160..255) when bright, low (32..95) when dark. The
     * other two channels take the opposite range. Half of all calls instead use a PMS random
     * color.
     */
    public int getBrightColor(Random random, int channel)
    {
        //select one color at random, decide if its dark or bright, generate a random color
        int color;
        // Keeps channel in 0..2 so exactly one channel is treated differently.
        channel%=3;

        if (random.nextInt(100)< 50) color= PMS.RandomColor(random);
        else if (random.nextInt(100)< 50) //bright
        {
            color=Color.rgb(
                channel==0?random.nextInt(96)+160:random.nextInt(64)+32,
                channel==1?random.nextInt(96)+160:random.nextInt(64)+32,
                channel==2?random.nextInt(96)+160:random.nextInt(64)+32
            );
        }
        else //dark
        {
            color=Color.rgb(
                channel==0?random.nextInt(64)+32:random.nextInt(96)+160,
                channel==1?random.nextInt(64)+32:random.nextInt(96)+160,
                channel==2?random.nextInt(64)+32:random.nextInt(96)+160
            );
        }
        return color;
    }

    @Override
    public int[] Apply(int[] pix, int w, int h)
    {
        try {

            int strength = intPar[0].getValue();
            int rest = 100 - strength;

            float[] rg = Grayscale.redValues();
            float[] gg = Grayscale.greenValues();
            float[] bg = Grayscale.blueValues();

            int red = (colorPar[0].getValue() >> 16) & 0xff;
            int green = (colorPar[0].getValue() >> 8) & 0xff;
            int blue = colorPar[0].getValue() & 0xff;

            int p;
            int r, g, b;
            int gray;

            for (int i = 0; i < pix.length; i++) {
                p = pix[i];

                r = (p >> 16) & 0xff;
                g = (p >> 8) & 0xff;
                b = p & 0xff;

                // Luminance in 0..255. For example, white gives 54.2+182.4+18.4 = 255.
                gray = (int) (rg[r] + gg[g] + bg[b]);

                if (strength < 100) {
                    // gray*color/255 scales the tint by luminance, so a white pixel becomes the
                    // chosen color. The result is then mixed strength% tint with rest% original.
                    r = (((gray * red) / 255) * strength + r * rest) / 100;
                    g = (((gray * green) / 255) * strength + g * rest) / 100;
                    b = (((gray * blue) / 255) * strength + b * rest) / 100;
                }
                else {
                    r = ((gray * red) / 255);
                    g = ((gray * green) / 255);
                    b = ((gray * blue) / 255);
                }

                pix[i] = (pix[i] & 0xff000000) | ((r << 16) & 0x00ff0000) | ((g << 8) & 0x0000ff00) | (b & 0x000000ff);
            }
        } catch(Exception e){}

        // Works in place on pix; the null return carries no image.
        return null;
    }
}
