/*
 * Renders one of four gradient effects, chosen by the EffectType passed to the constructor: a
 * two-color linear gradient, a two-color radial gradient, a linear gradient through a multi-color
 * palette, or a palette colorize that recolors each pixel by its brightness. The constructor
 * decides which parameter slots exist, and later methods read only those slots, so the effect type
 * must not change after construction. Apply is the entry point: it sends the colorize type to a
 * per-pixel path, and for the others it lets Draw paint the shader into a new bitmap. When opacity
 * is below 100, Apply then blends that result over a copy of the source.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;

public class Gradient extends Filter
{
    public int getAngle() { return intPar[1].getValue(); }
    public void setAngle(int value) { intPar[1].setValue(value); }
    public int getCount() { return intPar[2].getValue(); }
    public void setCount(int value) { intPar[2].setValue(value); }
    /**
     * Writes one palette slot and creates the parameter if the slot is empty. Calls are ignored
     * when the index is outside 0..9 or when there is no palette, which is the case for the plain
     * linear and radial types.
     */
    public void setColor(int index, int value)
    {
        if (colorPalette != null && index >= 0 && index < 10)
        {
            if (colorPalette[index] == null)
                colorPalette[index] = new ColorParameter(value);
            else
                colorPalette[index].setValue(value);
        }
    }
    public Gradient(EffectType effectType)
    {
        // The opacity parameter in slot 0 is created for every type. The other slots exist only in
        // the branches below that set them.
        this.effectType = effectType;

        intPar[0] = new OpacityParameter();
        Log.e("effectType:",""+effectType);
        if (effectType == EffectType.MCGradient)
        {
            intPar[1] = new AngleParameter();
            intPar[2] = new IntParameter("Color Count", "", 10, 2, 10);
            boolPar[0] = new BoolParameter("Alternating", false);

            colorPalette = new ColorParameter[10];
            colorPalette[0] = new ColorParameter(255, 0, 0);
            colorPalette[1] = new ColorParameter(255, 128, 0);
            colorPalette[2] = new ColorParameter(255, 255, 0);
            colorPalette[3] = new ColorParameter(128, 255, 0);
            colorPalette[4] = new ColorParameter(0, 255, 128);
            colorPalette[5] = new ColorParameter(0, 255, 255);
            colorPalette[6] = new ColorParameter(0, 128, 255);
            colorPalette[7] = new ColorParameter(0, 0, 255);
            colorPalette[8] = new ColorParameter(0, 128, 255);
            colorPalette[9] = new ColorParameter(0, 255, 255);
        }
        else if (effectType == EffectType.MCGradientColorize)
        {
            intPar[2] = new IntParameter("Color Count", "", 4, 2, 10);
            boolPar[0] = new BoolParameter("Alternating", false);

            colorPalette = new ColorParameter[10];

            colorPalette[0] = new ColorParameter(0, 32, 64);
            colorPalette[1] = new ColorParameter(109, 33, 63);
            colorPalette[2] = new ColorParameter(210, 105, 30);
            colorPalette[3] = new ColorParameter(252, 94, 114);
            colorPalette[4] = new ColorParameter(219, 112, 147);
            colorPalette[5] = new ColorParameter(252, 127, 63);
            colorPalette[6] =  new ColorParameter(0, 40, 104);
            colorPalette[7] = new ColorParameter(130, 12, 142);
            colorPalette[8] = new ColorParameter(0, 128, 255);
            colorPalette[9] = new ColorParameter(0, 255, 255);
        }
        else if (effectType == EffectType.Gradient)
        {
            intPar[1] = new AngleParameter();
            boolPar[0] = new BoolParameter("Swap Colors", false);
            colorPar[0] = new ColorParameter("Left Color", Color.rgb(0, 128, 255));
            colorPar[1] = new ColorParameter("Right Color", Color.rgb(128, 0, 128));
        }
        else if (effectType == EffectType.RadialGradient)
            {
            boolPar[0] = new BoolParameter("Swap colors", false);
            colorPar[0] = new ColorParameter("Center Color", Color.rgb(0, 128, 255));
            colorPar[1] = new ColorParameter("Surround Color", Color.rgb(128, 0, 128));
        }
    }
    @Override
    public void RandomValues(boolean mainActivity)
    {
        // nextInt(9) yields 0..8, so the angle is one of 0, 45, ... 360 degrees.
        if (intPar[1] != null) intPar[1].setValue(45 * rand.nextInt(9));
        // This resets Swap or Alternating for every type. The multi-color branch below then
        // replaces it with a random value.
        if (boolPar[0] != null) boolPar[0].value = false;

        for (int i = 0; i < colorPar.length; i++)
            if (colorPar[i] != null) colorPar[i].setValue(PMS.RandomColor(rand));

        if (effectType == EffectType.MCGradient || effectType == EffectType.MCGradientColorize)
        {
            if(effectType == EffectType.MCGradient)
                setRandomInt(2, 3, 10); // random color count
            else if(effectType == EffectType.MCGradientColorize)
                setRandomInt(2, 2, 6);
            boolPar[0].value = random(25); // random alternating

            // Every palette entry is non-null here, because both multi-color constructors fill all
            // 10 slots and FireGradient only replaces entries.
            for (ColorParameter cp : colorPalette)
            {
                cp.setValue(PMS.RandomColor(rand));
            }
        }
    }
    public void Draw(Canvas canvas, Rect dstRect)
    {
        try
        {
            // The colorize type has nothing to paint as a shape. It is handled pixel by pixel in
            // ApplyGradientColorize.
            if (effectType == EffectType.MCGradientColorize) return;

            Shader shader = null;
            int width = dstRect.width();
            int height = dstRect.height();

            // The sum is divided as an integer before it becomes a float. For example, 400x300
            // gives 700 / 4 = 175.
            float radius = (width + height) / 4;
            float x = width / 2f;
            float y = height / 2f;

            int color1 = 0;
            int color2 = 0;

            // With swap on, the two colors trade places. For radial, this moves the surround color
            // into the center.
            if (effectType == EffectType.Gradient || effectType == EffectType.RadialGradient)
            {
                color1 = boolPar[0].value ? colorPar[1].getValue() : colorPar[0].getValue();
                color2 = boolPar[0].value ? colorPar[0].getValue() : colorPar[1].getValue();
            }

            if (effectType == EffectType.RadialGradient)
                shader = new RadialGradient(x, y, radius, color1, color2, Shader.TileMode.CLAMP);
            else
            {
                // The endpoints sit at radius distance on either side of the center along the
                // angle. With 400x300 and angle 0, the gradient runs from (25,150) to (375,150),
                // and CLAMP fills the area beyond each end with the end color.
                double rad = intPar[1].getValue() * Math.PI / 180;
                float x1 = x + (float)Math.cos(rad) * radius;
                float y1 = y + (float)Math.sin(rad) * radius;

                x = x - (float)Math.cos(rad) * radius;
                y = y - (float)Math.sin(rad) * radius;

                if (effectType == EffectType.Gradient)
                    shader = new LinearGradient(x, y, x1, y1, color1, color2, Shader.TileMode.CLAMP);
                else
                {
                    int count = intPar[2].getValue();
                    int[] colors = getColorPalette(count);

                    // Each entry from index 2 onward copies the entry two places earlier. With
                    // count 5 this gives c0,c1,c0,c1,c0.
                    if (boolPar[0].value)
                    { // alternate the first two colors
                        for (int i = 0; i < count; i++)
                            if (i > 1) colors[i] = colors[i - 2];
                    }

                    shader = new LinearGradient(x, y, x1, y1, colors, null, Shader.TileMode.CLAMP);
                }
            }

            // Any exception in the steps above is swallowed, so nothing is drawn and the caller
            // keeps whatever the canvas held before.
            Paint paint = new Paint();
            paint.setShader(shader);
            canvas.drawRect(dstRect, paint);
        }
        catch(Exception e)
        {

        }
    }
    @Override
    public Bitmap Apply(Bitmap srcImg)
    {
        if (srcImg == null) return null;

        try
        {
            if (effectType == EffectType.MCGradientColorize) return ApplyGradientColorize(srcImg);

            int width = srcImg.getWidth();
            int height = srcImg.getHeight();
            Bitmap dstImg = MyImage.NewImage(width, height);

            Draw(new Canvas(dstImg), new Rect(0, 0, width, height));

            // Below 100 percent, the gradient is drawn over a copy of the source with alpha
            // opacity*255/100 (for example, 50 gives 127). The temporary bitmap is then recycled.
            int opacity = intPar[0].getValue();
            if (opacity < 100)
            {
                Bitmap tmpImg = dstImg;
                dstImg = MyImage.Clone(srcImg);
                Paint paint = new Paint();
                paint.setAlpha(opacity * 255 / 100);
                new Canvas(dstImg).drawBitmap(tmpImg, 0, 0, paint);
                tmpImg.recycle();
            }

            return dstImg;
        }
        catch (Exception e)
        {
            // A failure in either path returns null, the same result as a null source.
            return null;
        }
    }
    /**
     * Builds a one-pixel-high strip of width Globals.MaxSize() holding the palette gradient. It
     * then replaces each pixel's RGB with the strip pixel at the position given by its luminance,
     * and keeps the source alpha.
     */
    private Bitmap ApplyGradientColorize(Bitmap srcImg)
    {
        int width = srcImg.getWidth();
        int height = srcImg.getHeight();

        int count = intPar[2].getValue();
        int[] colors = getColorPalette(count);

        // Alternating here follows the same rule as in Draw, so entries from index 2 onward repeat
        // the first two colors.
        if (boolPar[0].value)
        {
            for (int i = 0; i < count; i++)
                if (i > 1)
                    colors[i] = colors[i - 2];
        }

        int maxGradPix = Globals.MaxSize();

        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, maxGradPix, 0, colors, null, Shader.TileMode.CLAMP));
        Bitmap tmpImg = MyImage.NewImage(maxGradPix, 1);
        Canvas c = new Canvas(tmpImg);
        c.drawRect(new RectF(0, 0, maxGradPix, 1), paint);
        int[] gradPix = new int[maxGradPix];
        int[] pixelsSource = new int[width * height];
        int[] pixelsResult = new int[width * height];
        tmpImg.getPixels(gradPix, 0, maxGradPix, 0, 0, maxGradPix, 1);
        srcImg.getPixels(pixelsSource, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int px = pixelsSource[y * width + x];
                // This is a weighted sum of red, green and blue, with green weighted most. Its
                // range is 0..255, so the index below stays between 0 and maxGradPix-1.
                float luminance = 0.2125f * ((px >> 16) & 0xFF) + 0.7154f * ((px >> 8) & 0xFF) + 0.0721f * (px & 0xFF);

                // map luminance onto the gradient strip, keeping the source alpha
                float maxIndexPixel = maxGradPix - 1;
                // For example, with a 1000-pixel strip, luminance 255 maps to index 999 and
                // luminance 0 maps to index 0.
                int index = (int)(luminance * maxIndexPixel / 255f);
                pixelsResult[y * width + x] = (gradPix[index] & 0xFFFFFF) | (px & 0xFF000000);
            }
        }
        Bitmap result = Bitmap.createBitmap(pixelsResult, width, height, Bitmap.Config.ARGB_8888);
        // Opacity blending mirrors Apply: the recolored image is drawn at reduced alpha over a
        // copy of the source, and the intermediate image is recycled.
        int opacity = intPar[0].getValue();
        if (opacity < 100)
        {
            Bitmap dstImg = MyImage.Clone(srcImg);
            Paint paint1 = new Paint();
            paint1.setAlpha(opacity * 255 / 100);
            new Canvas(dstImg).drawBitmap(result, 0, 0, paint1);
            result.recycle();
            result = dstImg;
        }
        return result;
    }
    /**
     * Presets the palette to a fire ramp that runs from near black through red, orange and yellow
     * to white, and sets the color count to 8. Only slots 0..7 are replaced, so slots 8 and 9 keep
     * their values. For types without a color count, the first statement throws and the catch
     * leaves the filter unchanged.
     */
    public void FireGradient()
    {
        try
        {
            intPar[2].setValue(8);
            boolPar[0].value = false;

            colorPalette[0] = new ColorParameter(16, 0, 0);
            colorPalette[1] = new ColorParameter(128, 0, 0);
            colorPalette[2] = new ColorParameter(192, 0, 0);
            colorPalette[3] = new ColorParameter(255, 0, 0);
            colorPalette[4] = new ColorParameter(255, 128, 0);
            colorPalette[5] = new ColorParameter(255, 255, 0);
            colorPalette[6] = new ColorParameter(255, 255, 128);
            colorPalette[7] = new ColorParameter(255, 255, 255);
        }
        catch(Exception e)
        {
        }
    }


}
