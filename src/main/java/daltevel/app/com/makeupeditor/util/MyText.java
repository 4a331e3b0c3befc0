/*
 * Fits a label's text size to a canvas by measuring it with a Paint at trial sizes. getTextSize
 * splits the label on newlines and, for several lines, fits each line to the full width and four
 * fifths of an equal share of the height, keeping the smallest result. getTextSizeSingleLine
 * halves from 800 until the text fits, grows by a quarter until it reaches an edge, then steps
 * down by one until it fits, never going below 8.
 */
package daltevel.app.com.makeupeditor.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Static methods for text
 */
public class MyText {

    public static float getTextSize(Paint currentLabelPaint, String label, float canvasWidth, float canvasHeight) {
        final String[] lines = label.split("\n");
        // split drops trailing empty strings, so a label of only newlines gives zero lines; the
        // max with 1 sends it down the single-line path with the whole label.
        final int lineCount = Math.max(1, lines.length);
        float textSize = MAX_TEXT_SIZE;
        if (lineCount == 1) {
            return getTextSizeSingleLine(currentLabelPaint, label, canvasWidth, canvasHeight);
        } else {
            for (int i = 0; i < lineCount; i++) {
                // With a canvas 300 high and three lines, each line must fit within 300 / 3 * 4 /
                // 5 = 80.
                final float lineSize = getTextSizeSingleLine(currentLabelPaint, lines[i], canvasWidth, canvasHeight / lineCount * 4 / 5);
                if (lineSize < textSize)
                    textSize = lineSize;
            }
        }
        return textSize;
    }

    private static final float MAX_TEXT_SIZE = 800;
    private static final float MIN_TEXT_SIZE = 8;
    /**
     * Leaves textPaint set to the size it returns.
     */
    public static float getTextSizeSingleLine(Paint textPaint, String label, float canvasWidth, float canvasHeight) {
        int s = (int) MAX_TEXT_SIZE;
        final Rect bounds = new Rect();
        textPaint.setTextSize(MAX_TEXT_SIZE);

        textPaint.getTextBounds(label, 0, label.length(), bounds);
        // halve the size until the label fits
        while ((bounds.width() > canvasWidth) || (bounds.height() > canvasHeight)) {
            // From 800 the halving goes 400, 200, 100, 50, 25, 12, then 6, which is at or below
            // the minimum and returns 8.
            s = Math.max(1, s / 2);
            if (s > MIN_TEXT_SIZE) {
                textPaint.setTextSize(s);
            } else {
                textPaint.setTextSize(MIN_TEXT_SIZE);
                return MIN_TEXT_SIZE;
            }
            textPaint.getTextBounds(label, 0, label.length(), bounds);
        }
        // A label that draws nothing, such as an empty line, has empty bounds at any size.
        if (bounds.width() < canvasWidth && bounds.height() < canvasHeight && !bounds.isEmpty()) {
            // increase size until width or height are larger than the canvas
            while (bounds.width() < canvasWidth && bounds.height() < canvasHeight) {
                // Integer growth by a quarter, e.g. 100 to 125 to 156; it stops once either side
                // reaches the canvas and may overshoot, which the next loop undoes.
                s = s * 5 / 4;
                textPaint.setTextSize(s);
                textPaint.getTextBounds(label, 0, label.length(), bounds);
            }
        }
        // decrease size step by step until the label fits again
        while ((bounds.width() > canvasWidth) || (bounds.height() > canvasHeight)) {
            s--;
            if (s > MIN_TEXT_SIZE) {
                textPaint.setTextSize(s);
            } else {
                textPaint.setTextSize(MIN_TEXT_SIZE);
                return MIN_TEXT_SIZE;
            }
            textPaint.getTextBounds(label, 0, label.length(), bounds);
        }
        return s;
    }

}
