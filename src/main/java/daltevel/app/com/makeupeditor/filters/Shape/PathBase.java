/*
 * Draws a vector shape onto a bitmap with a Color1-to-Color2 gradient or solid fill, a plain or
 * dashed outline, stacked outlines, a 3D extrusion, a glow and a drop shadow. Settings live by
 * index in the inherited intPar, boolPar, colorPar and listPar arrays, so initBaseParams must fill
 * them before any getter, RandomValues or draw runs. getPath supplies the shape; here it returns
 * null, so Apply yields null unless getPath is overridden. draw chooses the layers and their
 * order, and each drawing helper works on its own copy of the shared fillPaint. setSize and
 * ratioParameters keep sizes and flips consistent when the shape or image is resized.
 */
package daltevel.app.com.makeupeditor.filters.Shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.AngleParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPath;

public class PathBase extends Filter {
    /**
     * Upper bound for both outline width parameters, intPar[6] for the single outline and
     * intPar[8] for stacked outlines.
     */
    protected final int MAX_STROKE_WIDTH = 200;
    /**
     * Every stroking paint gets this miter limit. A miter join longer than 20 times the stroke
     * width is drawn beveled instead.
     */
    protected final float MITER_LIMIT = 20;
    /**
     * Each flag sets the last constructor argument of its parameter group to its negation in
     * initBaseParams. In RandomValues, when StartApp is false, a set flag forces that effect on.
     */
    protected boolean isGeneral = true, isStyle = false, isShadow = false, isOutline = false, isOutlineTool = false, isD3Effect = false, isGlowEffect = false;
    /**
     * Its color is reset from Color1 on every draw. Helpers copy it before changing style, stroke
     * or shadow, so those changes do not carry into later layers.
     */
    public Paint fillPaint = new Paint();
    public TextTool textTool = null;
    /**
     * Centre used by Apply. setPosition keeps the given PointF object itself, so later changes to
     * it move the shape.
     */
    protected PointF pos = new PointF(0, 0);
    /**
     * Indexed by the Direction list value 0..7, in the same order as its labels, to give a
     * one-pixel step for the 3D extrusion. For example, index 4 (Bottom Right) gives (1, 1).
     */
    int[] xdir = new int[]{-1, 0, 1, 1, 1, 0, -1, -1}; //up left, up, up right, right, down right, down, down left, left
    int[] ydir = new int[]{-1, -1, -1, 0, 1, 1, 1, 0};
    /**
     * Cached from isSpeechBubble in initBaseParams. While it is true, getAngle reports 0 and
     * setAngle ignores its argument.
     */
    public boolean bubble = false;

    protected int curCategory = -1, curShape = -1;
    /**
     * When positive, setSize(factor, ratio) snaps the height back to width / orgRatio once the
     * width-to-height ratio comes within 0.1 of it.
     */
    protected float orgRatio = 0;
    /**
     * Latches so that a dimension falling below flipMinSize toggles its flip once. The latch
     * re-arms only after that dimension gets back to flipMinSize or more.
     */
    public boolean canFlipX = true, canFlipY = true;
    /**
     * Size in pixels below which a dimension flips. ratioParameters recomputes it as 4% of the
     * image's mean side, with a minimum of 1.
     */
    private int flipMinSize = 40;

    public void setPosition(final PointF Pos) {
        pos = Pos;
    }

    public boolean drawShadow() {
        return boolPar[0].value;
    }

    public void drawShadow(final boolean value) {
        boolPar[0].value = value;
    }

    public boolean drawOutline() {
        return boolPar[1].value;
    }

    public void drawOutline(final boolean value) {
        boolPar[1].value = value;
    }

    /**
     * The stacked-outline effect, the 3D effect and the glow all read as off for speech bubbles,
     * whatever is stored.
     */
    public boolean drawOutlines() {
        return boolPar[3].value && !isSpeechBubble();
    }

    public void drawOutlines(final boolean value) {
        boolPar[3].value = value;
    }


    public boolean drawD3Effect() {
        return boolPar[5].value && !isSpeechBubble();
    }

