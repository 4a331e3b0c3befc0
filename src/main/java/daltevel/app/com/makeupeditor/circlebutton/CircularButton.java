/*
 * Puts a filled circle behind the image. onDraw paints the circle in buttonColor, or a darker
 * shade while pressed, then lets ImageView draw the drawable over it. With no drawable, it writes
 * the content description centred instead. drawableStateChanged invalidates, so the darker shade
 * appears when a press starts and clears when it ends. The colour comes from the buttonColor
 * attribute and defaults to gray.
 */
package daltevel.app.com.makeupeditor.circlebutton;

import admin.example.com.blenderphoto.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image button drawn on a filled circle of its colour; darker while pressed. Without an image it
 * shows its content description as its word.
 */
public class CircularButton extends ImageView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int buttonColor = Color.GRAY;

    public CircularButton(Context context) {
        this(context, null);
    }

    public CircularButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularButton);
        buttonColor = a.getColor(R.styleable.CircularButton_buttonColor, buttonColor);
        a.recycle();
        setClickable(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text is 11 scaled pixels, converted to real pixels with scaledDensity so it follows
        // the user's font size.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        invalidate();
    }

    public int getButtonColor() {
        return buttonColor;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        circlePaint.setColor(isPressed() ? darker(buttonColor) : buttonColor);
        // The radius is the smaller half side, giving the largest centred circle; a 120 by 80 view
        // gets radius 40.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        super.onDraw(canvas);
        if (getDrawable() == null && getContentDescription() != null)
            canvas.drawText(getContentDescription().toString(), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    private static int darker(int color) {
        // Each channel drops to two thirds with integer division and alpha is kept: 255 becomes
        // 170, 100 becomes 66.
        return Color.argb(Color.alpha(color), Color.red(color) * 2 / 3, Color.green(color) * 2 / 3, Color.blue(color) * 2 / 3);
    }
}
