/*
 * Stores the geometry for the freehand, straight-line, polyline and polygon drawing tools and
 * renders it with the user's width, opacity, cap, pattern and color parameters. Edit calls work on
 * the newest PencilData or LineData entry, or on the single polyLineData. updateScreenPoints maps
 * every stored point into screen coordinates. draw then paints either image coordinates (overImage
 * true, used by Apply) or those screen coordinates (preview), so updateScreenPoints must run after
 * edits and before a preview draw. Apply draws onto a clone of the input bitmap.
 */
package daltevel.app.com.makeupeditor.filters.Tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import daltevel.app.com.makeupeditor.colorspace.ColorUtil;
import daltevel.app.com.makeupeditor.colorspace.PMS;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.OpacityParameter;
import daltevel.app.com.makeupeditor.util.MyImage;
import daltevel.app.com.makeupeditor.util.MyPaint;

public class LineBase extends Filter {
    /**
     * Both paints are reused across draws, so stroke width, color, cap, join and path effect carry
     * over from the previous call. eraserPaint's CLEAR mode turns its strokes into transparent
     * pixels.
     */
    protected Paint paint = new Paint(), eraserPaint = new Paint();

    public int pencilCount = 0;
    /**
     * Fixed capacity of 100 strokes; only the first pencilCount slots are filled.
     */
    private PencilData[] pencilData = new PencilData[100];

    public int lineCount = 0;
    private LineData[] lineData = new LineData[100];

    /**
     * One point list shared by the Polyline and Polygon modes.
     */
    public PencilData polyLineData = new PencilData();

    //shading parameters
    public Bitmap effectImg = null, backgroundImg = null;

    public void addPencil() {
        // At 100 strokes the call does nothing, so later points keep going into the last stroke.
        if (pencilCount < pencilData.length) {
            pencilData[pencilCount] = new PencilData();
            pencilCount++;
        }
    }

    public void clear() {
        pencilCount = 0;
        // Fresh arrays replace the old ones; the shader bitmaps are kept.
        pencilData = new PencilData[100];

        lineCount = 0;
        lineData = new LineData[100];

        polyLineData = new PencilData();
    }

    //========================PENCIL
    public void setPencilPoint(PointF p) {//only when in pencil mode
        // The first point starts stroke 0 implicitly when addPencil has not run.
        if (pencilCount == 0) addPencil();
        // Adds to the newest stroke; PencilData ignores points beyond its 1000 capacity.
        pencilData[pencilCount - 1].setPoint(p.x, p.y);
    }
    //=================STRAIGHT LINES

    public LineData getLastLine() {
        return (lineCount > 0) ? lineData[lineCount - 1] : null;
    }

    public void setLine(PointF start, PointF stop) {//only when in line mode
        // Needs a prior addLine, because with lineCount 0 the index is -1 and throws. Passing
        // index 1 makes LineData snap to the start point's coordinate.
        lineData[lineCount - 1].setLine(start.x, start.y, stop.x, stop.y, 1);
    }

    public void setLine(PointF pointF, int index) {//only when in line mode
        lineData[lineCount - 1].setLine(pointF, index);
    }

    public void addLine() {
        if (lineCount < lineData.length) {
            lineData[lineCount] = new LineData();
            lineCount++;
        }
    }

    public PointF getLineCenterPoint() {
        // Built from screen coordinates, so it is only current after updateScreenPoints.
        return lineData[lineCount - 1].getCenterPoint();
    }

    public void moveLine(float Dx, float Dy) {
        // Shifts the newest line in image coordinates.
        lineData[lineCount - 1].moveLine(Dx, Dy);
    }

    //========================POLYLINE, POLYGON
    public void addPolyline(PointF p) {
        polyLineData.setPoint(p.x, p.y);
    }

    public void insertPolyline(PointF p, int before) {
        // Shifts the later points up one slot; before must lie between 0 and count.
        polyLineData.insertPolyline(p, before);
    }

    public void deletePolyline(int index) {
        polyLineData.deletePolyline(index);
    }

    public int getNearestPoint(PointF p) {
        // Returns -1 when there are fewer than two points or when the nearest result is the last
        // point.
        return polyLineData.getNearestPoint(p.x, p.y);
    }

    public void updatePolyline(PointF p) {
        // Overwrites the last vertex, or adds the first one when the list is empty.
        polyLineData.updatePoint(p.x, p.y);
    }

    public void updatePolyline(PointF pointF, int index) {
        polyLineData.updatePoint(pointF, index);
    }

    public PointF getPolyLineCenterPoint() {
        return polyLineData.getCenterPoint();
    }

    public void movePolyline(float Dx, float Dy) {
        polyLineData.movePolyline(Dx, Dy);
    }