    public void drawD3Effect(final boolean value) {
        boolPar[5].value = value;
    }

    public boolean drawGlowEffect() {
        return boolPar[6].value && !isSpeechBubble();
    }

    public void drawGlowEffect(final boolean value) {
        boolPar[6].value = value;
    }

    public int getAngle() {
        return bubble ? 0 : intPar[1].getValue();
    }

    public void setAngle(final int angle) {
        if (!bubble) {
            intPar[1].setValue(angle);
        }
    }

    protected boolean getFill() {
        return boolPar[2].value;
    }

    /**
     * Round Corners (boolPar[11]) selects round joins. Otherwise joins are mitered, up to
     * MITER_LIMIT.
     */
    private Paint.Join getStrokeJoin() {
        return boolPar[11].value ? Paint.Join.ROUND : Paint.Join.MITER;
    }

    /**
     * Scales the stored outline width to the drawing scale. For example, 10 px at factor 0.5 gives
     * 5.
     */
    private float getStrokeWidth(final float factor) {
        return intPar[6].getValue() * factor;
    }

    /**
     * getSize reads intPar[0], so that parameter must exist before this runs. The default outline
     * width is size / 60, so size 600 gives 10.
     */
    public void initBaseParams() {
        bubble = isSpeechBubble();
        final int size = getSize();

        // bubble is computed first because the angle, the colors and the outline defaults all
        // depend on it.
        intPar[1] = new AngleParameter(!isGeneral || bubble);
        boolPar[14] = new BoolParameter("Gradient", true, !isGeneral);
        colorPar[0] = new ColorParameter("Color1", bubble ? Color.WHITE : 0xffe73228, !isGeneral);
        colorPar[1] = new ColorParameter("Color2", bubble ? Color.rgb(224, 224, 224) : Color.rgb(0, 96, 200), !isGeneral);
        intPar[6] = new IntParameter("Outline Width", "px", size / 60, 1, MAX_STROKE_WIDTH, !isOutline);
        boolPar[1] = new BoolParameter("Outline", bubble, !isOutline);
        boolPar[2] = new BoolParameter("Fill", true, !isOutline);
        boolPar[15] = new BoolParameter("Dashed", false, !isOutline);
        colorPar[2] = new ColorParameter("Outline Color", 0xff000000, !isOutline);

        intPar[2] = new OpacityParameter(50, !isShadow);
        intPar[3] = new IntParameter("Radius", "px", 15, 1, 100, !isShadow);
        intPar[4] = new IntParameter("dx", "px", 12, -100, 100, !isShadow);
        intPar[5] = new IntParameter("dy", "px", 16, -100, 100, !isShadow);
        boolPar[0] = new BoolParameter("Shadow", true, !isShadow);

        intPar[7] = new IntParameter("Count", "", 2, 0, 8, !isOutlineTool);
        intPar[8] = new IntParameter("Outline Width", "", 15, 1, MAX_STROKE_WIDTH, !isOutlineTool);
        boolPar[3] = new BoolParameter("Outline Effect", !bubble, !isOutlineTool);
        boolPar[4] = new BoolParameter("Alternating Colors", false, !isOutlineTool);
        boolPar[11] = new BoolParameter("Round Corners", true, !isOutlineTool && !isOutline);
        // Eight entries match the largest outline Count of 8, because drawOutLines reads
        // colorPalette[i] for every i below the count. The list starts with white and black,
        // followed by six random colors.
        colorPalette = new ColorParameter[8];
        colorPalette[0] = new ColorParameter(Color.WHITE);
        colorPalette[1] = new ColorParameter(Color.BLACK);
        for (int i = 2; i < 8; ++i)
            colorPalette[i] = new ColorParameter(PMS.RandomColor(rand));
        hidePalette = !isOutlineTool;

        intPar[9] = new IntParameter("3D Size", "", 12, 1, 200, !isD3Effect);
        listPar[1] = new ListParameter("Direction", 4, new String[]{"Top Left",
                "Top", "Top Right", "Right", "Bottom Right", "Bottom", "Bottom Left", "Left"}, !isD3Effect);
        boolPar[5] = new BoolParameter("3D Effect", false, !isD3Effect);
        colorPar[3] = new ColorParameter("3D Color", 0xff5A2A00, !isD3Effect);

        boolPar[6] = new BoolParameter("Glow Effect", false, !isGlowEffect);
        intPar[10] = new IntParameter("Glow Size", "", 40, 1, 100, !isGlowEffect);
        colorPar[4] = new ColorParameter("Glow Color", 0xff00C0FF, !isGlowEffect);
    }

