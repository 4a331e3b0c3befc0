/*
 * A view that draws its colors as equal-width vertical strips across the padded area and reports
 * which strip the finger was lifted over. onDraw and the touch handler both use getColorWidth, so
 * strip i starts at paddingLeft + i times the strip width. The listener receives only an index,
 * and callers read the color through getColor. setColors and getColors copy the array both ways,
 * so the view never shares its array with a caller.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import daltevel.app.com.makeupeditor.util.MyMath;
import daltevel.app.com.makeupeditor.util.Rectangle;

public class ColorPaletteView extends View {
	/* #region color palette event */
	public interface OnColorChangedEventListener {
		public void onEvent(int index);
	}
	/**
	 * May be null; it is called only on ACTION_UP.
	 */
	private OnColorChangedEventListener mListener;
	public void setOnColorChangedEventListener(OnColorChangedEventListener eventListener) { mListener = eventListener; }
	/* #endregion */

	public ColorPaletteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public ColorPaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ColorPaletteView(Context context) {
		super(context);
	}

	private int[] colors = new int[] {
		0xFFFF0000,
		0xFF00FF00,
		0xFF0000FF
	};

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(colors == null || colors.length == 0) return;
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int bottom = getPaddingBottom();
		float cw = this.getColorWidth();
		// Each strip is as tall as the view minus top and bottom padding.
		int ch = this.getHeight() - top - bottom;
		for(int i = 0, count = colors.length; i < count; ++i) {
			float cleft = left + i * cw;
			float ctop = top;
			float cright = cleft + cw;
			float cbottom = ctop + ch;
			RectF dstRect = new RectF(cleft, ctop, cright, cbottom);
			Rectangle.FillRectangle(canvas, dstRect, colors[i]);

		}
	}

	private float getColorWidth() {
		if(colors == null || colors.length == 0) return 0;
		// Splits the width between the paddings evenly. For example, a 300 px view with no padding
		// and 3 colors gives 100 px strips.
		return (float) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / (float) colors.length;
	}

	/* #region touching */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float xpos = -1;
		// Down, move, cancel and outside are consumed so the view keeps receiving the gesture
		// until the finger lifts; other actions go to View.
		final int action = event.getActionMasked();
		switch(action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			return true;
		case MotionEvent.ACTION_UP:
			// The color is picked when the finger is lifted
			if(colors != null && colors.length != 0) {
				xpos = event.getX();
				float colorWidth = this.getColorWidth();
				// With 100 px strips and 10 px left padding, x = 215 gives 205 / 100, which
				// truncates to index 2.
				int colorIndex = (int) ((xpos - this.getPaddingLeft()) / colorWidth);
				// The index is passed through MyMath.Clamp with the bounds 0 and the last index
				// before it reaches the listener.
				colorIndex = MyMath.Clamp(colorIndex, 0, colors.length - 1);
				if(mListener != null) mListener.onEvent(colorIndex);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
	/* #endregion */

	/* #region class attributes */
	public int getColor(int index) {
		// An out-of-range index or a missing array gives 0 instead of throwing.
		if(colors == null || index < 0 || index >= colors.length) return 0;
		return colors[index];
	}
	public void setColor(int index, int color) {
		// An out-of-range index is ignored without notice.
		if(colors == null || index < 0 || index >= colors.length) return;
		colors[index] = color;
	}

	public int[] getColors() {
		if(colors == null) return null;
		int[] numcolors = new int[colors.length];
		for(int i = 0; i < colors.length; ++i) numcolors[i] = colors[i];
		return numcolors;
	}
	public void setColors(int[] colors) {
		// A null argument keeps the current colors. An empty array is accepted, after which
		// nothing is drawn and touches report nothing.
		if(colors == null) return;
		this.colors = new int[colors.length];
		for(int i = 0; i < colors.length; ++i) this.colors[i] = colors[i];
	}
	/* #endregion */
}
