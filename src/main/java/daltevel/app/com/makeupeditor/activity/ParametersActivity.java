/*
 * Shows a screen anchored to the bottom of the window where the user edits one filter's
 * parameters, then returns them to the caller as a serialized string. onCreate binds fixed pools
 * of widgets. setParameters then rebuilds the Filter from the "EFFECT_TYPE" and "PARAMETERS"
 * extras and packs its visible color, bool and int parameters into the first slots of each pool.
 * colorTable, boolTable and intTable record which parameter index each slot holds, while list and
 * string parameters use their own index as the slot. SetValues pushes filter values back into the
 * widgets after a random or reset action. onOkClicked reads the widgets back through the same
 * tables and returns filter.getParameters(); pipette, Warhol colors and cancel end the screen with
 * their own results.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;

public class ParametersActivity extends AppCompatActivity
{
	/**
	 * Request codes that let onActivityResult tell a single color button's picker apart from a
	 * palette entry's picker.
	 */
	private static final int REQUEST_COLOR = 1;
	private static final int REQUEST_COLORPICKER = 2;

	/**
	 * Outer-instance reference used by ColorPaletteListener, where a bare this would be the
	 * listener, as the Intent context.
	 */
	ParametersActivity self = this;

	private Filter filter = null;
	/**
	 * Raw comma-separated parameter string from the caller; its second field, when present, is
	 * parsed as the filter's extraInfo.
	 */
	private String parameters = "";
	/**
	 * Index carried from launching a picker to its result, with a different meaning per path: a
	 * slot number from onColorClicked, a palette position from ColorPaletteListener, a parameter
	 * index from onPipetteClicked. It is -1 when nothing matched.
	 */
	private int colorIndex = -1;

	/**
	 * Int widgets are addressed by slot, not by parameter index. intTable maps each slot to its
	 * intPar index, with -1 marking the first unused slot. name, unit and min cache per-slot
	 * values so the seek bar listeners can format labels without touching the filter.
	 */
	private final int MAX_INT = 5;
	private int[] intTable = new int[MAX_INT];
	private String[] name = new String[MAX_INT];
	private String[] unit = new String[MAX_INT];
	private int[] min = new int[MAX_INT];
	private TextView[] textViewInt = new TextView[MAX_INT];
	private ButtonSeekBar seekBarInt[] = new ButtonSeekBar[MAX_INT];
	private Spinner[] spinnerInt = new Spinner[MAX_INT - 1];

	private final int MAX_BOOL = 5;
	/**
	 * Maps each checkbox slot to its boolPar index; -1 marks the end of the used slots.
	 */
	private int[] boolTable = new int[MAX_BOOL];
	private CheckBox[] checkBoxBool = new CheckBox[MAX_BOOL];

	private ColorPaletteView colorPalette = null;

	private final int MAX_COLOR = 5;
	/**
	 * Maps each color button slot to its colorPar index; -1 marks the end of the used slots.
	 */
	private int[] colorTable = new int[MAX_COLOR];
	private TextView[] textViewColor = new TextView[MAX_COLOR];
	private CircularButton[] buttonColor = new CircularButton[MAX_COLOR];

	private final int MAX_LIST = 2;
	/**
	 * List rows are not packed: row i always shows listPar[i].
	 */
	private TextView[] textViewList = new TextView[MAX_LIST];
	private Spinner[] spinnerList = new Spinner[MAX_LIST];

	private final int MAX_STRING = 1;
	private EditText[] editTextString = new EditText[MAX_STRING];

	private boolean blackPictures = true;
	private Shape shape = null;
	private SpeechBubble speechBubble = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this call has to stay above
		// it.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside do not close the screen, so a result is only set through the buttons.
		this.setFinishOnTouchOutside(false);
		setContentView(R.layout.activity_parameters);

			// Widget arrays must be filled before setParameters writes names and values into them.
			initializeVariables();
			setParameters();
		
		// Runs after the content is set, making the window full width and only as tall as its
		// content, pinned to the bottom with a y offset of 140 from that edge.
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.y = 140;
		window.setAttributes(layoutParams);
	}

	private void initializeVariables()
	{
		// Slot i is bound to the view whose id ends in i + 1; the same numbering holds for every
		// pool below.
		this.textViewInt[0] = findViewById(R.id.textviewint1);
		this.textViewInt[1] = findViewById(R.id.textviewint2);
		this.textViewInt[2] = findViewById(R.id.textviewint3);
		this.textViewInt[3] = findViewById(R.id.textviewint4);
		this.textViewInt[4] = findViewById(R.id.textviewint5);

		this.seekBarInt[0] = findViewById(R.id.seekbar1);
		this.seekBarInt[1] = findViewById(R.id.seekbar2);
		this.seekBarInt[2] = findViewById(R.id.seekbar3);
		this.seekBarInt[3] = findViewById(R.id.seekbar4);
		this.seekBarInt[4] = findViewById(R.id.seekbar5);

		this.colorPalette = findViewById(R.id.colorpalette1);

		this.textViewColor[0] = findViewById(R.id.textviewcolor1);
		this.textViewColor[1] = findViewById(R.id.textviewcolor2);
		this.textViewColor[2] = findViewById(R.id.textviewcolor3);
		this.textViewColor[3] = findViewById(R.id.textviewcolor4);
		this.textViewColor[4] = findViewById(R.id.textviewcolor5);

		this.buttonColor[0] = findViewById(R.id.buttoncolor1);
		this.buttonColor[1] = findViewById(R.id.buttoncolor2);
		this.buttonColor[2] = findViewById(R.id.buttoncolor3);
		this.buttonColor[3] = findViewById(R.id.buttoncolor4);
		this.buttonColor[4] = findViewById(R.id.buttoncolor5);

		this.checkBoxBool[0] = findViewById(R.id.checkboxbool1);
		this.checkBoxBool[1] = findViewById(R.id.checkboxbool2);
		this.checkBoxBool[2] = findViewById(R.id.checkboxbool3);
		this.checkBoxBool[3] = findViewById(R.id.checkboxbool4);
		this.checkBoxBool[4] = findViewById(R.id.checkboxbool5);

		this.textViewList[0] = findViewById(R.id.textviewlist1);
		this.textViewList[1] = findViewById(R.id.textviewlist2);

		this.spinnerList[0] = findViewById(R.id.spinner1);
		this.spinnerList[1] = findViewById(R.id.spinner2);

		this.editTextString[0] = findViewById(R.id.edittextstring1);
	}

	private void setParameters()
	{ 
		// Without extras, filter stays null: OK then returns RESULT_CANCELED, and random, reset
		// and tip do nothing.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			Filter.EffectType effectType = (Filter.EffectType)extras.getSerializable("EFFECT_TYPE");
			this.parameters = extras.getString("PARAMETERS");
			int extraInfo = 0;
			// For example, "5,2,80" gives extraInfo 2; a string with a single field leaves
			// extraInfo at 0.
			String[] values = parameters.split(",");
			if (values.length >= 2)
				extraInfo = Integer.parseInt(values[1]);
			
			// Builds a default filter for the effect type, then overwrites its values from the
			// caller's string.
			getFilter(effectType, extraInfo);
			if (this.filter != null)
			{
				this.filter.setParameters(parameters);

				Log.e("this.filter2.getName():", this.filter.getName() + "");

				// Warhol filters swap the tip button for the colors button; other filters show the
				// tip button only when a tip exists.
				if (this.filter.isWarholFilter()) {
					findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
					findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
				} else {
					findViewById(R.id.buttoncolors).setVisibility(View.GONE);
					findViewById(R.id.buttonfiltertip).setVisibility(this.filter.hasTip() ? View.VISIBLE : View.GONE);
				}

				// A negative categoryIndex hides the path list row. Otherwise the helper object is
				// chosen by filter kind, and some clip-art-like types rewrite effectType to
				// ClipArt1 for the checks further down.
				if (this.filter.categoryIndex < 0)
					findViewById(R.id.linearlayoutpathlist1).setVisibility(View.GONE);
				else
				{
					if (this.filter.isClipArt() || this.filter.isSpeechBubble() || this.filter.isShape())
						this.blackPictures = false;
					else
						blackPictures = true;

					if (this.filter.isShape() || this.filter.effectType == Filter.EffectType.ShapeCutout) {
						this.shape = new Shape(Filter.EffectType.Shape1, null);
					} else if (this.filter.isSpeechBubble()) {
						this.speechBubble = new SpeechBubble(this, Filter.EffectType.SpeechBubble, null);
					} else if (effectType == Filter.EffectType.ToolsMagicPen || effectType == Filter.EffectType.ClipArtBackground || effectType == Filter.EffectType.ClipArt2 || effectType == Filter.EffectType.ValentineStripes) {
						effectType = Filter.EffectType.ClipArt1;
					}
				}

				// The palette row appears only for a non-empty palette that is not hidden; each
				// entry then opens the picker through ColorPaletteListener.
				if (this.colorPalette != null)
				{
					if (this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette)
					{
						this.colorPalette.setColors(this.filter.getColorPalette(-1));
						this.colorPalette.setVisibility(View.VISIBLE);
						this.colorPalette.setOnColorChangedEventListener(new ColorPaletteListener());
					}
					else
						colorPalette.setVisibility(View.GONE);
				}

				// slot counts the visible color parameters found so far, starting at -1 so the first
				// one lands in slot 0. Hidden or null entries are skipped, and scanning stops once
				// all MAX_COLOR slots are filled.
				int slot = -1;
				// Scans the first ten colorPar entries, so that array must hold at least ten.
				for(int i = 0; i < 10; i++)
				{
					ColorParameter color = filter.colorPar[i];
					if (color != null && !color.hide)
					{
						slot++;
						if (slot >= MAX_COLOR) break;
						this.colorTable[slot] = i;
						this.textViewColor[slot].setText(color.getName());
						// A stored value of exactly 7722014 is displayed with a fixed color
						// instead of itself; any other value is displayed as stored.
						if (color.getValue() == 7722014){
							this.buttonColor[slot].setButtonColor(0xFF006DFF);//blue color
						}else{
							this.buttonColor[slot].setButtonColor(color.getValue());
						}

						Log.e("buttonColor:" + slot, color.getValue() + "");
					}
				}

				// Slots left unfilled get -1 in colorTable, which is the stop marker for every
				// later loop over colorTable, and their rows are hidden. With no visible color
				// parameter, slot stays -1 and all five rows go.
				for(int i = slot + 1; i < MAX_COLOR; i++){
					colorTable[i] = -1;
                    if (i == 0){
                        findViewById(R.id.linearlayoutcolorpar1).setVisibility(View.GONE);
                    }else if(i == 1){
                        findViewById(R.id.linearlayoutcolorpar2).setVisibility(View.GONE);
                    }else if(i == 2){
                        findViewById(R.id.linearlayoutcolorpar3).setVisibility(View.GONE);
                    }else if(i == 3){
                        findViewById(R.id.linearlayoutcolorpar4).setVisibility(View.GONE);
                    }else if(i == 4){
                        findViewById(R.id.linearlayoutcolorpar5).setVisibility(View.GONE);
                    }
                }

				slot = -1;
				// Same packing as the colors, over the first twenty boolPar entries.
				for(int i = 0; i < 20; i++)
				{
					BoolParameter bool = filter.boolPar[i];
					if (bool != null && !bool.hide)
					{
						slot++;
						if (slot >= MAX_BOOL) break;
						this.boolTable[slot] = i;
						this.checkBoxBool[slot].setText(bool.getName());
						this.checkBoxBool[slot].setChecked(bool.value);
					}
				}
				for(int i = slot + 1; i < MAX_BOOL; i++){
					boolTable[i] = -1;
                    if (i == 0){
                        findViewById(R.id.linearlayoutboolpar1).setVisibility(View.GONE);
                    }else if(i == 1){
                        findViewById(R.id.linearlayoutboolpar2).setVisibility(View.GONE);
                    }else if(i == 2){
                        findViewById(R.id.linearlayoutboolpar3).setVisibility(View.GONE);
                    }else if(i == 3){
                        findViewById(R.id.linearlayoutboolpar4).setVisibility(View.GONE);
                    }else if(i == 4){
                        findViewById(R.id.linearlayoutboolpar5).setVisibility(View.GONE);
                    }
                }

				// Hiding is per index here: if listPar[0] is hidden, row 1 is removed, yet
				// listPar[1] still uses row 2.
				for(int i = 0; i < MAX_LIST; i++)
				{
					ListParameter list = this.filter.listPar[i];
					if (list != null && !list.hide)
					{
						// Fills the slot's spinner from list.values, passing the current value and
						// the font flag to the helper.
						SpinnerHelper.PopulateSpinner(this, this.spinnerList[i], list.getValue(), list.values, list.isFont);
						this.textViewList[i].setText(list.getName());
					}
					else
					{
						// Hide the spinner that is not used
						if (i == 0)
							findViewById(R.id.linearlayoutlistpar1).setVisibility(View.GONE);
							else if(i == 1)
							findViewById(R.id.linearlayoutlistpar2).setVisibility(View.GONE);
					}
				}
				
				// A string equal to the default comic text is shown as an empty box. On OK,
				// whatever the box holds is stored, even if empty.
				for(int i = 0; i < MAX_STRING; i++){
					StringParameter stringPar = this.filter.stringPar[i];
					if (stringPar != null && !stringPar.hide){
						String text = this.filter.stringPar[i].getValue();
					if (text.equals(SpeechBubble.defaultComicText))
							text = "";
						this.editTextString[i].setText(text);
					}else{
                    if (i == 0) {
                        findViewById(R.id.linearlayoutstringpar1).setVisibility(View.GONE);
                    }
                }
			}	

				slot = -1;
				// Same packing over twenty intPar entries; each used slot also caches its name,
				// unit and minimum.
				for(int i = 0; i < 20; i++)
				{
					IntParameter intPar = filter.intPar[i];
					if (intPar != null && !intPar.hide)
					{
						slot++;
						if (slot >= MAX_INT) break;
						this.intTable[slot] = i;
						
						this.name[slot] = intPar.getName();
						this.unit[slot] = intPar.getUnit();
						this.min[slot] = intPar.getMin();

						// Example: min 10, max 50, value 30 gives a bar maximum of 40 and progress
						// 20. The listener then shows 10 + 20 = 30.
						int val = intPar.getValue();
						Log.e("**************val:**************",val+"");

						this.textViewInt[slot].setText(this.name[slot] + ": " + val + this.unit[slot]);

						// The visible slots are packed in order, so slot maps back to parameter
						// index intTable[slot]; the bar's progress runs from 0 to max minus min, and
						// min is added back when reading it.
						this.seekBarInt[slot].setMax(intPar.getMax() - this.min[slot]);
						this.seekBarInt[slot].setProgress(val - this.min[slot]);

						if(slot ==0){
							// Holga filters show the absolute value on a range shifted by 100
							if(effectType == Filter.EffectType.Holga1Left){
								// The square root of the square is the absolute value. Example:
								// min -100, max 0, value -30 gives absValue 30 and min[0] = 0, a
								// bar maximum of 0 - 0 + 100 = 100, and progress |30 - 0| = 30.
								int absValue = (int) Math.sqrt(intPar.getValue()*intPar.getValue());
								this.textViewInt[slot].setText(this.name[slot] + ": " + absValue + this.unit[slot]);
								this.min[slot] = intPar.getMin()+100;
								this.seekBarInt[slot].setMax(intPar.getMax() - this.min[slot]+100);
								int progress = (int) Math.sqrt((absValue-this.min[slot])*(absValue-this.min[slot]));
								Log.e("Progressssss........:",""+progress);
								this.seekBarInt[slot].setProgress(progress);
							}else{
								if(effectType == Filter.EffectType.Holga2Left){
									// Holga2Left gets the same shifted display as Holga1Left, and
									// onOkClicked negates its value too.
									int absValue = (int) Math.sqrt(intPar.getValue()*intPar.getValue());
									this.textViewInt[slot].setText(this.name[slot] + ": " + absValue + this.unit[slot]);
									this.min[slot] = intPar.getMin()+100;
									this.seekBarInt[slot].setMax(intPar.getMax() - this.min[slot]+100);
									int progress = (int) Math.sqrt((absValue-this.min[slot])*(absValue-this.min[slot]));
									Log.e("Progressssss........:",""+progress);
									this.seekBarInt[slot].setProgress(progress);
								}else{
									this.seekBarInt[slot].setMax(intPar.getMax() - this.min[slot]);
									this.seekBarInt[slot].setProgress(val - this.min[slot]);
								}
							}
							// Each slot gets its own listener class, because each one reads a
							// fixed slot of textViewInt, name, min and unit.
							seekBarInt[slot].setOnSeekBarChangeListener(new SeekBarListener0());
						}else
							if(slot ==1){
								seekBarInt[slot].setOnSeekBarChangeListener(new SeekBarListener1());
							}else
								if(slot == 2){
									seekBarInt[slot].setOnSeekBarChangeListener(new SeekBarListener2());
								}else
									if(slot == 3){
										seekBarInt[slot].setOnSeekBarChangeListener(new SeekBarListener3());
									}else
										if(slot == 4){
											seekBarInt[slot].setOnSeekBarChangeListener(new SeekBarListener4());
										}
					}
				}
				// Marks every slot after the last used one with -1 and removes its row; with no
				// visible int parameters, all five rows go.
				for(int i = slot + 1; i < MAX_INT; i++){
					intTable[i] = -1;
                    if (i == 0){
                        findViewById(R.id.linearlayoutintpar1).setVisibility(View.GONE);
                    }else if(i == 1){
                        findViewById(R.id.linearlayoutintpar2).setVisibility(View.GONE);
                    }else if(i == 2){
                        findViewById(R.id.linearlayoutintpar3).setVisibility(View.GONE);
                    }else if(i == 3){
                        findViewById(R.id.linearlayoutintpar4).setVisibility(View.GONE);
                    }else if(i == 4){
                        findViewById(R.id.linearlayoutintpar5).setVisibility(View.GONE);
                    }
                }
			}
			// The first RoundCorner call applies the current values at once and closes
			if(effectType == Filter.EffectType.RoundCorner && Globals.isFirstTime){
				// Clearing the shared flag first means only one RoundCorner opening takes this
				// shortcut; later openings show the screen normally.
				Globals.isFirstTime = false;

				try {

					// Makes MainActivity's static random button and scroll layout visible again,
					// as onOkClicked does.
					MainActivity.buttonRandom.setVisibility(View.VISIBLE);
					MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);


					if (this.filter == null) {
						setResult(RESULT_CANCELED);
						finish();
					} else {
						if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
							this.filter.setColorPalette(this.colorPalette.getColors());
						}

						// This block writes the widgets back exactly as onOkClicked does, except
						// that no Holga negation is applied.
						for (int i = 0; i < MAX_COLOR; i++) {
							int j = colorTable[i];
							if (j == -1) break;
							ColorParameter par = filter.colorPar[j];
							if (par != null && !par.hide && buttonColor[i] != null)
								par.setValue(buttonColor[i].getButtonColor());
						}
						for (int i = 0; i < MAX_BOOL; i++) {
							int j = boolTable[i];
							if (j == -1) break;
							BoolParameter par = filter.boolPar[j];
							if (par != null && !par.hide && this.checkBoxBool[i] != null)
								par.value = this.checkBoxBool[i].isChecked();
						}
						for (int i = 0; i < MAX_STRING; i++) {
							StringParameter par = filter.stringPar[i];
							if (par != null && !par.hide && this.editTextString[i] != null)
								par.setValue(this.editTextString[i].getText().toString());
						}
						for (int i = 0; i < MAX_INT; i++) {
							int j = intTable[i];
							if (j == -1) break;
							IntParameter par = filter.intPar[j];
							if (par != null && !par.hide && seekBarInt[i] != null)
								par.setValue(this.min[i] + this.seekBarInt[i].getProgress());
						}
						for (int i = 0; i < MAX_LIST; i++) {
							// The list at categoryIndex is never written from its spinner, so it
							// keeps the value parsed from the caller's string.
							if (i != this.filter.categoryIndex) {
								ListParameter par = filter.listPar[i];
								if (par != null && !par.hide && this.spinnerList[i] != null)
									par.setValue(this.spinnerList[i].getSelectedItemPosition());
							}
						}
						Log.e(" this.seekBarInt[3]:", "" + seekBarInt[3].getProgress());
						Log.e(" this.seekBarInt[4]:", "" + seekBarInt[4].getProgress());
						Intent intent = new Intent();
						intent.putExtra("PARAMETERS", this.filter.getParameters());
						setResult(RESULT_OK, intent);
						finish();
					}
				}catch (Exception e){
					Log.e("Erorrrrrr11111:",""+e.toString());
				}
				Log.e(" this.seekBarInt[4]:", "" + seekBarInt[4].getProgress());
				setResult(RESULT_CANCELED);
				finish();
			}


			if(this.filter != null && this.filter.getName().equals("Posterize")){
			}
		}
	}

	/**
	 * Refreshes the widgets from the current filter through the slot tables built by
	 * setParameters. It neither rebuilds the tables nor changes which rows are visible, so the
	 * filter must keep the same parameter layout.
	 */
	private void SetValues()
	{
		if (this.filter != null)
		{
			if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette)
			{
				// The palette view is redrawn explicitly after its colors are replaced.
				colorPalette.setColors(this.filter.getColorPalette(-1));
				colorPalette.invalidate();
			}
			for(int i = 0; i < MAX_COLOR; i++)
			{
				int j = colorTable[i];
				if (j == -1) break;
				ColorParameter par = filter.colorPar[j];
				if (par != null && this.buttonColor[i] != null)
					this.buttonColor[i].setButtonColor(par.getValue());
			}
			for(int i = 0; i < MAX_BOOL; i++)
			{
				int j = boolTable[i];
				if (j == -1) break;
				BoolParameter par = this.filter.boolPar[j];
				if (par != null && this.checkBoxBool[i] != null)
					this.checkBoxBool[i].setChecked(par.value);
			}
			for(int i = 0; i < MAX_STRING; i++)
			{
				StringParameter par = filter.stringPar[i];
				if (par != null && this.editTextString[i] != null)
				{
					String text = this.filter.stringPar[i].getValue();
					if (text.equals(SpeechBubble.defaultComicText))
						text = "";
					this.editTextString[i].setText(text);
				}
			}
			for(int i = 0; i < MAX_INT; i++)
			{
				int j = intTable[i];
				if (j == -1) break;
				IntParameter par = filter.intPar[j];
				
				if (par != null && this.textViewInt[i] != null && this.seekBarInt[i] != null)
				{
					this.name[i] = par.getName();
					this.unit[i] = par.getUnit();
					this.min[i] = par.getMin();
					
					int val = par.getValue();
					// For the left Holga effects, the shift shows as its absolute value on the range
					// shifted by 100, as setParameters maps it.
					if((this.filter.effectType == Filter.EffectType.Holga1Left || this.filter.effectType == Filter.EffectType.Holga2Left) && i == 0){
						// Example: value -30 with min -100 gives val 30, min[0] = 0 and progress
						// 30, matching the mapping in setParameters.
						val = Math.abs(val);
						this.min[i] = par.getMin()+100;
					}
					this.textViewInt[i].setText(this.name[i] + " " + val + this.unit[i]);
					this.seekBarInt[i].setProgress(val - this.min[i]);
				}
			}
			for(int i = 0; i < MAX_LIST; i++)
			{
				ListParameter par = this.filter.listPar[i];
				// Only the hide flag is checked here, so a visible list at categoryIndex is also
				// reselected.
				if (par != null && !par.hide && this.spinnerList[i] != null)
					this.spinnerList[i].setSelection(par.getValue());
			}
		}
	}

	/**
	 * Randomizes the filter's values in place, then shows them through SetValues.
	 */
	public void onRandomClicked(View v)
	{
		if (this.filter != null)
		{
			this.filter.RandomValues(false);
			SetValues();
		}
	}

	/**
	 * Replaces the filter with a fresh default for the same effect type and extraInfo. The
	 * caller's parameter string is not applied again, so both it and the user's edits are dropped.
	 */
	public void onResetClicked(View v)
	{
		if (this.filter != null)
		{
			getFilter(this.filter.effectType, this.filter.extraInfo);
			SetValues();
		}
	}

	private void getFilter(Filter.EffectType filterType, int extraInfo)
	{
		// Every caller goes through here, so this.filter is always a new object afterwards, and
		// the previous one is no longer referenced.
		this.filter = Filter.GetFilter(this, filterType, extraInfo, null);
	}
	
	public void onPipetteClicked(View v)
	{
		// Pipette: let the caller pick the color
		int id = v.getId();
		// colorIndex is set to the parameter index taken from colorTable, not to the slot number,
		// since the caller fills that color parameter.
		this.colorIndex = -1;
		if (id == R.id.buttonpipette1)
			this.colorIndex = this.colorTable[0];
		else if (id == R.id.buttonpipette2)
			this.colorIndex = this.colorTable[1];
		else if (id == R.id.buttonpipette3)
			this.colorIndex = this.colorTable[2];
		else if (id == R.id.buttonpipette4)
			this.colorIndex = this.colorTable[3];
		else if (id == R.id.buttonpipette5)
			this.colorIndex = this.colorTable[4];

		// An empty slot maps to -1 in colorTable, so its pipette button does nothing.
		if (this.colorIndex >= 0 && this.filter != null && this.filter.colorPar[this.colorIndex] != null)
			handlePipette(false);
	}

	/**
	 * Unlike the pipette, colorIndex here is the slot number 0 to 4, which indexes buttonColor
	 * directly.
	 */
	public void onColorClicked(View v)
	{	
		int id = v.getId();
		this.colorIndex = -1;
		if (id == R.id.textviewcolor1 || id == R.id.buttoncolor1)
			this.colorIndex = 0;
		else if (id == R.id.textviewcolor2 || id == R.id.buttoncolor2)
			this.colorIndex = 1;
		else if (id == R.id.textviewcolor3 || id == R.id.buttoncolor3)
			this.colorIndex = 2;
		else if (id == R.id.textviewcolor4 || id == R.id.buttoncolor4)
			this.colorIndex = 3;
		else if (id == R.id.textviewcolor5 || id == R.id.buttoncolor5)
			this.colorIndex = 4;

		// The picker starts from the button's current color, and the result comes back as
		// REQUEST_COLOR.
		if (this.colorIndex >= 0 && this.buttonColor[this.colorIndex] != null) {
				Intent intent = new Intent(this, ColorPickerActivity.class);
				intent.putExtra("COLOR", buttonColor[this.colorIndex].getButtonColor());
				startActivityForResult(intent, REQUEST_COLOR);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK && data != null)
		{
			// The pipette extra decides between ending with a pipette request and applying the
			// returned COLOR extra.
			String pipette = data.getStringExtra("PIPETTE");
			if (requestCode == REQUEST_COLOR && this.colorIndex >= 0 && this.colorIndex < this.buttonColor.length)
			{
				if (pipette.equals("YES"))
					handlePipette(false);
				else
					this.buttonColor[this.colorIndex].setButtonColor(data.getIntExtra("COLOR", this.buttonColor[this.colorIndex].getButtonColor()));
			}
			else if (requestCode == REQUEST_COLORPICKER && this.colorPalette != null)
			{
				if (pipette.equals("YES"))
					handlePipette(true);
				else
				{
					// colorIndex here is the palette position stored by ColorPaletteListener; a
					// missing COLOR extra keeps that entry unchanged.
					this.colorPalette.setColor(this.colorIndex, data.getIntExtra("COLOR", this.colorPalette.getColor(this.colorIndex)));
					this.colorPalette.invalidate();
				}
			}
		}
		}catch (Exception e){
			Log.e("Erorrrrrr:",""+e.toString());
		}
	}
	
	/**
	 * Ends the screen with "PIPETTE" in place of a parameter string, plus COLOR_INDEX and
	 * IS_PALETTE, so the caller knows which color it should fill.
	 */
	private void handlePipette(boolean isPalette)
	{
			Intent intent = new Intent();
			intent.putExtra("PARAMETERS", "PIPETTE");
			intent.putExtra("COLOR_INDEX", this.colorIndex);
			intent.putExtra("IS_PALETTE", isPalette);
			setResult(RESULT_OK, intent);
			finish();
	}

	/**
	 * Ends the screen with the "WARHOL_COLORS" marker instead of a parameter string; the widgets
	 * are not read.
	 */
	public void onColorsClicked(View button) {
		Intent intent = new Intent();
		intent.putExtra("PARAMETERS", "WARHOL_COLORS");
		setResult(RESULT_OK, intent);
		finish();
	}

	public void onTipClicked(View v)
	{
		// Shows the filter's tip in a dialog titled with the filter's name.
		if (this.filter != null && this.filter.hasTip())
			displayInfoBox(getResources(), this.filter.getName(), this.filter.tip, null);
	}

	/**
	 * Falls back to the app's info icon when no icon is given.
	 */
	public void displayInfoBox(Resources resources, String title, String message, Drawable icon)
	{
		// Display information box
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (icon == null)
			builder.setIcon(resources.getDrawable(R.drawable.info_icon));
		else
			builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new InfoBoxClickListener());
		AlertDialog infoBox = builder.create();
		infoBox.show();
	}

	/**
	 * The positive button needs a listener object; the dialog closes on its own when the button is
	 * pressed.
	 */
	class InfoBoxClickListener implements DialogInterface.OnClickListener
	{
		public void onClick(DialogInterface diaInterface, int whichButton)
		{
			// Nothing
		}
	}
	
	public void onCancelClicked(View v)
	{
		// RESULT_CANCELED is returned with no data.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	public void onOkClicked(View v)
	
	{
		// Writes back in this order: palette, colors, bools, strings, ints, lists, then the
		// serialized parameters. Any exception on the way returns RESULT_CANCELED instead.
		try {


			// Touches MainActivity's static views before the null check, so they are shown even
			// when the result is a cancel.
			MainActivity.buttonRandom.setVisibility(View.VISIBLE);
			MainActivity.scrollviewLayout.setVisibility(View.VISIBLE);


			if (this.filter == null) {
				setResult(RESULT_CANCELED);
				finish();
			} else {
				if (this.colorPalette != null && this.filter.colorPalette != null && this.filter.colorPalette.length > 0 && !this.filter.hidePalette) {
					this.filter.setColorPalette(this.colorPalette.getColors());
				}

				for (int i = 0; i < MAX_COLOR; i++) {
					int j = colorTable[i];
					if (j == -1) break;
					ColorParameter par = filter.colorPar[j];
					if (par != null && !par.hide && buttonColor[i] != null)
						par.setValue(buttonColor[i].getButtonColor());
				}
				for (int i = 0; i < MAX_BOOL; i++) {
					int j = boolTable[i];
					if (j == -1) break;
					BoolParameter par = filter.boolPar[j];
					if (par != null && !par.hide && this.checkBoxBool[i] != null)
						par.value = this.checkBoxBool[i].isChecked();
				}
				for (int i = 0; i < MAX_STRING; i++) {
					StringParameter par = filter.stringPar[i];
					if (par != null && !par.hide && this.editTextString[i] != null)
						par.setValue(this.editTextString[i].getText().toString());
				}
				// Each used slot's value is its minimum plus the bar progress, stored into the
				// parameter index that intTable holds.
				for (int i = 0; i < MAX_INT; i++) {
					int j = intTable[i];
					if (j == -1) break;
					IntParameter par = filter.intPar[j];
					if (par != null && !par.hide && seekBarInt[i] != null)
						if ((filter.effectType == Filter.EffectType.Holga1Left || filter.effectType == Filter.EffectType.Holga2Left) && i == 0)
						{
							// Reverses the absolute-value display for the left Holga effects.
							// Example: min[0] 0 and progress 30 store -30, the value that
							// setParameters started from.
							par.setValue((this.min[i] + this.seekBarInt[i].getProgress()) * -1);
							Log.e("Okkkkkkkkkk:", "" + (this.min[i] + this.seekBarInt[i].getProgress()) * -1);
						} else {
							Log.e("Else:" + i, "" + (this.min[i] + this.seekBarInt[i].getProgress()));
							par.setValue(this.min[i] + this.seekBarInt[i].getProgress());
						}
				}
				for (int i = 0; i < MAX_LIST; i++) {
					// Skips the category list, so its value from the original parameter string
					// survives.
					if (i != this.filter.categoryIndex) {
						ListParameter par = filter.listPar[i];
						if (par != null && !par.hide && this.spinnerList[i] != null)
							par.setValue(this.spinnerList[i].getSelectedItemPosition());
					}
				}
				Intent intent = new Intent();
				intent.putExtra("PARAMETERS", this.filter.getParameters());
				setResult(RESULT_OK, intent);
				finish();
			}
		}catch (Exception e){
				Log.e("Erorrrrrr11111:",""+e.toString());
				setResult(RESULT_CANCELED);
				finish();
			}
	}
	
	/**
	 * Opens the color picker for a tapped palette entry, with the pipette allowed.
	 */
	class ColorPaletteListener implements ColorPaletteView.OnColorChangedEventListener
	{
		public void onEvent(int index)
		{			
			int c = colorPalette.getColor(index);
			// An entry whose color is 0 is ignored, and colorIndex is left unchanged.
			if (c != 0)
			{
				colorIndex = index;
				Intent intent = new Intent(self, ColorPickerActivity.class);
				intent.putExtra("COLOR", c);
				intent.putExtra("HIDE_PIPETTE", false);
				startActivityForResult(intent, REQUEST_COLORPICKER);
			}
		}

	}

	/**
	 * Keeps the slot 0 label in step with the bar. Example: min 10 and progress 20 show "Name: 30"
	 * plus the unit.
	 */
	class SeekBarListener0 implements SeekBar.OnSeekBarChangeListener
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{		
			textViewInt[0].setText(name[0] + ": " + (min[0] + progress) + unit[0]);
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
	}

	/**
	 * Same label update as slot 0, for slot 1.
	 */
	class SeekBarListener1 implements SeekBar.OnSeekBarChangeListener
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{		
			textViewInt[1].setText(name[1] + ": " + (min[1] + progress) + unit[1]);
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
	}

	/**
	 * Same label update as slot 0, for slot 2.
	 */
	class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{		
			textViewInt[2].setText(name[2] + ": " + (min[2] + progress) + unit[2]);
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
	}

	/**
	 * Same label update as slot 0, for slot 3.
	 */
	class SeekBarListener3 implements SeekBar.OnSeekBarChangeListener
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{		
			textViewInt[3].setText(name[3] + ": " + (min[3] + progress) + unit[3]);
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
	}

	/**
	 * Same label update as slot 0, for slot 4.
	 */
	class SeekBarListener4 implements SeekBar.OnSeekBarChangeListener
	{
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{		
			textViewInt[4].setText(name[4] + ": " + (min[4] + progress) + unit[4]);
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {}
		
	}
	
}