    @Override
    public void RandomValues(final boolean StartApp) {
        final boolean speechBubble = isSpeechBubble();
        final boolean fontEffect = isText() && extraInfo == 1;
        final int size = getSize();

        if (speechBubble) {
            if (!StartApp)
                boolPar[16].value = random(33);

            textTool.RandomValues(StartApp);
        }

        int value = rand.nextInt(10);
        // For font effects, a value above 7 (or a hit on the random check) is redrawn from 0..4,
        // where only 3 and 4 enable anything, namely the plain outline.
        if (fontEffect && (value > 7 || random(50)))
            value = rand.nextInt(5);

        if (StartApp || isGeneral) {
            colorPar[0].setValue(PMS.RandomColor(rand));
            colorPar[1].setValue(PMS.RandomColor(rand));
            boolPar[14].value = fontEffect ? random(33) : rand.nextBoolean();
        }

        // The conditional operator binds last, so this reads (speechBubble || (!StartApp &&
        // isOutline)) ? true : (value is 3, 4 or 5).
        boolPar[1].value = speechBubble || !StartApp && isOutline ? true : value == 3 || value == 4 || value == 5;
        if (boolPar[1].value) {
            // For size 800 the width is 20 for text, 10 for speech bubbles and 16 for other
            // shapes.
            intPar[6].setValue(isText() ? size / 40 : speechBubble ? size / 80 : size / 50);
            boolPar[2].value = fontEffect || speechBubble ? true : random(75);
            boolPar[15].value = fontEffect ? false : random(20);

            // Dashed outlines turn the gradient off and shrink the width to three quarters, for
            // example from 16 to 12.
            if (boolPar[15].value) {
                boolPar[14].value = false;
                intPar[6].setValue(intPar[6].getValue() * 3 / 4);
            }

            if (!speechBubble) {
                colorPar[0].setValue(PMS.RandomColor(rand));
                colorPar[1].setValue(PMS.RandomColor(rand));
                colorPar[2].setValue(PMS.RandomColor(rand));
            } else {
                // Speech bubbles use one of three schemes: white fill with light colors, a dark
                // fill with white outline and light text, or a light fill with dark outline and
                // dark text.
                if (random(33)) {
                    colorPar[0].setValue(Color.WHITE);
                    colorPar[1].setValue(PMS.GetLightColor(rand));
                    colorPar[2].setValue(PMS.GetLightColor(rand));
                    textTool.initBubbleText(false);
                } else if (random(50)) {
                    colorPar[0].setValue(PMS.GetDarkColor(rand));
                    colorPar[1].setValue(PMS.GetDarkColor(rand));
                    colorPar[2].setValue(Color.WHITE);
                    textTool.colorPar[0].setValue(PMS.GetLightColor(rand));
                } else {
                    colorPar[0].setValue(PMS.GetLightColor(rand));
                    colorPar[1].setValue(PMS.RandomColor(rand));
                    colorPar[2].setValue(PMS.GetDarkColor(rand));
                    textTool.colorPar[0].setValue(PMS.GetDarkColor(rand));
                }
            }
        }

        // The shadow offset follows the size. For example, size 600 gives dx 15 and dy 20.
        boolPar[0].value = !StartApp && isShadow ? true : rand.nextBoolean();
        if (boolPar[0].value) {
            setRandomInt(2, 30, 60); //opacity
            setRandomInt(3, 1, 10);  //radius
            intPar[4].setValue(size / 40);
            intPar[5].setValue(size / 30);
        }

        boolPar[3].value = !StartApp && isOutlineTool ? true : value == 6 || value == 9;
        if (boolPar[3].value && !speechBubble) {
            setRandomInt(7, 2, 5);
            final int minStroke = Math.max(1, size / 50);
            // The upper bound adds nextInt(size / 15 + 1). The +1 keeps nextInt's argument
            // positive when size is below 15. For size 600, minStroke is 12 and the upper bound is
            // between 12 and 52.
            setRandomInt(8, minStroke, minStroke + rand.nextInt(size / 15 + 1)); //stroke
            boolPar[4].value = random(33); //alternatng colors
            boolPar[11].value = true; //round corners

            for (ColorParameter colorParameter : colorPalette)
                colorParameter.setValue(PMS.RandomColor(rand));

            // With alternating colors, the fill takes the second palette entry. That entry was
            // just randomized, so it is no longer black.
            if (boolPar[4].value)
                colorPar[0].setValue(colorPalette[1].getValue());
        }

        boolPar[5].value = !StartApp && isD3Effect ? true : value == 5 || value == 7 || value == 9;
        if (boolPar[5].value && !speechBubble) {
            final int minSize = Math.max(1, size / 40);
            setRandomInt(9, minSize, minSize + rand.nextInt(size / 20 + 1)); //3D size
            setRandomList(1);

            // A value of 5 also turned on the outline, so the extrusion reuses the outline color.
            if (value == 5)
                colorPar[3].setValue(colorPar[2].getValue());
            else {
                colorPar[0].setValue(PMS.RandomColor(rand));
                if (random(25))
                    colorPar[3].setValue(PMS.GetDarkColor(rand));
                else
                    colorPar[3].setValue(Color.rgb(colorPar[0].getRed() / 2, colorPar[0].getGreen() / 2, colorPar[0].getBlue() / 2));
            }
        }

        boolPar[6].value = !StartApp && isGlowEffect ? true : value == 8;
        if (boolPar[6].value && !speechBubble) {
            final int minSize = Math.max(1, size / 50);
            setRandomInt(10, minSize, minSize + rand.nextInt(size / 10 + 1)); //Glow size

            if (random(33)) {
                colorPar[0].setValue(Color.WHITE);
                colorPar[4].setValue(PMS.GetDarkColor(rand));
            } else {
                colorPar[0].setValue(PMS.RandomColor(rand));
                colorPar[4].setValue(PMS.RandomColor(rand));
            }

            // The glow replaces the other effects, so their stored flags are cleared as well. draw
            // skips them anyway while the glow is on.
            drawShadow(false);
            drawOutline(false);
            drawOutlines(false);
            drawD3Effect(false);
        }
    }

