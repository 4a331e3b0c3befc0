/*
 * A horizontal row with a seek bar, then a minus button and a plus button. The buttons nudge the
 * bar's progress, and the public methods pass through to the inner seek bar. Both click handlers
 * share the step fields plus and min. When the range is above 20, each repeated press of the same
 * button raises its step by one, up to 5, and resets the other button's step to 1. On smaller
 * ranges both steps stay at 1.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ButtonSeekBar extends LinearLayout {

	private SeekBar seekbar;
	private Button btnMinus;
	private Button btnPlus;
	private int plus=1;
	private int min=1;
	private int progress=0;
	String postfix = "";
	
	private static final float BUTTON_SIZE_DP = 32; // Buttons are square and have the same size for both the plus and minus button

	/**
	 * Scales by the screen density; at density 2.0, 32 dp becomes 64 px.
	 */
	private float dpToPx(float dp) {
		float px = getResources().getDisplayMetrics().density * dp;
		return px;
	}
	
	public ButtonSeekBar(Context context) {
		this(context, null);
	}
	
	public ButtonSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		final int dimensionInPx = (int)dpToPx(BUTTON_SIZE_DP);
		
		seekbar = new SeekBar(context);
		seekbar.getProgressDrawable().setColorFilter(Color.parseColor("#656666"), PorterDuff.Mode.SRC_IN);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			seekbar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);	
		}
		// Weights 0.92, 0.04 and 0.04 give most of the spare width to the bar, while the buttons
		// keep their fixed square size.
		addView(seekbar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.92f));
		btnMinus = new Button(context);
		addView(btnMinus, new LayoutParams(dimensionInPx, dimensionInPx, 0.04f));
		btnMinus.setText("-");
		btnMinus.setPadding(0, 0, 0, 0);
		btnMinus.setBackgroundColor(0x00000000);
		btnPlus = new Button(context);
		addView(btnPlus, new LayoutParams(dimensionInPx, dimensionInPx, 0.04f));
		btnPlus.setText("+");
		btnPlus.setPadding(0, 0, 0, 0);
		btnPlus.setBackgroundColor(0x00000000);
		// Starts with the range 0 to 100. setMax changes the range, and with it whether steps
		// speed up.
		seekbar.setMax(100);
		// Repeated clicks on the same button speed up the step (up to 5) on larger ranges
		btnPlus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progress=seekbar.getProgress();
				// The step is applied before it grows. With max 100, repeated presses add 1, 2, 3,
				// 4, 5, 5, and so on, and SeekBar clamps the result to its range.
				seekbar.setProgress(progress+plus);
				if(seekbar.getMax()>20)
				{
					if(plus<5)
						plus=plus+1;
					min=1;
				}
				else
					min=plus=1;
			}
		});
		btnMinus.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progress=seekbar.getProgress();
				// Mirrors the plus handler: the current min is subtracted, then min grows while
				// plus resets to 1.
				seekbar.setProgress(progress-min);
				if(seekbar.getMax()>20)
				{
					if(min<5)
						min=min+1;
					plus=1;
				}
				else
					min=plus=1;
			}
		});
	}

	public int getMax() {
		return seekbar.getMax();
	}
	
	public int getProgress() {
		return seekbar.getProgress();
	}

	public void setButtonLabel(String plusLabel, String minusLabel) {
		btnPlus.setText(plusLabel);
		btnMinus.setText(minusLabel);
	}

	public void setMax(int max) {
		seekbar.setMax(max);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		seekbar.setOnSeekBarChangeListener(listener);
	}

	public void setPostfixText(String text) {
		postfix = text;
	}

	/**
	 * Also stores the value in the progress field, which either button overwrites on its next
	 * press.
	 */
	public void setProgress(int progress) {
		this.progress=progress;
		seekbar.setProgress(progress);
	}
}
