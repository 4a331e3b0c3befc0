/*
 * A dialog-style activity that lets the user pick a color and returns it to the caller. The picker
 * starts at the int extra COLOR, or opaque red when the extra is absent. button1 finishes with
 * RESULT_OK, carrying COLOR and PIPETTE set to "NO", and the cancel handler finishes with
 * RESULT_CANCELED. The black, white and swatch handlers only move the picker, so nothing is
 * returned until button1 is pressed.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerActivity extends AppCompatActivity {

	private boolean updating;

	public Button button;
	public ColorPicker colorPicker;
	public SVBar svBar;
	public OpacityBar opacityBar;
	ColorPickerView picker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the window do not close it, so a result comes only from a button.
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_color_picker);

		// Show the picker as a small dialog near the bottom of the screen
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// With bottom gravity, y is measured from the bottom edge, so the window sits 140 px above
		// it.
		params.y = 140;
		window.setAttributes(params);

		button=findViewById(R.id.button1);
		picker =findViewById(R.id.colorPicker);
		picker.setColor(getIntent().getIntExtra("COLOR", 0xffff0000));
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i=new Intent();
				i.putExtra("PIPETTE","NO");
				i.putExtra("COLOR", picker.getColor());
				setResult(RESULT_OK,i);
				finish();
			}
		});
	}

	public void onBlackClicked(View v) {colorChanged(Color.BLACK, true);}
	public void onWhiteClicked(View v) {colorChanged(Color.WHITE, true);}
	private void colorChanged() {updating=false;}

	/**
	 * Sets updating and, when changePicker is true, moves the picker to the color; every caller
	 * here passes true.
	 */
	private void colorChanged(int color, boolean changePicker) {
		this.updating = true;
		if (changePicker)
			picker.setColor(color);
	}

	public void onColorClicked(View v) {
		// The clicked swatch's background must be a ColorDrawable, and its color becomes the new
		// pick.
		ColorDrawable color = (ColorDrawable)v.getBackground();
		colorChanged(color.getColor(), true);
	}

	public void onCancelClicked(View v) {
		// The caller receives no color.
		setResult(RESULT_CANCELED);
    	finish();
	}

	public void onOkClicked(View v) {}

	private void setColor(int buttonId, int color) {
		findViewById(buttonId).setBackgroundColor(color);
	}
}