    public void updateScreenPoints(float ScaledX, float ScaledY, float mRate) {
        // Screen = image * mRate + offset; for example, with mRate 0.5 and ScaledX 20, x = 100
        // maps to 70.
        if (pencilCount > 0)
            for (int i = 0; i < pencilCount; i++) pencilData[i].updateScreenPoints(ScaledX, ScaledY, mRate);

        if (lineCount > 0)
            for (int i = 0; i < lineCount; i++) lineData[i].updateScreenPoints(ScaledX, ScaledY, mRate);

        polyLineData.updateScreenPoints(ScaledX, ScaledY, mRate);
    }

    //shading
    public void setShader(Bitmap effectImg, Bitmap scaledImg, float Dx, float Dy) {
        // Only the first effect image is taken; later calls are ignored while effectImg is
        // non-null.
        if (this.effectImg != null || effectImg == null || scaledImg == null) return;
        MyPaint.setShader(paint, scaledImg, Dx, Dy);
        this.effectImg = effectImg;
    }

    public void setBackgroundShader(Bitmap scaledImg, float Dx, float Dy) {
        if (scaledImg == null) return;
        // The previous background bitmap is disposed before it is replaced, so this object owns
        // the bitmap it is handed.
        MyImage.DisposeBitmap(backgroundImg);
        MyPaint.setShader(paint, scaledImg, Dx, Dy);
        backgroundImg = scaledImg;
    }