    /**
     * Apply passes centered = true and the coordinate overload of draw passes false. This
     * implementation returns null.
     */
    public Path getPath(final float x, final float y, final float factor, final boolean centered) {
        return null;
    }

    @Override
    public Bitmap Apply(final Bitmap sourceBitmap) {
        Bitmap resultBitmap = null;

        try {
            resultBitmap = MyImage.Clone(sourceBitmap);
            final Canvas canvas = new Canvas(resultBitmap);

            // The shape is drawn centered at pos and at factor 1 onto a copy. A missing path or any
            // failure here returns null instead of an unchanged or partial bitmap.
            final Path path = getPath(pos.x, pos.y, 1, true);
            if (path == null)
                return null;
            draw(canvas, path, 1);
            drawText(canvas, pos.x, pos.y, 1);
        } catch (final Exception e) {
            resultBitmap = null;
        }

        return resultBitmap;
    }

    public void drawText(final Canvas canvas, final float x, final float y, final float factor) {

    }

    /**
     * Builds the path at the given position and scale. Any exception is swallowed, so a failure
     * simply draws nothing.
     */
    public void draw(final Canvas canvas, final float x, final float y, final float factor) {
        try {
            draw(canvas, getPath(x, y, factor, false), factor);
        } catch (final Exception e) {
        }
    }

