/*
 * Turns the text parameter into a vector Path with Paint.getTextPath and draws it onto a copy of
 * the bitmap. The effect type picks one variant (general, style, shadow, outline, outline tool, 3D
 * or glow), and extra value 1 applies bubble-text defaults. Apply first builds the path at the
 * origin only to measure it, then draws it centred on pos. getPaint supplies the typeface to
 * getPath, and getPath records the line count that getShader later reads, so the shader follows
 * the most recently built path.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import daltevel.app.com.makeupeditor.activity.Globals;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class TextTool extends PathBase {

    private Context context = null;
    /**
     * Line count from the last getPath call, never below 1, which getShader uses to size a
     * repeating gradient.
     */
    private int lineCount = 1;
    /**
     * Built-in faces at font indices 0 to 3; getPaint loads indices from 4 up from Globals.fonts()
     * instead.
     */
    private Typeface[] typeFaces = new Typeface[]{Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};
    /**
     * At most one is* flag is true, chosen from the effect type, and the flags feed the last
     * argument of the parameter constructors. Size defaults to a fifth of the bitmap height, so a
     * 1000 px image gives 200, or 200 when there is no bitmap.
     */
    public TextTool(Context context, EffectType effectType, Bitmap bm, int extra) {
        this.context = context;
        this.effectType = effectType;
        extraInfo = extra;
        isGeneral = (effectType == EffectType.Text);
        isStyle = (effectType == EffectType.TextStyle);
        isShadow = (effectType == EffectType.TextShadow);
        isOutline = (effectType == EffectType.TextOutline);
        isOutlineTool = (effectType == EffectType.TextOutlineTool);
        isD3Effect = (effectType == EffectType.TextD3Effect);
        isGlowEffect = (effectType == EffectType.TextGlowEffect);

        stringPar[0] = new StringParameter("Text", "");
        intPar[0] = new IntParameter("Size", "px", (bm == null ? 200 :  bm.getHeight() / 5), 1, MyImage.MaxSelectionSize() , (isStyle || isOutline || isShadow || isOutlineTool));

        String[] fontNames = new String[Globals.fonts().size()];
        for (int i = 0; i < fontNames.length; i ++)
            fontNames[i] = Globals.fonts().get(i).name;
        // The random index runs from typeFaces.length to the last font, so the default is never a
        // built-in face; nextInt needs more than four fonts, since it rejects a bound of zero or
        // less.
        listPar[0] = new ListParameter("Font", rand.nextInt(fontNames.length - typeFaces.length) + typeFaces.length, fontNames, (!isGeneral && !isStyle));
        listPar[0].isFont = true;
        boolPar[7] = new BoolParameter("Bold", false, !isStyle);
        boolPar[8] = new BoolParameter("Italic", false, !isStyle);
        boolPar[10] = new BoolParameter("Align center", true, !isStyle);

        initBaseParams();
        if (extra == 1) {
            initBubbleText(true);
        }
    }

    /**
     * Hides both size parameters, forces black and clears several base flags. With setTypeFace it
     * selects the first font named Comic, ignoring case, or index 0 when there is none.
     */
    public void initBubbleText(boolean setTypeFace) {
        intPar[0].hide = true;
        intPar[1].hide = true;
        colorPar[0].setValue(Color.BLACK);

        if (setTypeFace) {
            int idx = 0;
            for (int i = 0; i < Globals.fonts().size(); i ++ ) {
                if (Globals.fonts().get(i).name.equalsIgnoreCase("Comic")) {
                    idx = i;
                    break;
                }
            }
            listPar[0].setValue(idx);
        }

        boolPar[0].value = false;
        boolPar[1].value = false;
        boolPar[3].value = false;
        boolPar[5].value = false;
        boolPar[6].value = false;
        boolPar[14].value = false;
    }

    /**
     * The font is randomized only for the style variant outside the main activity. When random(25)
     * holds, bubble text returns to its defaults, keeps its font and skips the base randomization.
     */
    @Override
    public void RandomValues(boolean mainActivity) {
        if (mainActivity || isGeneral)
            colorPar[0].setValue(PMS.RandomColor(rand));
        if (mainActivity || isStyle) {
            if (!mainActivity)
                setRandomList(0);
            boolPar[7].value = rand.nextBoolean();
            boolPar[8].value = rand.nextBoolean();
        }
        if (extraInfo == 1 && random(25)) {
            initBubbleText(false);
        }
        else
            super.RandomValues(mainActivity);
    }

    /**
     * A measured width of 300 at pos.x 500 starts the drawing at 350. Any exception returns null
     * instead of a bitmap.
     */
    @Override
    public Bitmap Apply(Bitmap srcImg) {
        Bitmap res = null;
        try {
            res = MyImage.Clone(srcImg);
            Canvas c = new Canvas(res);
            // text is centered horizontally on pos
            Path path = getPath(0, 0, 1, true);
            draw(c, pos.x - MyPath.computeBounds(path).width() / 2, pos.y, 1);
        }
        catch (Exception e) {
            res = null;
        }
        return res;
    }
    /**
     * Indices below 4 combine bold and italic into one built-in style, while higher indices load
     * the font through the context and ignore both flags. Exceptions are swallowed, so the paint
     * comes back with whatever was already set.
     */
    public Paint getPaint() {
        Paint mPaint = new Paint();
        try {
            int fontIdx = listPar[0].getValue();
            boolean bold = boolPar[7].value;
            boolean italic = boolPar[8].value;

            if (fontIdx < typeFaces.length) {
                Typeface tp = typeFaces[fontIdx];
                if (bold && italic)
                    mPaint.setTypeface(Typeface.create(tp, Typeface.BOLD_ITALIC));
                else if (bold)
                    mPaint.setTypeface(Typeface.create(tp, Typeface.BOLD));
                else if (italic)
                    mPaint.setTypeface(Typeface.create(tp, Typeface.ITALIC));
                else
                    mPaint.setTypeface(tp);
            }
            else
                mPaint.setTypeface(Globals.fonts().get(fontIdx).getTypeFace(context));

            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        }
        catch (Exception ee) { }
        return mPaint;
    }
    /**
     * Text size is scaled by mult, and an empty or null string renders the word Text. Later lines
     * step down by 5/4 of the reference height, so a 40 px reference places them at y+50, y+100
     * and so on. On error the path built so far is returned.
     */
    @Override
    public Path getPath(float x, float y, float mult, boolean isBitmap) {
        Path p = new Path();
        try {
            Paint mPaint = getPaint();
            mPaint.setTextSize(intPar[0].getValue() * mult);

            String s = stringPar[0].getValue();
            if (s == null || s.length() == 0)
                s = "Text";

            String[] texts = s.split("\n");
            lineCount = Math.max(1, texts.length);
            if (texts.length > 1) {
                // line height is taken from a reference string
                s = "ABCDEF";

                Path p1 = new Path();
                mPaint.getTextPath(s, 0, s.length(), x, y, p1);

                RectF bounds = new RectF();
                p1.computeBounds(bounds, true);

                float inc = bounds.height() * 5 / 4;
                float yb = inc;

                mPaint.getTextPath(texts[0], 0, texts[0].length(), x, y, p);

                bounds = new RectF();
                p.computeBounds(bounds, true);
                float width = bounds.width();

                for (int i = 1; i < texts.length; i++) {
                    p1 = new Path();
                    s = texts[i];
                    mPaint.getTextPath(s, 0, s.length(), x, y, p1);

                    bounds = new RectF();
                    p1.computeBounds(bounds, true);

                    // Centring is measured against the first line's width: a first line of 300 and
                    // this line of 200 give a shift of 50, and a wider line gets a negative shift.
                    float xa = (boolPar[10].value) ? (width - bounds.width()) / 2 : 0;
                    p.addPath(p1, xa, yb);
                    yb += inc;
                }
            }
            else
                mPaint.getTextPath(s, 0, s.length(), x, y, p);
        }
        catch (Exception e) { }
        return p;

    }

    /**
     * Single-line or rotated text gets one vertical gradient across the bounds. Horizontal
     * multi-line text gets a gradient one line's share high that repeats, so 3 lines in 300 px
     * restart every 100 px.
     */
    @Override
    protected Shader getShader(RectF bounds) {
        boolean singleLine = (lineCount == 1);
        boolean horizontal = (getAngle() % 180 == 0);
        if (singleLine || !horizontal)
            return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.CLAMP);
        else
            return new LinearGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.top + bounds.height() / lineCount, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.REPEAT);
    }
}