    //========================================================
    public LineBase(EffectType effectType, Bitmap bm) {
        super();
        this.effectType = effectType;

        // True for every type except Pencil and Polygon, the only two types whose fill draw
        // honors.
        boolean noFill = (effectType != EffectType.Pencil && effectType != EffectType.Polygon);
        int width = 40;
        if (bm != null) {
            // The default width is a fifteenth of the shorter side, at least 10. For a 600x900
            // image that gives 40, or 10 when isBrush() is false. With no bitmap the default stays
            // 40.
            width = Math.max(10, Math.min(bm.getWidth(), bm.getHeight()) / 15);
            if (!isBrush()) width /= 4;
        }
        intPar[0] = new IntParameter("Width", "", width, 1, 200);
        intPar[1] = new OpacityParameter();
        // Opacity is hidden for Effectbrush and Eraser.
        intPar[1].hide = (effectType == EffectType.Effectbrush || effectType == EffectType.Eraser);

        boolPar[0] = new BoolParameter("Round caps", isBrush());//round style or square style
        boolPar[1] = new BoolParameter("Stroke", true, noFill);
        boolPar[2] = new BoolParameter("Fill", (effectType == EffectType.Polygon), noFill);
        boolPar[3] = new BoolParameter("Draw original", false, effectType != EffectType.Effectbrush);

        colorPar[0] = new ColorParameter("Line color", Color.BLACK, effectType == EffectType.Effectbrush || effectType == EffectType.Eraser);
        colorPar[1] = new ColorParameter("Fill color", Color.WHITE, noFill);
        listPar[0] = new ListParameter("Pattern", 0, new String[]{"Solid", "Dashed", "Dotted"}, isBrush());

        if (effectType == EffectType.Effectbrush)
            listPar[1] = new ListParameter("Effect", getEffectIndex(EffectType.Pixelate), brushNames(false), false);

        paint.setStyle(Style.STROKE);
        paint.setAntiAlias(true);

        eraserPaint.setStyle(Style.STROKE);
        eraserPaint.setStrokeJoin(Join.ROUND);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private boolean isPencilOrBrush() {
        return (effectType == EffectType.Pencil || isBrush());
    }

    private boolean isEraser() {
        return effectType == EffectType.Eraser;
    }

    @Override
    public void RandomValues(boolean mainActivity) {
        // Only the two colors are randomized; width, style and pattern are kept.
        colorPar[0].setValue(PMS.RandomColor(rand));
        colorPar[1].setValue(PMS.RandomColor(rand));
    }

    @Override
    public Bitmap Apply(Bitmap scaledImg) {
        try {
            if (effectImg != null) MyPaint.setShader(paint, effectImg);
            // Drawing goes onto a clone, so scaledImg itself is left untouched.
            Bitmap resultImg = MyImage.Clone(scaledImg);
            Canvas canvas = new Canvas(resultImg);
            // Drawn at rate 1 in image coordinates.
            draw(canvas, true, 1);

            if (isEraser()) {//is eraser
                // The erased clone is copied onto a new image made with the transparent flag set,
                // and the clone is then disposed.
                Bitmap eraserImg = MyImage.NewImage(resultImg, Color.BLACK, true);//transparent
                canvas = new Canvas(eraserImg);
                canvas.drawBitmap(resultImg, 0, 0, null);
                MyImage.DisposeBitmap(resultImg);
                resultImg = eraserImg;
            }

            return resultImg;
        } catch (Exception e) {
        }

        // Any exception during apply returns null.
        return null;
    }

    public void draw(Canvas canvas, boolean overImage, float mRate) {
        try {
            // Nothing is drawn for empty pencil/brush or line lists. Polyline and Polygon have no
            // such check.
            if (isPencilOrBrush() && pencilCount == 0) return;
            if (effectType == EffectType.Line && lineCount == 0) return;

            //1. read properties
            float LineWidth = intPar[0].getValue() * mRate;
            int Opacity = intPar[1].getValue();
            boolean RoundStyle = boolPar[0].value;//round style or square style
            boolean Stroke = boolPar[1].value;
            // Fill is applied only to Pencil and Polygon, whatever the checkbox says.
            boolean Fill = boolPar[2].value && (effectType == EffectType.Pencil || effectType == EffectType.Polygon);

            //2. get colors
            Paint paint_fill = null;
            // The clearing paint is used only over the image; in the preview, eraser strokes use
            // the normal paint and stay visible.
            if (overImage && isEraser()) {//eraser
                eraserPaint.setStrokeWidth(LineWidth);
                eraserPaint.setStrokeCap(RoundStyle ? Cap.ROUND : Cap.SQUARE);
            }
            else {//paint
                paint.setStrokeWidth(LineWidth);
                paint.setStrokeCap(RoundStyle ? Cap.ROUND : Cap.SQUARE);
                // Round joins are used with round caps and for all freehand strokes; otherwise
                // joins are mitered.
                if (RoundStyle || isPencilOrBrush()) paint.setStrokeJoin(Join.ROUND);
                else paint.setStrokeJoin(Join.MITER);

                if (Opacity == 100) paint.setColor(colorPar[0].getValue());
                else paint.setColor(ColorUtil.getColor(Opacity * 255 / 100, colorPar[0].getValue()));
                if (Fill) {
                    // A new fill paint is made on each draw, so it never keeps stale settings.
                    paint_fill = new Paint();
                    paint_fill.setStyle(Style.FILL);
                    paint_fill.setAntiAlias(true);
                    if (Opacity == 100) paint_fill.setColor(colorPar[1].getValue());
                    else paint_fill.setColor(ColorUtil.getColor(Opacity * 255 / 100, colorPar[1].getValue()));
                }
            }

            //3. get line pattern
            int lineType =listPar[0].getValue();
            if (lineType > 0) {
                DashPathEffect dashEffect = null;
                // Segments scale with the width: at width 10, dashed is 20 on and 30 off, and
                // dotted is 10 on and 20 off.
                if (lineType == 1) dashEffect = new DashPathEffect(new float[]{2F * LineWidth, 3F * LineWidth}, 0F);//dash
                else if (lineType == 2) dashEffect = new DashPathEffect(new float[]{1F * LineWidth, 2F * LineWidth}, 0F);//dot
                paint.setPathEffect(dashEffect);
            } else paint.setPathEffect(null);

            if (isPencilOrBrush()) {
                //4. draw pencilPoints
                for (int p = 0; p < pencilCount; p++) {
                    int Count = pencilData[p].count;
                    PointF points[] = (overImage) ? pencilData[p].points : pencilData[p].pointsS;
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    // Each point becomes a control point and each curve ends at the midpoint to
                    // the next point, which smooths the stroke. The curve stops at the midpoint of
                    // the last two points. A single point gives only a moveTo.
                    path.moveTo(points[0].x, points[0].y);
                    for (int i = 0; i < Count - 1; i++)
                        path.quadTo(points[i].x, points[i].y, (points[i].x + points[i + 1].x) / 2, (points[i].y + points[i + 1].y) / 2);

                    if (!isEraser()) {
                        if (paint_fill != null) {
                            // Closed so the fill covers the enclosed area.
                            path.close();
                            canvas.drawPath(path, paint_fill);
                        }
                        // The outline is drawn when there is no fill or when Stroke is on.
                        if (paint_fill == null || Stroke) canvas.drawPath(path, paint);
                    } else {
                        if (overImage) canvas.drawPath(path, eraserPaint);
                        else canvas.drawPath(path, paint);
                    }
                }
            }//pencil

            else if (effectType == EffectType.Line)//draw lines
                for (int p = 0; p < lineCount; p++)
                    if (overImage) canvas.drawLine(lineData[p].startX, lineData[p].startY, lineData[p].stopX, lineData[p].stopY, paint);
                    else canvas.drawLine(lineData[p].startSX, lineData[p].startSY, lineData[p].stopSX, lineData[p].stopSY, paint);

            else//draw polyline, polygon
            {
                int Count = polyLineData.count;
                PointF points[] = (overImage) ? polyLineData.points : polyLineData.pointsS;
                Path path = new Path();
                path.setFillType(Path.FillType.WINDING);
                // With no points, points[0] is null and the exception is swallowed by the catch
                // below, so nothing draws.
                path.moveTo(points[0].x, points[0].y);
                for (int i = 1; i < Count; i++) path.lineTo(points[i].x, points[i].y);
                // Only Polygon is closed; Polyline stays open.
                if (effectType == EffectType.Polygon) path.close();
                if (paint_fill != null) canvas.drawPath(path, paint_fill);
                if (paint_fill == null || Stroke) canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
        }

    }

}