    /**
     * The path is rotated first, then the layers are painted back to front. The glow is drawn
     * alone. Otherwise the stacked outlines or the 3D extrusion go first, then the fill (skipped
     * only when the outline is on and Fill is off), then the single outline (skipped while stacked
     * outlines are active).
     */
    public void draw(final Canvas canvas, final Path path, final float factor) {
        try {
            MyPath.RotatePath(path, getAngle());

            fillPaint.setColor(colorPar[0].getValue());
            fillPaint.setAntiAlias(true);

            if (drawGlowEffect())
                drawGlowEffect(canvas, path, factor);
            else {
                if (drawOutlines())
                    drawOutLines(canvas, path, factor);
                else if (drawD3Effect())
                    drawD3Effect(canvas, path, factor);

                if (!drawOutline() || getFill())
                    drawPath(canvas, path, factor);

                if (drawOutline() && !drawOutlines())
                    drawOutLine(canvas, path, factor);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * A vertical gradient from Color1 at the top of the bounds to Color2 at the bottom. CLAMP
     * extends the end colors beyond them.
     */
    protected Shader getShader(final RectF rectF) {
        return new LinearGradient(rectF.centerX(), rectF.top, rectF.centerX(), rectF.bottom, colorPar[0].getValue(), colorPar[1].getValue(), Shader.TileMode.CLAMP);
    }

    /**
     * The shadow is cast here only when no stacked outline, 3D or glow effect is active, because
     * those layers cast their own.
     */
    public void drawPath(final Canvas canvas, final Path path, final float factor) {
        try {
            final Paint gradientPaint = new Paint(fillPaint);
            Paint shadowPaint = null;
            final boolean drawShadow = drawShadow() && !drawOutlines() && !drawD3Effect() && !drawGlowEffect();

            // With the gradient on and a shadow wanted, a solid Color1 copy carries the shadow and
            // is drawn first. The gradient is then drawn over it without a shadow.
            if (boolPar[14].value) {
                if (drawShadow) {
                    shadowPaint = new Paint(fillPaint);
                    shadowPaint.setColor(colorPar[0].getValue());
                }
                final RectF rectF = new RectF();
                path.computeBounds(rectF, true);

                gradientPaint.setShader(getShader(rectF));
            }

            if (drawShadow)
                setShadow(shadowPaint == null ? gradientPaint : shadowPaint, factor);

            if (shadowPaint != null)
                canvas.drawPath(path, shadowPaint);

            canvas.drawPath(path, gradientPaint);
            // The canvas last filled is published through the static MainActivity.canvas field.
            MainActivity.canvas = canvas;
        } catch (final Exception e) {
        }
    }

    /**
     * Draws the single outline in Outline Color, using the join and width from the parameters.
     */
    private void drawOutLine(final Canvas canvas, final Path path, final float factor) {
        try {
            final Paint strokePaint = new Paint(fillPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(getStrokeJoin());
            strokePaint.setStrokeMiter(MITER_LIMIT);
            final float width = getStrokeWidth(factor);
            strokePaint.setStrokeWidth(width);

            // For dashed outlines, a solid Color1 stroke of twice the width is laid down first,
            // and the dashes go on top. Width 8 gives a 16 px base and dashes of 16 px with 12 px
            // gaps.
            if (boolPar[15].value) {
                strokePaint.setStrokeWidth(width * 2);
                strokePaint.setColor(colorPar[0].getValue());
                canvas.drawPath(path, strokePaint);

                strokePaint.setStrokeWidth(width);
                strokePaint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 1.5f}, 0));
            } else
                strokePaint.setPathEffect(null);

            strokePaint.setColor(colorPar[2].getValue());

            // The stroke carries the shadow only when there is no fill (which would already cast
            // one) and no other effect.
            if (!getFill() && !drawOutlines() && !drawD3Effect() && !drawGlowEffect())
                setShadow(strokePaint, factor);

            canvas.drawPath(path, strokePaint);
        } catch (final Exception e) {
        }
    }

    /**
     * Draws the stacked outlines widest first so narrower ones stay visible. For count 3 and width
     * 15, the widths are 45, 30 and then 15 px, each times factor.
     */
    private void drawOutLines(final Canvas canvas, final Path path, final float factor) {
        try {
            final int count = intPar[7].getValue();
            if (count == 0)
                return;

            final int strokeWidth = intPar[8].getValue();
            final boolean alternating = boolPar[4].value;

            final Paint strokePaint = new Paint(fillPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(getStrokeJoin());
            strokePaint.setStrokeMiter(MITER_LIMIT);

            for (int i = count - 1; i >= 0; --i) {
                strokePaint.setStrokeWidth(Math.max(1, strokeWidth * (i + 1)) * factor);

                // Only the outermost ring casts the shadow or gets the 3D extrusion. Inner rings
                // clear the shadow layer so it is not repeated.
                if (i != count - 1)
                    strokePaint.clearShadowLayer();
                else {
                    if (drawD3Effect()) {
                        strokePaint.setColor(colorPar[3].getValue());
                        drawD3Effect(canvas, path, strokePaint, factor);
                    } else
                        setShadow(strokePaint, factor);
                }

                // Alternating mode uses only palette entries 0 and 1. Otherwise ring i uses entry
                // i.
                strokePaint.setColor(alternating ? colorPalette[i % 2].getValue() : colorPalette[i].getValue());
                canvas.drawPath(path, strokePaint);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * With the outline on, the extrusion is filled and stroked at the outline width, so it covers
     * the outline's outer edge too.
     */
    private void drawD3Effect(final Canvas canvas, final Path path, final float factor) {
        try {
            if (intPar[9].getValue() == 0) return;

            final Paint D3Paint = new Paint(fillPaint);
            D3Paint.setColor(colorPar[3].getValue());

            if (drawOutline()) {
                D3Paint.setStyle(Paint.Style.FILL_AND_STROKE);
                D3Paint.setStrokeJoin(getStrokeJoin());
                D3Paint.setStrokeMiter(MITER_LIMIT);
                D3Paint.setStrokeWidth(getStrokeWidth(factor));
            } else
                D3Paint.setStyle(Paint.Style.FILL);

            drawD3Effect(canvas, path, D3Paint, factor);
        } catch (final Exception e) {
        }
    }

    /**
     * Extrudes the shape. A copy shifted by size - 1 along the direction is drawn with the shadow
     * as the back layer. It is then moved back and redrawn size - 1 times, one pixel further each
     * time. For size 4 and Right, the shadowed copy sits at +3 and plain copies at +1, +2 and +3.
     */
    private void drawD3Effect(final Canvas canvas, final Path path, final Paint paint, final float factor) {
        try {
            // The cast truncates, so 12 at factor 0.05 gives 0 and nothing is drawn.
            final int size = (int) (intPar[9].getValue() * factor);
            if (size == 0) return;

            final int x = xdir[listPar[1].getValue()];
            final int y = ydir[listPar[1].getValue()];

            final Path path_D3 = new Path(path);
            final Matrix matrix3D = new Matrix();

            final int lx = x * (size - 1);
            final int ly = y * (size - 1);

            matrix3D.setTranslate(lx, ly);
            path_D3.transform(matrix3D);

            setShadow(paint, factor);
            canvas.drawPath(path_D3, paint);

            matrix3D.setTranslate(-lx, -ly);
            path_D3.transform(matrix3D);
            paint.clearShadowLayer();

            matrix3D.reset();
            matrix3D.setTranslate(x, y);

            for (int i = 0; i < size - 1; ++i) {
                path_D3.transform(matrix3D);
                canvas.drawPath(path_D3, paint);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * The glow is a shadow layer with zero offset, Glow Size as its blur radius and Glow Color.
     * The shape itself is filled solid in Color1, without the gradient.
     */
    private void drawGlowEffect(final Canvas canvas, final Path path, final float factor) {
        try {
            final Paint glowPaint = new Paint(fillPaint);
            glowPaint.setShadowLayer((int) (intPar[10].getValue() * factor), 0, 0, colorPar[4].getValue());
            canvas.drawPath(path, glowPaint);
        } catch (final Exception e) {
        }
    }

    /**
     * Opacity 100 uses opaque black. Otherwise an alpha of opacity * 255 / 100 (50 gives 127) is
     * passed with black to ColorUtil.getColor.
     */
    private void setShadow(final Paint paint, final float factor) {
        if (!drawShadow())
            paint.clearShadowLayer();
        else if (intPar[2].getValue() == 100)
            paint.setShadowLayer(intPar[3].getValue() * factor, getShadowX(factor), getShadowY(factor), 0xFF000000);
        else
            paint.setShadowLayer(intPar[3].getValue() * factor, getShadowX(factor), getShadowY(factor), ColorUtil.getColor(intPar[2].getValue() * 255 / 100, 0xFF000000));
    }

    /**
     * The offsets are 0 while the shadow is off, so callers can add them unconditionally.
     */
    public float getShadowX(final float factor) {
        return boolPar[0].value ? intPar[4].getValue() * factor : 0;
    }

    public float getShadowY(final float factor) {
        return boolPar[0].value ? intPar[5].getValue() * factor : 0;
    }

    public int getSize() {
        return intPar[0].getValue();
    }

    /**
     * When a height parameter exists, it keeps its proportion to the new size. For example, 200 by
     * 100 set to 300 gives a height of 150.
     */
    public void setSize(final int value) {
        if (intPar[12] == null)
            intPar[0].setValue(value);
        else {
            final float ratio = (float) intPar[12].getValue() / intPar[0].getValue();
            intPar[0].setValue(value);
            intPar[12].setValue((int) (value * ratio));
        }
    }

    /**
     * Shapes without flip parameters report no flip.
     */
    public boolean flipX() {
        return boolPar[12] == null ? false : boolPar[12].value;
    }

    public boolean flipY() {
        return boolPar[13] == null ? false : boolPar[13].value;
    }

    /**
     * Scales the width by factor and the height by ratio, then snaps to orgRatio. If the two sides
     * differ by at most 1.5 times flipMinSize (60 when flipMinSize is 40), they are averaged, so
     * 200 and 250 both become 225. Finally it toggles a flip when a side drops below flipMinSize,
     * which requires boolPar[12] and boolPar[13] to exist.
     */
    public void setSize(final double factor, final double ratio) {
        if (intPar[12] != null) {
            intPar[0].setValue((int)(intPar[0].getValue() * factor));
            intPar[12].setValue((int)(intPar[12].getValue() * ratio));

            if(orgRatio > 0 && intPar[12] != null) {
                final float  r = (float)intPar[0].getValue() / intPar[12].getValue();
                if (r >= orgRatio - 0.1f && r <= orgRatio + 0.1f)
                    intPar[12].setValue((int)(intPar[0].getValue() / orgRatio));
            }

            if (Math.abs(intPar[0].getValue() - intPar[12].getValue()) <= flipMinSize * 3 /2) {
                intPar[0].setValue((intPar[0].getValue() + intPar[12].getValue()) / 2);
                intPar[12].setValue(intPar[0].getValue());
            }

            if (canFlipX && intPar[0].getValue() < flipMinSize) {
                boolPar[12].value = !boolPar[12].value;
                canFlipX = false;
            } else if (intPar[0].getValue() >= flipMinSize)
                canFlipX = true;

            if (canFlipY && intPar[12].getValue() < flipMinSize) {
                boolPar[13].value = !boolPar[13].value;
                canFlipY = false;
            } else if (intPar[12].getValue() >= flipMinSize)
                canFlipY = true;
        }
    }

    public void ratioParameters(final int width, final int height) {
        final int size = (width + height) / 2;
        // For example, a 1000 by 800 image gives size 900 and a flipMinSize of 36.
        flipMinSize = Math.max(1, size * 40 / 1000);
        // The integer parameters are rescaled only when the image scale changes, by new scale over
        // old scale. Indices 1 (angle), 2 (opacity), 7 (outline count) and 11 are skipped because
        // they do not depend on pixel size. Each rescale truncates, so a value can shrink to 0.
        if (size != parameterScale) {
            final float ratio = (float) size / parameterScale;
            parameterScale = size;

            for (int i = 0; i < intPar.length; ++i) {
                if (i == 1 || i == 2 || i == 7 || i == 11 || intPar[i] == null)
                    continue;
                intPar[i].setValue((int) (intPar[i].getValue() * ratio));
            }
        }
    }
}
