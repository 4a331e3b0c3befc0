/*
 * The main photo-editing screen. The committed picture lives in Globals.srcImg and an uncommitted
 * preview lives in Globals.dstImg; prevImg holds one picture for a single undo or redo step.
 * Tapping an effect tile goes through onFilterClicked, which builds a Filter with Filter.GetFilter
 * and restores that effect's last parameters from filterMap. The effect is then either handed to
 * ToolsView for on-screen placement or run on a background AsyncTask, and replies from other
 * screens come back through onActivityResult. Done moves the result into srcImg, while Cancel and
 * Program.state decide which buttons setButtons shows. A second group of methods fills an
 * in-layout parameter panel from paramsFilter and writes the edited values back on OK.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.Global;
import admin.example.com.blenderphoto.R;
import admin.example.com.blenderphoto.ShareActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import nikunj.paradva.jasonads.ListViewAdapter;
import nikunj.paradva.jasonads.Workbackground;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.crop.CropUtil;
import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Frame;
import daltevel.app.com.makeupeditor.filters.Parameter.BoolParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.IntParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.ListParameter;
import daltevel.app.com.makeupeditor.filters.Parameter.StringParameter;
import daltevel.app.com.makeupeditor.filters.Selection;
import daltevel.app.com.makeupeditor.filters.Shape.Shape;
import daltevel.app.com.makeupeditor.filters.Shape.SpeechBubble;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.filters.Tools.LineBase;
import daltevel.app.com.makeupeditor.util.MyFile;
import daltevel.app.com.makeupeditor.util.MyImage;

public class MainActivity extends AppCompatActivity {
    /**
     * These flags are static, so they outlive this activity instance and are shared by every
     * instance. All three are reset in onDoneClicked, and isTextClicked is set again in
     * onTextClicked.
     */
    public static boolean isTilak=false;
    public static boolean isClipArtClicked=false;
    public static boolean isTextClicked=false;
    public  static RelativeLayout btnBack;
    public  static RelativeLayout btnFileOpen;
    public static CircularButton buttonRandom;
    public static RelativeLayout TopLayout,mainLayout;
    SharedPreferences preferences;
    /**
     * These two values equal REQUEST_OPEN_IMAGE and REQUEST_TAKE_PHOTO. As a result,
     * onActivityResult checks the color branches and the open/photo branches for the same reply
     * code, so changing one of these numbers changes which branches run.
     */
    public static int REQUEST_COLOR=1;
    public static int REQUEST_COLORPICKER=2;
    public static Boolean isRotate = false;
    /**
     * Holds 720 until onCreate overwrites it with the display's pixel width.
     */
    public static int viewWidth = 720;
    /**
     * Used as the Context for Intents and dialogs built inside listeners and inner classes, where
     * "this" would mean the listener.
     */
    MainActivity self;
    /**
     * Request codes for startActivityForResult. onActivityResult tells replies apart only by
     * comparing against these numbers.
     */
    private static final int REQUEST_OPEN_IMAGE = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_PARAMETERS = 3;
    private static final int REQUEST_CROP_IMAGE = 4;
    private static final int REQUEST_FILE_FORMAT = 5;
    private static final int REQUEST_OPEN_FROM_URL = 16;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate when the activity is
     * recreated.
     */
    private static final String STATE_ORGIMG_URI = "ORGIMG_URI";
    private static final String STATE_EFFECTPARAMS = "EFFECTPARAMS";
    private static final String STATE_EFFECTTYPE = "EFFECTTYPE";
    private static final String STATE_DSTIMG_URI = "DSTIMG_URI";
    private static final String STATE_THRESHOLD = "THRESHOLD";
    private static final String STATE_CONTRAST = "CONTRAST";
    private static final String STATE_BUTTONID = "BUTTONID";
    private static final int REQUEST_INSERT_IMAGE = 6;
    private static final int REQUEST_INSERT_PHOTO = 7;
    private static final int REQUEST_WARHOL_COLORS = 8;
    private static final int REQUEST_SELECTION = 9;
    private static final int REQUEST_GRID = 10;
    private static final int REQUEST_PARAMETERS_INSERT_IMAGE = 11;
    private static final int REQUEST_FRAME = 12;
    private static final int REQUEST_PARAMETERS_BUBBLE_TEXT = 13;
    private static final int REQUEST_COLLAGE = 14;
    private static final int REQUEST_OPEN_FIRST_IMAGE = 15;
    /**
     * Buffer size in bytes for both the input and output streams in downloadUrlToStream.
     */
    private static final int IO_BUFFER_SIZE = 8192;
    private CircularButton buttonCancel;
    private CircularButton buttonDone;
    private CircularButton buttonSettings;
    private CircularButton buttonCollage;
    private CircularButton buttonUndo;
    private CircularButton buttonRedo;
    private CircularButton buttonZoomIn;
    private CircularButton buttonZoomOut;
    /**
     * Color swatches of the parameter panel, indexed by panel slot 0 to MAX_COLOR-1 rather than by
     * colorPar index. colorTable maps a slot to its parameter index.
     */
    public static CircularButton[] buttonColor;
    public static LinearLayout LinearLayoutScrollView;

    public static LinearLayout buttonLayout;
    /**
     * Holds the editing state (program.state) and the pipette choice. onCreate gives ToolsView the
     * same object, so a state change made by either side is seen by both.
     */
    private Program program = new Program();
    /**
     * Starts false in the shown code. It chooses between the file-format screen and an info dialog
     * in dispatchFileFormatIntent, and between a direct save and a save of a clone in
     * saveWaterMark.
     */
    private boolean proEdition = false;
    /**
     * Static output format. Save(Context, Bitmap, File) resets it to MyFile.DEFAULT_COMPRESSFORMAT
     * after every write, so a JPEG choice lasts for one save only.
     */
    public static Bitmap.CompressFormat compressFormat;
    /**
     * Remembered while the file-format screen is open, so its reply knows whether to call Save or
     * Share.
     */
    private boolean isSaveIntent;
    /**
     * The effect currently being edited, or null when none is active. It is also assigned the
     * FileInsert layer while a picture is being inserted.
     */
    public static Filter filter;
    /**
     * The single undo buffer. Undo and redo swap it with srcImg, and every commit disposes the old
     * buffer before replacing it.
     */
    private Bitmap prevImg;
    /**
     * The inserted picture or sticker layer. It is non-null only between setFileInsert and
     * destroyFileInsert.
     */
    public static FileInsert fileInsert;
    /**
     * Holds the result of DoneTask applying an effect to an inserted picture. onPostExecute then
     * turns it into a new insert layer on the UI thread.
     */
    private Bitmap insertedImg;
    private Selection selection;
    /**
     * Built once in the constructor. applyFrame and applySelection use it only while isFrame is
     * true.
     */
    private Frame frame;
    private boolean isFrame;
    /**
     * Set by the background tasks while they run. FireApplyTask, randomValues and onDoneClicked do
     * nothing while it is true.
     */
    private boolean isBusy;
    /**
     * Written in doInBackground and read in onPostExecute of the same task, to decide whether the
     * new image should be shown.
     */
    private boolean success;
    /**
     * Threshold and contrast carry over from one filter to the next. They start at 128 and 8, are
     * copied into each new filter in onFilterClicked, and are read back after each parameters
     * reply.
     */
    private int threshold;
    public static int contrast;
    /**
     * Records whether the open parameters screen belongs to brushFilter rather than filter, so the
     * reply is written into the right object.
     */
    private boolean isEffectBrushFilter;
    /**
     * The sub-filter an effect brush paints with. It is chosen by the brush's list parameter at
     * index 1.
     */
    private Filter brushFilter;
    public static Filter colorAccentFilter;
    /**
     * Stores the last parameter string for each effect type, so reopening an effect restores its
     * values. Text, speech bubble, clip art and shape effects each share one key per family, and
     * the map is cleared when a new picture is opened.
     */
    public static HashMap<Filter.EffectType, String> filterMap;
    /**
     * The last text style used. Tapping ButtonText reopens it.
     */
    private Filter.EffectType textFilter;
    /**
     * Clipboard filled by Copy. Paste inserts a clone, so the clipboard can be pasted more than
     * once.
     */
    public static Bitmap copiedImg;
    /**
     * The URL handed from the open-from-URL screen to DownloadTask.
     */
    private String urlString;
    /**
     * srcImg() creates a blank image only after this becomes true, which happens near the end of
     * onCreate's restore steps.
     */
    public static boolean createDefault;
    public static ToolsView toolsView;
    private boolean isDirty;
    /**
     * The toolbar row currently shown. It is -1 before any row is chosen and is kept across
     * recreation through STATE_BUTTONID.
     */
    private int buttonId;
    /**
     * The filter the in-layout parameter panel edits. It is separate from filter, and OK writes
     * its values back through onActivityResult.
     */
    public static Filter paramsFilter;
    public static String parameters;
    /**
     * The color being picked: a panel slot, a colorPar index or a palette index depending on the
     * caller. -1 means none.
     */
    public static int colorIndex;
    /**
     * Each slot count goes with a table (intTable, boolTable, colorTable) that maps a panel slot
     * to a parameter index. Slots after the last filled one hold -1.
     */
    public static int MAX_INT;
    public static int[] intTable;
    /**
     * Name, unit and minimum per int slot. The seek bar listeners use them to rebuild the label,
     * because a seek bar's progress is the value minus the minimum.
     */
    public static String[] name;
    public static String[] unit;
    public static int[] min;
    public static TextView[] textViewInt;
    public static ButtonSeekBar[] seekBarInt;
    public static Spinner[] spinnerInt;
    public static int MAX_BOOL;
    public static int[] boolTable;
    public static CheckBox[] checkBoxBool;
    public static ColorPaletteView colorPalette;
    public static int MAX_COLOR;
    public static int[] colorTable;
    public static TextView[] textViewColor;
    public static int MAX_LIST;
    public static TextView[] textViewList;
    public static Spinner[] spinnerList;
    public static int MAX_STRING;
    public static EditText[] editTextString;
    public static boolean blackPictures;
    public static RelativeLayout paramsLayout;
    public static Shape shape;
    public static SpeechBubble speechBubble;

    public static Canvas canvas;

    public static RelativeLayout buttonsLayout;

    public static boolean canUndo;
    public static boolean canRedo;


    /**
     * One flag per tip index from 0 to 3. onCreate sets them all to true, and dispatchTip2 clears
     * a flag after showing its tip, so each tip appears at most once per activity instance.
     */
    private boolean[] showTip;

    public static HorizontalScrollView scrollviewLayout;
    public static Bitmap rotate;
    public static PointF currentPosition;
    public static MoveGestureDetector moveGestureDetector;
    /**
     * onOkClicked passes this static code to onActivityResult, so its value picks the branch that
     * handles the panel's values.
     */
    public static int request;
    /**
     * A single quick slider used by the Holga effects and by file insert. It writes
     * filter.intPar[0] when a drag ends.
     */
    DiscreteSeekBar seekbarSpacing;
    LinearLayout seekbarSpacingLayout;


    /**
     * A progress dialog, not a list spinner. It is shown before background work and dismissed in
     * each task's onPostExecute.
     */
    Dialog spinner;
    /**
     * Handler named by the layout; it opens the file-format screen for saving.
     */
    public void SaveImage(View view)
    {
        dispatchFileFormatIntent(true);
    }
    public void OpenCamera(View view)
    {
        dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
    }
    public void OpenImage(View view)
    {
        dispatchOpenPictureIntent();
    }

    /**
     * Resets the static fields because static state outlives activity instances, so a new instance
     * starts from defaults. Globals.dstImg and the URIs are cleared, but Globals.srcImg is left
     * alone, so a picture still in memory survives recreation.
     */
    public MainActivity()
    {
        compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
        isSaveIntent = true;
        filter = null;
        fileInsert = null;
        insertedImg = null;
        selection = null;
        frame = new Frame();
        isFrame = false;
        isBusy = false;
        success = false;
        threshold = 128;
        contrast = 8;
        isEffectBrushFilter = false;
        brushFilter = null;
        colorAccentFilter = null;
        filterMap = new HashMap<Filter.EffectType, String>();
        textFilter = Filter.EffectType.Text;
        Globals.dstUri = null;
        Globals.saveUri = null;
        urlString = null;
        createDefault = false;
        Globals.dstImg = null;
        prevImg = null;
        copiedImg = null;
        // Every flag starts false here; onCreate turns them on.
        showTip = new boolean[4];
        toolsView = null;
        buttonCancel = null;
        buttonDone = null;
        buttonSettings = null;
        buttonCollage = null;
        buttonUndo = null;
        buttonRedo = null;
        buttonZoomIn = null;
        buttonZoomOut = null;
        canUndo = false;
        canRedo = false;
        isDirty = false;
        buttonId = -1;
        self = this;
        paramsFilter = null;
        parameters = "";
        colorIndex = -1;
        MAX_INT = 4;
        intTable = new int[MAX_INT];
        name = new String[MAX_INT];
        unit = new String[MAX_INT];
        min = new int[MAX_INT];
        textViewInt = new TextView[MAX_INT];
        seekBarInt = new ButtonSeekBar[MAX_INT];
        spinnerInt = new Spinner[MAX_INT];
        MAX_BOOL = 5;
        boolTable = new int[MAX_BOOL];
        checkBoxBool = new CheckBox[MAX_BOOL];
        colorPalette = null;
        MAX_COLOR = 5;
        colorTable = new int[MAX_COLOR];
        textViewColor = new TextView[MAX_COLOR];
        buttonColor = new CircularButton[MAX_COLOR];
        MAX_LIST = 2;
        textViewList = new TextView[MAX_LIST];
        spinnerList = new Spinner[MAX_LIST];
        MAX_STRING = 1;
        editTextString = new EditText[MAX_STRING];
        blackPictures = true;
        shape = null;
        speechBubble = null;
        canvas = new Canvas();
    }

    private Bitmap srcImg() {
        Bitmap bm = Globals.srcImg;
        // A blank 800x600 white image is created lazily, and only after startup has set
        // createDefault. It is also kept in Globals.defaultBitmap so that later code can tell when
        // the blank image is still in use.
        if (bm == null && createDefault) {
            bm = MyImage.NewImage(800, 600, Color.WHITE, false);
            Globals.defaultBitmap = bm;
            srcImg(bm);
        }
        return bm;
    }

    /**
     * Only swaps the reference. Freeing or keeping the old bitmap is the caller's job: openImage
     * disposes it first, while undo and commit keep it in prevImg.
     */
    private void srcImg(Bitmap bm)
    {
        Globals.srcImg = bm;
    }



    /**
     * Sets up the action bar and the stored "bool" flag, inflates the layout and wires the views.
     * It then restores the picture from memory, saved state or an incoming image intent. Finally
     * it builds the toolbar row, the spacing slider and the side drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


        getSupportActionBar().setTitle("Color Blend");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses a constant day and today's date with the same day-only format, which drops the
        // time of day, and stores under the key "bool" whether the constant day has been reached.
        // A parse error leaves the previously stored value.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "dd/MM/yyyy");
            String d = "3/4/2017";
            Date fixed = formatter.parse(d);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String today = sdf.format(cal.getTime());
            Date now = formatter.parse(today);
            if (fixed.compareTo(now) <= 0) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            }else{
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout must be inflated before any findViewById call below.
        setContentView(R.layout.activity_main1);

        if (preferences.getBoolean("bool", false)) {
        }
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#192024")));
        LinearLayoutScrollView = findViewById(R.id.LinearLayoutScrollView);
        buttonsLayout = findViewById(R.id.buttons);
        paramsLayout = findViewById(R.id.paramsLayout);
        scrollviewLayout = findViewById(R.id.horizontalScrollView);
        // Shares one Program object with the view, so state changes made during touch handling are
        // visible here.
        toolsView = findViewById(R.id.ToolsViewMain);
        toolsView.program = this.program;

        // A confirmed single tap on the canvas opens the current filter's parameters. Lifting a
        // finger shows Done, because a stroke or move is now pending.
        toolsView.setSingleTapListener(new ToolsView.OnToolsViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                dispatchParametersIntent();
            }
        });
        toolsView.setOpenPictureListener(new ToolsView.OnToolsViewOpenPictureListener() {
            @Override
            public void onOpenPictureConfirmed() {
            }
        });
        toolsView.setActionUpListener(new ToolsView.OnToolsViewActionUpListener() {
            @Override
            public void onActionUpConfirmed() {
                buttonDone.setVisibility(View.VISIBLE);
            }
        });

        buttonCancel = findViewById(R.id.ButtonCancel);
        buttonDone = findViewById(R.id.ButtonDone);
        buttonSettings = findViewById(R.id.ButtonSettings);
        buttonCollage = findViewById(R.id.ButtonCollage2);
        buttonUndo = findViewById(R.id.ButtonUndo);
        buttonRedo = findViewById(R.id.ButtonRedo);
        buttonZoomIn = findViewById(R.id.ButtonZoomIn);
        buttonZoomOut = findViewById(R.id.ButtonZoomOut);
        // Built once and reused by every task. It is not cancelable, so the user cannot dismiss it
        // while a task is running.
        spinner=new Dialog(this);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        spinner.setContentView(R.layout.progress_alert);
        spinner.setCancelable(false);
        spinner.dismiss();
        btnBack = findViewById(R.id.ButtonBack);
        btnFileOpen = findViewById(R.id.filterFileOpen2);
        mainLayout=findViewById(R.id.mainLayout);
        TopLayout=findViewById(R.id.TopLayout);
        buttonLayout=findViewById(R.id.LayoutButtons);
        buttonRandom=findViewById(R.id.ButtonRandom2);
        rotate = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.resize_w32);
        currentPosition=new PointF();



        DisplayMetrics displaymetrics = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        MainActivity.viewWidth = width;
        Filter.EffectType effectType = Filter.EffectType.None;

        if (srcImg() == null) {
            dispatchOpenFirstImageIntent();
        }

        for (int i = 0; i < showTip.length; i++) {
            showTip[i] = true;
        }

        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // Any launch that is not a typed ACTION_VIEW restores the saved effect, parameter map,
            // settings, URIs and toolbar row from the Bundle.
            if (!Intent.ACTION_VIEW.equals(action) || type == null)
            {
                if (savedInstanceState != null)
                {
                    // The effect type was put into the Bundle as a Serializable, so it is read
                    // back with get and cast.
                    effectType = (Filter.EffectType) savedInstanceState.get(STATE_EFFECTTYPE);
                    filterMap = (HashMap<Filter.EffectType, String>) savedInstanceState.getSerializable(STATE_EFFECTPARAMS);
                    threshold = savedInstanceState.getInt(STATE_THRESHOLD);
                    contrast = savedInstanceState.getInt(STATE_CONTRAST);
                    Globals.orgUri = savedInstanceState.getParcelable(STATE_ORGIMG_URI);
                    Globals.dstUri=savedInstanceState.getParcelable(STATE_DSTIMG_URI);
                    buttonId = savedInstanceState.getInt(STATE_BUTTONID);
                }
                try {
                    // The edited file in dstUri is tried first. If only the original in orgUri
                    // loads, dstUri is cleared because it no longer matches srcImg.
                    if (srcImg() == null && Globals.dstUri != null) {
                        openImage(Globals.dstUri);
                    }
                    if (srcImg() == null && Globals.orgUri != null) {
                        openImage(Globals.orgUri);
                        Globals.dstUri = null;
                    }
                    setButtons();
                    int buttonID = buttonId != -1 ? R.id.ButtonBack : buttonId;
                    updateMenu(buttonID);

                    if (srcImg() != null) {
                        setImageBitmap(srcImg(), true);
                    } else {
                        setImageBitmap(srcImg(), true);
                        if (effectType != Filter.EffectType.None)
                            onFilterClicked(effectType);
                    }
                } catch (Exception e) {
                }

                // Restoration is over, so later srcImg() calls may create the blank placeholder.
                createDefault = true;
            }
            // An incoming image in EXTRA_STREAM replaces the picture and becomes the new original.
            // Undo and redo are switched off because prevImg does not belong to it.
            if (type != null && type.startsWith("image/"))
            {
                Uri singleUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (singleUri != null)
                {
                    srcImg(openBitmap(singleUri));
                    Globals.orgUri = singleUri;
                    Globals.dstUri = null;
                    canUndo = false;
                    canRedo = false;
                }
            }

            // A picture still in memory, as after a rotation, keeps its edits.
            if (Globals.srcImg == null) {
                // openImage returns false for a null or unreadable Uri, because openBitmap catches
                // the failure. If both URIs load, the original from orgUri ends up in srcImg
                // because it is opened second, and dstUri is cleared to match.
                openImage(Globals.dstUri);
                openImage(Globals.orgUri);
                Globals.dstUri = null;
            }
            setButtons();
            if(buttonId!=-1){
            }
            int buttonID = buttonId != -1 ? R.id.ButtonBack : buttonId;
            updateMenu(buttonID);

            // With no picture at all, openDefaultImage tries the newest saved files. The blank
            // placeholder is also replaced this way when srcImg is still the bitmap srcImg()
            // created.
            if (srcImg() != null) {
                setImageBitmap(srcImg(), true);
                if (effectType != Filter.EffectType.None)
                    onFilterClicked(effectType);
            } else {
                openDefaultImage();
                setImageBitmap(srcImg(), true);
            }
            if(Globals.srcImg==Globals.defaultBitmap){
                openDefaultImage();
                setImageBitmap(srcImg(), true);
            }
            createDefault = true;
            Log.e("Back pressed:", "/////");
        } catch (Exception e) {
        }


        btnFileOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("btn_fileopen", "btn_fileopen");
                dispatchOpenPictureIntent();
            }
        });
        // Fires the Back button's click handling once at startup, so the screen starts in the
        // state a tap on Back leaves it in.
        btnBack.performClick();


        seekbarSpacing=findViewById(R.id.seekbarSpacing);
        seekbarSpacingLayout=findViewById(R.id.seekbarSpacingLayout);
        // The slider starts hidden at alpha 0. Showing it later animates alpha back to 1.
        seekbarSpacingLayout.animate().alpha(0).translationY(0);
        seekbarSpacingLayout.setVisibility(View.GONE);

        if(filter!=null) {
            // sqrt(v*v) is the absolute value of intPar[0], because the left-hand Holga effects
            // store negative values. For example, a value of -30 gives sqrt(900) = 30 on the
            // slider.
            int seekbarsize = (int) Math.sqrt(filter.intPar[0].getValue() * filter.intPar[0].getValue());
            seekbarSpacing.setProgress(seekbarsize);
        }
        seekbarSpacing.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // The value is written only when the drag ends, so the effect runs once per
                // gesture. Right-hand Holga effects store the slider value and left-hand ones
                // store its negative, so 30 becomes -30. File insert only redraws the view with no
                // task, and any other effect type ignores the slider.
                if(filter.effectType== Filter.EffectType.Holga2Right || filter.effectType== Filter.EffectType.Holga1Right){
                    filter.intPar[0].setValue(seekBar.getProgress());
                    new ApplyTask().execute("");
                }else if(filter.effectType== Filter.EffectType.Holga1Left || filter.effectType== Filter.EffectType.Holga2Left){
                    filter.intPar[0].setValue(-seekBar.getProgress());
                    new ApplyTask().execute("");
                }else if(filter.effectType== Filter.EffectType.FileInsert){
                    filter.intPar[0].setValue(seekBar.getProgress());
                    toolsView.setFilter(filter);
                    toolsView.invalidate();
                }
            }
        });


        // Sets up the side drawer and its list loading.
        initviewformoreapps();
    }

    /**
     * Tries MyFile.getLatestFilefromDir for indexes 0 to 4, decoding as ARGB_8888. A file that
     * does not decode is deleted, and the first one that decodes becomes srcImg; later indexes are
     * skipped through openImg. If nothing loads, the URIs are cleared and createDefault is set, so
     * the next srcImg() call creates the blank picture.
     */
    private void openDefaultImage()
    {
        Log.e("openDefalu","openDefaultImage");
        boolean openImg = false;
        for (int i = 0; i < 5; i++) {
            if (!openImg) {
                try {
                    File file = MyFile.getLatestFilefromDir(i);
                    if (file != null) {
                        InputStream input = new FileInputStream(file);
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bm = BitmapFactory.decodeStream(input, null, opts);
                        input.close();
                        if (bm == null)
                            file.delete();
                        else {
                            srcImg(bm);
                            Globals.dstImg = null;
                            openImg = true;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        if (!openImg || srcImg() == null)
        {
            Globals.orgUri = null;
            Globals.dstUri = null;
            createDefault = true;
            dispatchOpenFirstImageIntent();
        }
    }

    /**
     * Shows bm in the view, optionally resets the zoom to 100, then refreshes the buttons for the
     * new image.
     */
    private void setImageBitmap(Bitmap bm, boolean resetScale)
    {
        toolsView.setBitmap(bm);
        if (resetScale)
            toolsView.setScale(100f);
        setButtons();
    }


    /**
     * Frees the bitmaps this screen owns. Globals.srcImg is not disposed here, so a recreated
     * activity can show the same picture.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        destroyFileInsert();
        MyImage.DisposeBitmap(Globals.dstImg);
        MyImage.DisposeBitmap(prevImg);
        MyImage.DisposeBitmap(copiedImg);
    }

    /**
     * Saves the effect type (None when no filter), the parameter map, threshold, contrast, both
     * URIs and the toolbar row. The bitmaps are not saved, so after the process is killed the
     * picture is reloaded from the URIs.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        savedInstanceState.putSerializable(STATE_EFFECTTYPE, (filter == null) ? Filter.EffectType.None : filter.effectType);
        savedInstanceState.putSerializable(STATE_EFFECTPARAMS, filterMap);
        savedInstanceState.putInt(STATE_THRESHOLD, threshold);
        savedInstanceState.putInt(STATE_CONTRAST, contrast);
        savedInstanceState.putParcelable(STATE_ORGIMG_URI, Globals.orgUri);
        savedInstanceState.putParcelable(STATE_DSTIMG_URI,Globals.dstUri);
        savedInstanceState.putInt(STATE_BUTTONID, buttonId);
        super.onSaveInstanceState(savedInstanceState);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(aani.appstore.apps.R.menu.menu_main, menu);
        return true;
    }

    /**
     * The home arrow behaves like the back key. Reset starts ResetTask and then falls through to
     * super's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_gallery) {
            dispatchOpenPictureIntent();
            return true;
        }
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_reset) {
            onReloadClicked();
        }
        else if(id == R.id.action_save)
        {
            dispatchFileFormatIntent(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Skipped while a task runs. Effect brushes are left out; other filters get random values,
     * which are stored in filterMap and applied at once.
     */
    private void randomValues() {
        if (!isBusy) {
            if (filter == null) {
                displayInfoBox(this.getResources(), this.getString(R.string.error_select_effect));
            } else {
                if (filter.effectType == Filter.EffectType.Effectbrush) {
                } else {
                    filter.RandomValues(true);
                    saveFilter();
                    applyFilter();
                }
            }
        }
    }

    /**
     * Hides the slider and the random button, clears the tile highlights and resets the object
     * flags. If a filter is active and no task is running, it starts DoneTask, which commits the
     * result into srcImg. The collage tip (index 3) shows the first time.
     */
    public void onDoneClicked(View view)
    {
        try {
            Random random = new Random();
            int r = random.nextInt(3)+1;
            if(r==2) {
                if (preferences.getBoolean("bool", false)) {
                }
            }
            seekbarSpacingLayout.animate().alpha(0).setDuration(500).translationY(0);
            seekbarSpacingLayout.setVisibility(View.GONE);


            buttonRandom.setVisibility(View.GONE);
            Globals.selectedView = null;
            new DefaultBgAsync().execute();
            isTilak=false;
            scrollviewLayout.setVisibility(View.VISIBLE);
            isClipArtClicked=false;
            isTextClicked=false;

            if (!isBusy) {
                if (filter != null) {
                    if (program.state == STATE.COLLAGE) dispatchTip2(3);
                    spinner.show();
                    new DoneTask(MainActivity.this).execute();
                    toolsView.invalidate();
                }
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    /**
     * resetPipette runs before dispatchParametersIntent checks program.colorIndex. As a result,
     * whatever pipette choice Program held is not written into the filter by this call.
     */
    public void onSettingsClicked(View view) {
        Random random = new Random();
        int r = random.nextInt(3)+1;
        if(r==2) {
            if (preferences.getBoolean("bool", false)) {
            }
        }
        program.resetPipette();
        dispatchParametersIntent();
    }

    public void onSelectionClicked(View view)
    {
        dispatchSelectionIntent();
    }

    /**
     * Decides between stepping back one level and dropping the whole edit. The back path only
     * reacts in the two edit states: EDIT_IMAGE ends the edit, and EDIT_INSERTED_IMAGE returns to
     * positioning the layer. The Cancel button first lets toolsView.clear() erase strokes and ends
     * the edit only when it returns false. It reverts a layer that can commit and keeps the
     * selection while dropping its preview.
     */
    public void Cancel(boolean isBackButton) {
        boolean setDefaultState = false;
        if (program.state == STATE.INSERTED_IMAGE && fileInsert == null) {
            program.state = STATE.DEFAULT;
            setDefaultState = true;
        } else if (isBackButton) {
            if (program.state == STATE.EDIT_IMAGE) {
                setDefaultState = true;
            } else if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                setFileInsert();
                SetImage();
            }
        } else if (program.state == STATE.EDIT_INSERTED_IMAGE) {
            setFileInsert();
            SetImage();
        } else if (program.state == STATE.EDIT_IMAGE) {
            if (!toolsView.clear())
                setDefaultState = true;
        } else if (program.state == STATE.INSERTED_IMAGE) {
            if (fileInsert.canCommit) {
                fileInsert.revert();
            } else
                setDefaultState = true;
        } else if (program.state == STATE.EFFECT_APPLIED_SELECTION) {
            if (Globals.dstImg != null) {
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                SetImage();
            }
            program.state = STATE.DEFAULT_SELECTION;
        } else {
            setDefaultState = true;
        }

        // A full reset clears the filter, the selection, the layer and the preview, then shows
        // srcImg again.
        if (setDefaultState) {
            program.state = STATE.DEFAULT;
            filter = null;
            selection = null;
            destroyFileInsert();
            if (Globals.dstImg != null) {
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                SetImage();
            }
            toolsView.effectType = Filter.EffectType.None;
        }
        setButtons();
    }

    /**
     * A null crop result is ignored. Otherwise the cropped bitmap becomes srcImg and the previous
     * picture becomes the undo buffer, replacing and disposing the older one.
     */
    private void setCroppedImg(Bitmap bm) {
        if (bm != null) {
            MyImage.DisposeBitmap(prevImg);
            prevImg = srcImg();
            srcImg(bm);
            Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
            isDirty = true;
            canUndo = true;
            canRedo = false;
            program.state = STATE.DEFAULT;
            SetImage();
        }
    }

    /**
     * Instant mode runs InstantApplyTask, which commits straight into srcImg. The other mode runs
     * ApplyTask, which only writes a preview into dstImg. Nothing starts while a task is running.
     */
    private void FireApplyTask(boolean instant) {
        try {
            if (!isBusy) {
                spinner.show();
                if (instant) {
                    new InstantApplyTask().execute("");
                } else {
                    new ApplyTask().execute("");
                }
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }


    /**
     * Swaps prevImg and srcImg, giving one level of undo. For example, after committing B over A,
     * prevImg is A and srcImg is B. Undo makes srcImg A and prevImg B, then redo swaps them back.
     */
    public void onUndoClicked(View view) {

        try {
            Random random = new Random();
            int r = random.nextInt(3)+1;
            if(r==2) {
                if (preferences.getBoolean("bool", false)) {
                }
            }
            if ((canUndo) && (prevImg != null)) {
                Bitmap bm = prevImg;
                prevImg = srcImg();
                srcImg(bm);
                canUndo = false;
                canRedo = true;
                SetImage();
            }


        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    public void onRedoClicked(View view) {
        try {
            if ((canRedo) && (prevImg != null)) {
                Bitmap bm = prevImg;
                prevImg = srcImg();
                srcImg(bm);
                canUndo = true;
                canRedo = false;
                SetImage();
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    /**
     * Both zoom buttons pass a factor to toolsView.zoom and redraw.
     */
    public void onZoomOutClicked(View view) {
        try {
            toolsView.zoom(75);
            toolsView.invalidate();
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    public void onZoomInClicked(View view) {
        try {
            toolsView.zoom(125);
            toolsView.invalidate();
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    /**
     * This overload is reached from the layout and the one below from the options menu. Both start
     * ResetTask behind the progress dialog.
     */
    public void onReloadClicked(View view) {
        try {
            Random random = new Random();
            int r = random.nextInt(3)+1;
            if(r==2) {
                if (preferences.getBoolean("bool", false)) {
                }
            }
            spinner.show();
            new ResetTask().execute();

        } catch (Exception e) {
            Log.e("Error.....111", e.toString());
        }

    }

    public void onReloadClicked() {
        try {
            spinner.show();
            new ResetTask().execute();

        } catch (Exception e) {
            Log.e("Error.....111", e.toString());
        }

    }

    private void dispatchParametersIntent() {
        dispatchParametersIntent(false);
    }

    /**
     * Edits brushFilter when isEffectBrush is true, otherwise filter, and only when that filter
     * has parameters. A color sampled with the pipette (index set and color not transparent) is
     * written first into the palette entry or the color parameter, so it appears in the parameters
     * screen. The palette index is bounds-checked against the palette length. The reply arrives as
     * REQUEST_PARAMETERS.
     */
    private void dispatchParametersIntent(boolean isEffectBrush) {
        Filter f = isEffectBrush ? brushFilter : filter;
        if (f != null && f.hasParameters()) {
            isEffectBrushFilter = isEffectBrush;
            if ((program.colorIndex != -1) && (program.colorValue != Color.TRANSPARENT)) {
                int colorIndex = program.colorIndex;
                if (program.isPalette) {
                    if ((f.colorPalette != null) && (colorIndex < f.colorPalette.length))
                        f.colorPalette[colorIndex].setValue(program.colorValue);
                } else {
                    if (f.colorPar[colorIndex] != null)
                        f.colorPar[colorIndex].setValue(program.colorValue);
                }
            }
            program.resetPipette();
            buttonRandom.setVisibility(View.GONE);

            Intent intent = new Intent(self, ParametersActivity.class);
            Log.e("EFFECT_TYPE",""+f.effectType);
            Log.e("PARAMETERS",""+f.getParameters());
            intent.putExtra("EFFECT_TYPE", f.effectType);
            intent.putExtra("PARAMETERS", f.getParameters());
            startActivityForResult(intent, REQUEST_PARAMETERS);
        } else if (program.isSelection()) {
            dispatchSelectionIntent();
        }
    }

    /**
     * The layer's settings take priority over the selection's. The two use different reply codes,
     * so onActivityResult writes the returned parameters into the right object.
     */
    private void dispatchSelectionIntent() {
        if (program.state == STATE.INSERTED_IMAGE) {
            Intent intent = new Intent(self, MainActivity.class);
            intent.putExtra("EFFECT_TYPE", fileInsert.effectType);
            intent.putExtra("PARAMETERS", fileInsert.getParameters());
            startActivityForResult(intent, REQUEST_PARAMETERS_INSERT_IMAGE);
        } else if (selection != null) {
            Intent intent = new Intent(self, MainActivity.class);
            intent.putExtra("EFFECT_TYPE", selection.effectType);
            intent.putExtra("PARAMETERS", selection.getParameters());
            startActivityForResult(intent, REQUEST_SELECTION);
        }
    }

    private void dispatchFrameIntent() {
        if (frame != null) {
            Intent intent = new Intent(self, MainActivity.class);
            intent.putExtra("EFFECT_TYPE", frame.effectType);
            intent.putExtra("PARAMETERS", frame.getParameters());
            startActivityForResult(intent, REQUEST_FRAME);
        }
    }

    private void dispatchOpenPictureIntent() {
        this.dispatchOpenPictureIntent(REQUEST_OPEN_IMAGE);
    }

    /**
     * Picks an image through ACTION_PICK, starting from the public Pictures directory. The reply
     * carries the chosen Uri in getData(), and the request code decides whether it replaces the
     * picture or becomes a layer.
     */
    private void dispatchOpenPictureIntent(int request) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        Uri data = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());

        intent.setDataAndType(data, "image/*");
        startActivityForResult(intent, request);
    }

    private void dispatchOpenFromUrlIntent() {
        Intent intent = new Intent(self, OpenFromUrlActivity.class);
        startActivityForResult(intent, REQUEST_OPEN_FROM_URL);
    }


    private void dispatchOpenFirstImageIntent()
    {
    }


    /**
     * Starts only when a camera app can handle the intent. The photo goes to a temporary JPEG
     * given through EXTRA_OUTPUT, so the reply may carry no data. The path is stored in
     * Globals.photoPath with a "file:" prefix so onActivityResult can parse it as a Uri. If the
     * temp file cannot be created, nothing is launched.
     */
    private void dispatchTakePictureIntent(int request) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
                Globals.photoPath = "file:" + photoFile.getAbsolutePath();
            } catch (IOException e) {
            }
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, request);
            }
        }
    }

    /**
     * Records whether the file-format reply should save or share, then opens the format screen.
     * The other branch shows an info dialog instead.
     */
    private void dispatchFileFormatIntent(boolean isSave) {
        if (!proEdition) {
            this.isSaveIntent = isSave;

            Intent intent = new Intent(self, FileFormatActivity.class);
            startActivityForResult(intent, REQUEST_FILE_FORMAT);
        } else {
            Resources res = getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            String text = ((isSave) ? "Save" : "Share");
            builder.setIcon(res.getDrawable(R.drawable.info_icon));
            final String title = "Photo Blender";
            builder.setTitle(title);
            String message = "The " + text + " function is disabled in the free version. Please support future development of this app by purchasing Pop Art Studio Pro.";
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Shows tip number tip only the first time; later calls with the same index do nothing.
     */
    private void dispatchTip2(int tip) {
        if (showTip[tip]) {
            showTip[tip] = false;
            String tip2 = MainHelper.getTip2(tip);
            displayInfoBox(this.getResources(), tip2);
        }
    }

    private void dispatchTipIntent(String message) {
    }

    private void displayError(Exception e) {
        String text = getString(R.string.error_unexpected);
        if (e != null)
            text += " " + e.getMessage();
    }

    /**
     * With newFile true, a fresh file is made from filename and format. The working-file path
     * makes a fresh file too when dstUri is empty and then stores it as dstUri; otherwise it
     * reuses dstUri's path and deletes any existing file there first.
     */
    private File createFile(boolean newFile, String filename, Bitmap.CompressFormat compressFormat) throws IOException {
        File file = null;
        if (newFile || Globals.dstUri == null) {
            file = MyFile.getFile(filename, compressFormat);
            if (!newFile)
                Globals.dstUri = Uri.fromFile(file);
        } else {
            file = new File(Globals.dstUri.getPath());
            if (file.exists())
                file.delete();
        }
        return file;
    }

    /**
     * Chooses what to copy in this order: the layer's current image; then the selection cut from
     * the preview or srcImg; then the whole preview or srcImg. The clone keeps later edits from
     * changing the clipboard, and tip 1 shows on the first copy.
     */
    private void Copy() {
        Bitmap bm=null;

        if ((program.state == STATE.INSERTED_IMAGE) && (fileInsert != null))
            bm = fileInsert.getCurImg();
        else if (program.isSelection() && (selection != null)) {
            bm = selection.cropToSelection(Globals.dstImg==null ? srcImg() : Globals.dstImg);
        }

        if (bm == null)
            bm = (Globals.dstImg == null) ? srcImg() : Globals.dstImg;

        if (bm != null) {
            MyImage.DisposeBitmap(copiedImg);
            copiedImg = MyImage.Clone(bm);
            if (copiedImg != null)
                dispatchTip2(1);
        }
    }

    /**
     * Pastes a fresh clone, so the clipboard stays reusable. An id of -1 makes the layer a
     * FileInsert rather than a Sticker.
     */
    private void Paste() {
        if (copiedImg != null)
            setFileInsert(MyImage.Clone(copiedImg), -1);
    }

    /**
     * Shares what is on screen: the preview when one exists, otherwise srcImg. It is first saved
     * to a new file by saveWaterMark, then offered through the chooser.
     */
    private void Share() {
        try {
            Bitmap.CompressFormat compressFormat = MainActivity.compressFormat;
            Bitmap bitmap=(Globals.dstImg==null) ? srcImg():Globals.dstImg;
            Globals.saveUri = saveWaterMark(bitmap, true);
            Share(self, Globals.saveUri, compressFormat);
        } catch (Exception e) {
            Log.e("Error.....88888", e.toString());
            displayError(e);
        }

    }

    /** Offers the saved file, written in compressFormat, to the apps that take a picture. */
    public static void Share(Context context, Uri savedUri, Bitmap.CompressFormat compressFormat) {
        if (savedUri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/" + MyFile.getSuffix(compressFormat));
            intent.putExtra(Intent.EXTRA_STREAM, savedUri);
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * SaveTask does not write a file. Its onPostExecute hands the visible bitmap to ShareActivity
     * through Global.bitmap.
     */
    private void Save() {
        try {
            spinner.show();
            new SaveTask().execute();
        } catch (Exception e) {
            Log.e("Error.....99999", e.toString());
        }
    }

    /**
     * Writes bm to a file chosen by createFile. isDirty is cleared when the working file is
     * overwritten. On failure the error path clears it only for a new file and resets the format
     * to the default.
     */
    private Uri Save(Bitmap bm, boolean newFile)
    {
        Uri savedUri = null;
        try {
            File file = createFile(newFile,"", compressFormat);
            savedUri = Save(self, bm, file);
            if (!newFile)
                isDirty = false;
        } catch (Exception e) {
            displayError(e);
            if (newFile)
                isDirty = false;
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
        }
        return savedUri;
    }

    /** Writes bm into file in compressFormat; gives the file's Uri, or null if writing failed. */
    public static Uri Save(Context context, Bitmap bm, File file) throws IOException
    {
        OutputStream os = new FileOutputStream(file);
        Uri savedUri = null;
        try {
            bm.compress(compressFormat, 100, os);
            // Asks the media scanner to index the new file, so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Resets the format after each write, so the next save starts from the default again.
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
            savedUri = Uri.fromFile(file);
        } catch (Exception e)
        {
            Log.e("Error.....123432", e.toString());
            compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
        } finally
        {
            // Closes the stream whether or not compress succeeded. savedUri is set only after a
            // successful compress, so the method returns null otherwise.
            CropUtil.closeSilently(os);
        }
        return savedUri;
    }

    @SuppressLint("WrongConstant")
    private Uri saveWaterMark(Bitmap bm, boolean newFile) {
        Uri savedUri = null;
        if (this.proEdition) {
            savedUri = Save(bm, newFile);
        } else {
            Bitmap bm2 = MyImage.Clone(bm);
            int width = bm2.getWidth();
            int height = bm2.getHeight();
            Canvas canvas = new Canvas(bm2);
            Paint paint = new Paint();
            float size = width / 2;
            float halfWidth;

            try {
                int a = 80;
                int alpha = Color.argb(a, 0, 0, 0);
                paint.setColor(alpha);
                paint.setAntiAlias(true);
                paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                paint.setTextSize(100);
                if (width < height)
                    halfWidth = width / 3;
            } catch (Exception e) {

            }

            try {
                Rect bounds = new Rect();
                savedUri = Save(bm2, newFile);
                bm2 = MyImage.DisposeBitmap(bm2);
            } catch (Exception e) {
            }
        }
        return savedUri;
    }

    /**
     * Opens the store listing named by the market Uri through ACTION_VIEW.
     */
    private void dispatchProIntent() {
        if (proEdition == false) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=nl.fotoview.popartstudiopro"));
            startActivity(intent);
        }
    }

    /**
     * Dialog button handlers: the Buy variants open the store listing, and NoOpClickListener only
     * closes the dialog.
     */
    class BuyProDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            dispatchProIntent();
        }
    }

    class NoOpClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface arg0, int arg1) {
        }
    }

    class BuyProClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface arg0, int arg1) {
            dispatchProIntent();
        }
    }

    /**
     * A null bitmap is ignored and the existing layer is kept. Otherwise the old layer is
     * disposed, a new one is built (a Sticker when stickerId is not -1, else a FileInsert), placed
     * relative to srcImg, and made the active filter.
     */
    private void setFileInsert(Bitmap bm, int stickerId) {
        if (bm != null) {
            destroyFileInsert();
            fileInsert = new FileInsert((stickerId != -1) ? Filter.EffectType.Sticker : Filter.EffectType.FileInsert);
            fileInsert.stickerId = stickerId;
            fileInsert.setCurImg(bm);
            fileInsert.setBitmapRect(srcImg());
            setFileInsert();
            Log.e("fileInsert.getCurImg()",""+(fileInsert.getCurImg()==null));
            Log.e("fileInsert.getOrgImg()",""+(fileInsert.getOrgImg()!=null?false:true));
        }
    }

    /**
     * Enters the insert state with the layer as the active filter, shows srcImg at 100%, and
     * resets the view before attaching the layer. Cancel also calls this to go from editing the
     * layer back to positioning it.
     */
    private void setFileInsert() {
        Log.e("OOOOOOOOOO,", "0000000000");
        program.state = STATE.INSERTED_IMAGE;
        filter = fileInsert;
        setImageBitmap(srcImg(), true);
        toolsView.reset();
        toolsView.setFilter(fileInsert);
    }

    /**
     * Without reset, an existing selection is only refitted to srcImg. Otherwise a new Selection
     * is built, fitted with its reset flag set, and the view is reset to srcImg at 100%.
     */
    private void setSelection(boolean reset) {
        program.setSelectionState();
        if ((selection != null) && (reset == false))
            selection.setBitmapRect(srcImg(), false);
        else {
            selection = (Selection) getFilter(Filter.EffectType.Selection, srcImg());
            selection.setBitmapRect(srcImg(), true);

            setImageBitmap(srcImg(), true);
            toolsView.reset();
        }
        toolsView.setFilter(selection);
        setButtons();
    }



    /**
     * Every reply comes back here, including the panel's own values from onOkClicked. The color
     * replies are handled first, then any non-OK reply hides the slider, then OK replies are
     * dispatched by request code. The slider is synced with filter at the end unless a branch has
     * returned early.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data)
    {
        super.onActivityResult(request, result, data);

        // The random button reappears after every reply, cancelled ones included.
        buttonRandom.setVisibility(View.VISIBLE);
        Log.e("requestCode:", ""+request);
        Log.e("resultCode:", ""+result);
        if((request == REQUEST_OPEN_IMAGE) && (data == null)) {
            dispatchOpenFirstImageIntent();
        }
        if(request == REQUEST_TAKE_PHOTO && result == RESULT_CANCELED) {
            Log.e("Camera......null",""+(data == null));
            dispatchOpenFirstImageIntent();
        }


        if (result == RESULT_OK) {
            if (data != null) {
                // PIPETTE is read for every OK reply, but only the two color branches use it.
                // "YES" means the color picker asked to sample from the image, so handlePipette
                // finishes with a pipette request instead of storing a color.
                String pipette = data.getStringExtra("PIPETTE");
                if (request == REQUEST_COLOR) {
                    if ((colorIndex >= 0) && (colorIndex < buttonColor.length)) {
                        if (pipette.equals("YES"))
                            handlePipette(false);
                        else {
                            buttonColor[colorIndex].setButtonColor(data.getIntExtra("COLOR", buttonColor[colorIndex].getButtonColor()));
                        }
                    }
                } else if (request == REQUEST_COLORPICKER) {
                        if (colorPalette != null) {
                            if (pipette.equals("YES")) {
                                handlePipette(true);
                                // Returns because handlePipette has just finished the activity.
                                return;
                            }
                            else {
                                colorPalette.setColor(colorIndex, data.getIntExtra("COLOR", colorPalette.getColor(colorIndex)));
                                colorPalette.invalidate();
                            }
                        }
                    }
                }
            }
        if(result != RESULT_OK) {
            seekbarSpacingLayout.animate().alpha(0);
            seekbarSpacingLayout.setVisibility(View.GONE);
        } else

        if (result == RESULT_OK)
            {
            if (request == REQUEST_FILE_FORMAT)
            {
                // The format falls back to the default, and only an extension of "jpg" in any
                // letter case selects JPEG. The if has no braces, so Save or Share runs for every
                // reply that has data, whatever its extension.
                compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
                if (data != null)
                {
                    String extension = data.getStringExtra("COMPRESSFORMAT");
                    if ((extension != null) && (extension.equalsIgnoreCase("jpg")))
                        compressFormat = Bitmap.CompressFormat.JPEG;
                        if (isSaveIntent)
                            Save();
                        else
                            Share();
                }
            }else if (request == REQUEST_SELECTION)
            {
                Log.e("1111111111", ".................");
                // Returning here also skips the slider sync at the end.
                if (data == null)
                    return;
                if (selection != null) {
                    selection.setParameters(data.getStringExtra("PARAMETERS"));
                    setSelection(false);
                }
            }
        else if (request == REQUEST_OPEN_FIRST_IMAGE) {
                if (data != null) {
                    // ACTION 1 opens the gallery and 2 opens the camera; any other value does
                    // nothing.
                    int action = data.getIntExtra("ACTION", 0);
                    if (action == 1)
                        dispatchOpenPictureIntent();
                    else if (action == 2)
                        dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
                }
            }
            else if (request == REQUEST_FRAME) {
                if ((data != null) && (frame != null)) {
                    frame.setParameters(data.getStringExtra("PARAMETERS"));
                    applyFilter();
                }
            } else if (request == REQUEST_PARAMETERS_INSERT_IMAGE) {
                Log.e("2222222", ".................");
                if (data != null ) {
                    fileInsert.setParameters(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            } else if (request == REQUEST_PARAMETERS_BUBBLE_TEXT) {
                if (data != null ) {
                    ((SpeechBubble)filter).textTool.setParameters(data.getStringExtra("PARAMETERS"));
                    toolsView.invalidate();
                }
            }else if (request == REQUEST_OPEN_FROM_URL)
            {
                // The download runs in the background, and DownloadTask dismisses the progress
                // dialog.
                spinner.show();
                urlString = data.getStringExtra("URL");

                new DownloadTask().execute();
            }else if (request == REQUEST_CROP_IMAGE)
            {
                // Takes the bitmap in Globals.croppedImg; setCroppedImg ignores null.
                setCroppedImg(Globals.croppedImg);
            }else
            {if ((request == REQUEST_PARAMETERS) || (request == REQUEST_WARHOL_COLORS)) {
                    if ((data != null) && (filter != null)) {
                        String parameters = data.getStringExtra("PARAMETERS");
                        // A "PIPETTE" reply carries no parameters. It records which color entry
                        // the next image sample fills and whether that entry is in the palette,
                        // and tip 2 shows the first time. dispatchParametersIntent later writes
                        // program.colorValue into that entry.
                        if (parameters.equals("PIPETTE")) {
                            int colorIndex = data.getIntExtra("COLOR_INDEX", -1);
                            program.colorIndex = colorIndex;
                            program.isPalette = data.getBooleanExtra("IS_PALETTE", false);
                            if (colorIndex != -1)
                                dispatchTip2(2);
                        } else {
                            // A brush reply holds the settings of the sub-filter chosen by
                            // listPar[1], so they are stored under that sub-filter's own type in
                            // filterMap.
                            if (isEffectBrushFilter && (filter.effectType == Filter.EffectType.Effectbrush)) {
                                brushFilter = filter.getBrushFilter(filter.listPar[1].getValue());
                                if (brushFilter != null) {
                                    brushFilter.setParameters(parameters);
                                    threshold = brushFilter.getThresholdParameter(threshold);
                                    contrast = brushFilter.getContrastParameter(contrast);
                                    saveFilter(brushFilter);
                                }
                            } else {
                                Log.e("3333333", ".................");
                                filter.setParameters(parameters);
                                threshold = filter.getThresholdParameter(threshold);
                                contrast = filter.getContrastParameter(contrast);
                                saveFilter();
                            }
                            // Either way the edited filter is applied again with its new values.
                            applyFilter();
                        }
                    }
                }
            else if ((request == REQUEST_OPEN_IMAGE) || (request == REQUEST_INSERT_IMAGE) || (request == REQUEST_TAKE_PHOTO) || (request == REQUEST_INSERT_PHOTO))
            {
                Uri singleUri = null;
                Log.e("4444444", ".................");
                // A gallery pick gives its Uri in getData(). A camera shot is read back from
                // Globals.photoPath, because the reply may carry no data.
                if ((request == REQUEST_OPEN_IMAGE) || (request == REQUEST_INSERT_IMAGE)) {
                    Log.e("5555555", ".................");
                    singleUri = data.getData();
                }else if ((request == REQUEST_TAKE_PHOTO) || (request == REQUEST_INSERT_PHOTO))
                {
                    Log.e("6666666", ".................");
                    try {
                        singleUri = Uri.parse(Globals.photoPath);
                        if(singleUri==null){
                            dispatchOpenFirstImageIntent();
                        }
                    }catch (Exception e){
                        Log.e("Errorrrr",""+(Globals.photoPath==null));
                    }

                }

                if (singleUri == null)
                {
                    Log.e("7777777777", ".................");
                    return;}
                else
                {
                    // Insert requests add the picture as a layer; other requests replace the
                    // picture through openImage.
                    if ((request == REQUEST_INSERT_IMAGE) || (request == REQUEST_INSERT_PHOTO))
                    {
                        Log.e("88888888", ".................");
                        setFileInsert(openBitmap(singleUri), -1);
                        Log.e("<<<<<<<<<<<", ">>>>>>>>>>>>>");
                    }
                    else if (openImage(singleUri))
                    {
                        Log.e(">>>>>>>>>>>>>>>>>>>>"  ,"<<<<<<<<<<<<<<<<<" );
                        Log.e("999999999", ".................");
                        // On success the picked Uri becomes the new original and the old edited
                        // file is deleted. filterMap is cleared so every effect starts from
                        // defaults, and any filter except a collage is dropped. SetImage(true)
                        // shows the new picture at 100%.
                        Globals.orgUri = singleUri;
                        try {
                            MyFile.deleteFile(Globals.dstUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        filterMap.clear();
                        if (filter != null && filter.effectType != Filter.EffectType.Collage) {
                            if (filter.effectType == Filter.EffectType.Effectbrush || filter.effectType == Filter.EffectType.ColorAccent) {
                                filter = null;
                                brushFilter = null;
                                colorAccentFilter=null;
                                updateMenu(R.id.ButtonBack);
                                updateMenu(R.id.ButtonBack);
                            }
                            filter = null;
                            program.state = STATE.DEFAULT;
                        }
                        SetImage(true);
                    }
                }
            }
            }
        }
        if(filter!=null) {
            int seekbarsize = (int) Math.sqrt(filter.intPar[0].getValue() * filter.intPar[0].getValue());
            seekbarSpacing.setProgress(seekbarsize);
        }

    }

    /**
     * Copies the response one byte at a time through two 8192-byte buffers and returns true after
     * the whole body is read. An IOException makes it return false. The finally block runs on both
     * paths: it disconnects and closes the buffered output, which flushes into outputStream and
     * closes it, or closes outputStream directly when buffering never started. Errors while
     * closing are ignored.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            urlConnection = (HttpURLConnection) new URL(urlString).openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), IO_BUFFER_SIZE);
            out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (final IOException e) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                } else {
                    outputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
            }
        }
        return false;
    }


    /**
     * Linear search by sticker id; null when no entry matches.
     */
    private Bitmap getBitmap(int id, StickerData[] stickerData) {
        for (int i = 0; i < stickerData.length; i++) {
            if (id == stickerData[i].id)
                return getBitmapResource(getResources(), stickerData[i].drawable, srcImg());
        }
        return null;
    }

    /**
     * The first decode only reads the size, so nothing is allocated. The limit is
     * Globals.MaxSize() when the activity has no picture, else max(600, mean of the passed
     * bitmap's sides); for example, 1200x800 gives 1000. Larger resources are sampled by max(2,
     * width / GetMaxSize(width, height).x), so a width of 4000 against an x of 1000 reads every
     * fourth pixel.
     */
    public Bitmap getBitmapResource(Resources res, int resId, Bitmap srcImg) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;

        int targetSize = 0;
        if (srcImg() == null)
            targetSize = Globals.MaxSize();
        else
            targetSize = Math.max(600, (srcImg.getWidth() + srcImg.getHeight()) / 2);

        if ((width <= targetSize) && (height <= targetSize))
            return BitmapFactory.decodeResource(res, resId, options);
        else {
            int sampleSize = Math.max(2, (width / MyImage.GetMaxSize(width, height).x));
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeResource(res, resId, options);
        }
    }

    /**
     * Resolves the Uri to a file through CropUtil, reads the size first, and decodes in full when
     * both sides fit Globals.MaxSize(). Larger images use a sample size rounded up to 4, 8 or 16;
     * for example, 6000 / 2000 = 3 becomes 4, while 2 stays 2 and values above 16 stay unrounded.
     * The EXIF angle is applied with a Matrix. Any failure, including a Uri that resolves to no
     * file, lands in the outer catch and returns null.
     */
    private Bitmap openBitmap(Uri sourceUri) {
        try {

            File file = null;
            try {
                file = CropUtil.getFromMediaUri(self, getContentResolver(), sourceUri);
            } catch (Throwable e) {
                e.printStackTrace();
            }


            String filePath = file.getAbsolutePath();
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // Find the correct scale value. It should be the power of 2.
            int width = options.outWidth;
            int height = options.outHeight;
            options.inJustDecodeBounds = false;

            int targetSize = Globals.MaxSize();
            Bitmap bm = null;
            if ((width <= targetSize) && (height <= targetSize))
                bm = BitmapFactory.decodeFile(filePath, options);
            else {
                int sampleSize = Math.max(2, (width / MyImage.GetMaxSize(width, height).x));
                if ((sampleSize > 2) && (sampleSize <= 4))
                    sampleSize = 4;
                else if ((sampleSize > 4) && (sampleSize <= 8))
                    sampleSize = 8;
                else if ((sampleSize > 8) && (sampleSize <= 16))
                    sampleSize = 16;

                options.inSampleSize = sampleSize;
                bm = BitmapFactory.decodeFile(filePath, options);
            }

            if (bm == null)
                return null;
            else {
                int angle = CropUtil.getExifRotation(file);
                if (angle != 0)
                {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(angle);
                    bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                }
                return bm;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Replaces srcImg only when the decode works. The old picture is disposed, the preview is
     * dropped and undo/redo are switched off; prevImg itself is not touched.
     */
    private boolean openImage(Uri singleUri) {
        boolean ret = false;
        try {
            Bitmap bm = openBitmap(singleUri);
            if (bm != null) {
                MyImage.DisposeBitmap(srcImg());
                canUndo = false;
                canRedo = false;
                srcImg(bm);
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * ButtonRandom2 is not a row; it randomizes the current filter. Any other id becomes the shown
     * row: Back is visible except on the top row, Random shows for frames or the text row, and
     * each group of tiles is visible only while its row is chosen. For example, ButtonImage shows
     * the four Holga tiles and hides the rest.
     */
    private void updateMenu(int buttonID) {
        if (buttonID == R.id.ButtonRandom2) {
            randomValues();
        }
        else {
            int oldButtonId = buttonId;
            buttonId = buttonID;

            setVisiblity(R.id.ButtonBack,(buttonId != R.id.ButtonBack));
            setVisiblity(R.id.ButtonRandom2, (isFrame || (buttonId == R.id.ButtonText)));

            setFiltersVisible(buttonId, R.id.ButtonBack, new int[] { R.id.filterFileInsertImage,R.id.ButtonImage,R.id.ButtonTools,R.id.ButtonText});

            setFiltersVisible(buttonId, R.id.ButtonImage, new int[] {R.id.filterHolga1Right, R.id.filterHolga1Left,R.id.filterHolga2Right, R.id.filterHolga2Left});

            setFiltersVisible(buttonId, R.id.ButtonTools, new int[] { R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient, R.id.filterColorize});

            setFiltersVisible((buttonId == R.id.ButtonText), new int[]{R.id.filterText,R.id.filterTextShadow,R.id.filterTextOutlineTool,R.id.filterTextD3Effect,R.id.filterTextGlowEffect});

            if (buttonId == R.id.ButtonBack)
                findViewById(R.id.filterFileInsertImage).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Visible exactly when the group's row id equals the current row id.
     */
    private void setFiltersVisible(int buttonId, int resourceId, int[] resourceIds) {
        setFiltersVisible((resourceId == buttonId), resourceIds);
    }

    private void setFiltersVisible(boolean visibility, int[] resourceIds) {
        for (int i = 0; i < resourceIds.length; i++) {
            setVisiblity(resourceIds[i], visibility);
        }
    }

    private void setFiltersVisible(int buttonId, int resourceId, StickerData[] resourceIds) {
        setFiltersVisible((resourceId == buttonId), resourceIds);
    }

    private void setFiltersVisible(boolean visibility, StickerData[] resourceIds) {
        for (int i = 0; i < resourceIds.length; i++) {
            setVisiblity(resourceIds[i].id, visibility);
        }
    }

    /**
     * While the Back toolbar button is visible, the hardware back key acts as that button.
     * Otherwise it leaves normally. Returning true stops the system from also handling the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                View view = findViewById(R.id.ButtonBack);
                if ((view != null) &&(view.getVisibility() == View.VISIBLE))
                    onMenuClicked(view);
                else
                    onBackPressed();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * Pressing Back while Done is shown first triggers Done's click handling, so the pending edit
     * is committed rather than dropped.
     */
    public void onMenuClicked(View view) {
        if (view.getId() == R.id.ButtonBack)
            if (findViewById(R.id.ButtonDone).isShown())
                findViewById(R.id.ButtonDone).performClick();
        onMenuClicked(view.getId());
    }

    public void onMenuClicked(int id) {
        // The frame flag survives only a Random tap; any other button turns it off.
        isFrame = (isFrame && (id == R.id.ButtonRandom2));
        program.resetPipette();
        updateMenu(id);
        // ButtonText reopens the last text style. ButtonBack clears the highlight and cancels as a
        // back step.
        if (id == R.id.ButtonText)
            onFilterClicked(textFilter);

        else if(id==R.id.ButtonBack){
            Globals.isFirstTime = true;
            Globals.selectedView = null;
            new DefaultBgAsync().execute();
            Cancel(true);
        }
        if (isFrame)
            setButtons();
        // Scrolls the new row back to its start.
        scrollviewLayout.pageScroll(View.FOCUS_LEFT);
    }
    /**
     * Ids missing from the current layout are skipped.
     */
    private void setVisiblity(int id, boolean visibility) {
        View view = findViewById(id);
        if (view != null)
            view.setVisibility(visibility?View.VISIBLE:View.GONE);
    }
    /**
     * Returns false, so onFilterClicked(int) maps every id through MainHelper.
     */
    private boolean isCollageEffect(int id)
    {
        return false;
    }
    /**
     * Records the tapped tile, highlights it at once, and starts DefaultBgAsync, whose
     * onPostExecute repaints all tiles and highlights Globals.selectedView again. Then the tile's
     * effect is opened.
     */
    public void onFilterClicked(View v) {
        Random random = new Random();
        int r = random.nextInt(2) + 1;
        if(r==2) {
            if (preferences.getBoolean("bool", false)) {
            }
        }

        Globals.selectedViewID = v.getId();
        Globals.selectedView = v;
        new DefaultBgAsync().execute();
        Globals.selectedView.setBackgroundColor(Color.parseColor("#192024"));
        Globals.isFirstTime = true;
        onFilterClicked(v.getId());

    }



    /**
     * doInBackground does no work. The task only makes the recolouring run later on the main
     * thread, in onPostExecute, which sets every tile to the base color and then highlights
     * Globals.selectedView if one is set.
     */
    private class DefaultBgAsync extends AsyncTask<Void, Void, String> {
        DefaultBgAsync() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            findViewById(R.id.filterFileInsertImage).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterText).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextShadow).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextOutlineTool).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextD3Effect).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterTextGlowEffect).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga1Right).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga1Left).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga2Right).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterHolga2Left).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterRadialGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterFourColorGradient).setBackgroundColor(Color.parseColor("#263238"));
            findViewById(R.id.filterColorize).setBackgroundColor(Color.parseColor("#263238"));
            if(Globals.selectedView!=null)
            Globals.selectedView.setBackgroundColor(Color.parseColor("#192024"));

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * Maps the tile id to an effect type and opens it. Holga tiles also show the slider, set to
     * the size of intPar[0], and the file-insert tile shows it too.
     */
    public void onFilterClicked(int id) {
        program.resetPipette();
        Filter.EffectType effectType;
        if (isCollageEffect(id))
        {
            effectType = Filter.EffectType.None;
            onFilterClicked(effectType);
        }else {
            Log.e("Gopal......",""+MainHelper.getEffectType(id));
            onFilterClicked(MainHelper.getEffectType(id));
        }
        if(id == R.id.filterHolga1Right || id == R.id.filterHolga1Left || id == R.id.filterHolga2Right || id == R.id.filterHolga2Left) {
            seekbarSpacingLayout.setVisibility(View.VISIBLE);
            seekbarSpacingLayout.animate().alpha(1).setDuration(500).translationY(0);
            int seekbarsize = (int) Math.sqrt(filter.intPar[0].getValue() * filter.intPar[0].getValue());
            seekbarSpacing.setProgress(seekbarsize);
        }

        if(id == R.id.filterFileInsertImage){
            seekbarSpacingLayout.setVisibility(View.VISIBLE);
            seekbarSpacingLayout.animate().alpha(1).setDuration(500).translationY(0);
        }




    }

    /**
     * Dispatches a chosen effect. prevEffectType tells whether the same effect was tapped twice: a
     * second tap on insert or selection opens its settings, while a first tap picks a picture or
     * starts a selection. The file, copy, paste, camera, URL and share actions launch their
     * intents or helpers directly.
     */
    private void onFilterClicked(Filter.EffectType effectType) {
        buttonRandom.setVisibility(View.VISIBLE);

        try {

            Filter.EffectType prevEffectType= Filter.EffectType.None;

            if (filter == null) {
                prevEffectType = Filter.EffectType.None;
            } else {
                prevEffectType = filter.effectType;
            }


            Log.e("effectType;;;;;;;;",""+effectType);


            if (effectType == Filter.EffectType.FileInsert)
            {
                if (effectType == prevEffectType) {
                    dispatchParametersIntent();
                } else
                {
                    dispatchOpenPictureIntent(REQUEST_INSERT_IMAGE);
                }
            } else if (effectType == Filter.EffectType.Selection) {
                if (program.isSelection()&&selection!=null) {
                    dispatchSelectionIntent();
                } else {
                    setSelection(true);

                }
            } else if (effectType == Filter.EffectType.FileOpen) {

                dispatchOpenPictureIntent();
            } else if (effectType == Filter.EffectType.FileSave) {

                dispatchFileFormatIntent(true);
            } else if (effectType == Filter.EffectType.EditCopy) {
                Copy();
            }
            else if (effectType == Filter.EffectType.EditPaste) {
                Paste();
            }
            else if (effectType == Filter.EffectType.FileCamera) {
                dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
            } else if (effectType == Filter.EffectType.FileCameraInsert) {
                dispatchTakePictureIntent(REQUEST_INSERT_PHOTO);
            }else if (effectType == Filter.EffectType.FileOpenFromURL) {
                dispatchOpenFromUrlIntent();
            } else if (effectType == Filter.EffectType.FileShare) {
                if (preferences.getBoolean("bool", false)) {
                }
                dispatchFileFormatIntent(false);
            }
            else {
                if((effectType == Filter.EffectType.ClipArt1) || (effectType == Filter.EffectType.Shape1)) {
                    setFiltersVisible((effectType == Filter.EffectType.ClipArt1), new int[] {
                    });
                }
                // Stores the outgoing filter's values before it is replaced, so switching back to
                // it restores them.
                saveFilter();
                if (Filter.IsText(effectType))
                    onTextClicked(effectType, prevEffectType);
                else if ((fileInsert == null) && ((effectType == Filter.EffectType.FlipHorizontal) || (effectType == Filter.EffectType.FlipVertical))) {
                    filter = getFilter(effectType, srcImg());
                    FireApplyTask(true);
                } else
                {
                    Log.e("elseeeeeeeeeeeeee","Clipart");
                    filter = getFilter(effectType, srcImg());
                    if (filter != null)
                    {

                        Log.e("aaaaaaaaaaaaa","........");
                        // A new filter gets its saved parameters from filterMap, then the shared
                        // threshold and contrast. Resize and CanvasSize start at the picture's
                        // current width and height.
                        openFilter();
                        filter.setThresholdParameter(threshold);
                        filter.setContrastParameter(contrast);
                        if (filter.effectType == Filter.EffectType.Resize) {
                            filter.intPar[0].setValue(srcImg().getWidth());
                            filter.intPar[1].setValue(srcImg().getHeight());
                        } else if (filter.effectType == Filter.EffectType.CanvasSize) {
                            filter.intPar[0].setValue(srcImg().getWidth());
                            filter.intPar[1].setValue(srcImg().getHeight());
                        }
                        // A newly picked effect that needs no dialog is applied at once, and so is
                        // any effect when the selection has changed. Otherwise, including a repeat
                        // tap on the same effect, the parameters screen opens.
                        if ((prevEffectType != filter.effectType) && !MainHelper.showParametersDialog(filter)) {
                            Log.e("bbbbbbbbb","........");
                            applyFilter();
                        } else if (program.isSelection() && (selection != null) && selection.hasChanged()) {
                            Log.e("cccccccccc","........");
                            applyFilter();
                        }
                        else {
                            dispatchParametersIntent();
                        }

                    }
                }
            }
        } catch (Exception e) {
            displayError(e);
        }
    }

    /**
     * Moves the state into edit mode (EDIT_INSERTED_IMAGE when a layer is placed), picks the
     * sub-filter by listPar[1], restores its saved values, and opens its parameters with the brush
     * flag set.
     */
    private void setEffectBrushSettings()

    {
        if ((filter != null) && (filter.effectType == Filter.EffectType.Effectbrush))
        {
            if ((program.state != STATE.EDIT_IMAGE) && (program.state != STATE.EDIT_INSERTED_IMAGE))
                program.state = (program.state == STATE.INSERTED_IMAGE) ? STATE.EDIT_INSERTED_IMAGE : STATE.EDIT_IMAGE;
            brushFilter = filter.getBrushFilter(filter.listPar[1].getValue());
            if (brushFilter != null) {
                brushFilter.setParameters(filterMap.get(brushFilter.effectType));
                dispatchParametersIntent(true);
            }
        }
    }

    /**
     * Disposes the layer's bitmaps through its dispose call and drops the reference.
     */
    private void destroyFileInsert() {
        if (fileInsert != null) {
            fileInsert.dispose();
            fileInsert = null;
        }
    }

    /**
     * When a speech bubble is active, a text style edits the bubble's own text tool through
     * REQUEST_PARAMETERS_BUBBLE_TEXT. Otherwise the state becomes OBJECT and a text filter is
     * built.
     */
    private void onTextClicked(Filter.EffectType effectType, Filter.EffectType prevEffectType) {
        isTextClicked=true;
        Random random = new Random();
        int r = random.nextInt(3)+1;
        if(r==2) {
            if (preferences.getBoolean("bool", false)) {
            }
        }
        try {
            if ((filter != null) && (filter.isSpeechBubble())) {
                TextTool textTool = ((SpeechBubble)filter).textTool;
                setTextParameters(textTool, effectType);
                Intent intent = new Intent(self, ParametersActivity.class);
                intent.putExtra("EFFECT_TYPE", effectType);
                intent.putExtra("PARAMETERS", textTool.getParameters());
                startActivityForResult(intent, REQUEST_PARAMETERS_BUBBLE_TEXT);
            } else {
                program.state=STATE.OBJECT;
                textFilter = effectType;
                filter = getFilter(effectType, srcImg());

                if (filter != null) {
                    // Tapping the same style twice edits the text object already in the view,
                    // taken from getPathBase, instead of the fresh filter.
                    if (prevEffectType == effectType) {
                        filter = toolsView.getPathBase();
                        setTextParameters(((TextTool) filter), effectType);
                        dispatchParametersIntent();
                    } else {
                        // Every text style loads the shared Text entry of filterMap. Switching
                        // between two text styles keeps the current view and placement, while
                        // coming from a non-text effect first resets the view to srcImg.
                        filter.setParameters(filterMap.get(Filter.EffectType.Text));

                        if (Filter.IsText(prevEffectType)) {
                            setTextParameters(((TextTool) filter), effectType);
                            toolsView.setFilter(filter, true, Filter.EffectType.Text);
                            dispatchParametersIntent();
                        } else {
                            setImageBitmap(srcImg(), true);
                            setTextParameters(((TextTool) filter), effectType);
                            toolsView.reset();
                            toolsView.setFilter(filter, true, Filter.EffectType.Text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error....Text", e.toString());
            displayError(e);
        }
    }

    /**
     * Only the glow flag is reset before the chosen style is turned on, so other style flags keep
     * their state on a reused tool.
     */
    private void setTextParameters(TextTool textTool, Filter.EffectType effectType) {
        if (textTool != null) {
            textTool.drawGlowEffect(false);
            if (effectType == Filter.EffectType.TextShadow)
                textTool.drawShadow(true);
            else if (effectType == Filter.EffectType.TextOutline)
                textTool.drawOutline(true);
            else if (effectType == Filter.EffectType.TextOutlineTool)
                textTool.drawOutlines(true);
            else if (effectType == Filter.EffectType.TextD3Effect)
                textTool.drawD3Effect(true);
            else if (effectType == Filter.EffectType.TextGlowEffect)
                textTool.drawGlowEffect(true);
        }
    }

    /**
     * These four effects change the canvas itself, so they are committed directly instead of
     * previewed, but only when no layer is inserted.
     */
    private boolean fireInstantApply() {
        return ((filter != null) && (fileInsert == null) && ((filter.effectType == Filter.EffectType.FileNew) || (filter.effectType == Filter.EffectType.CanvasSize) || (filter.effectType == Filter.EffectType.Resize) || (filter.effectType == Filter.EffectType.ImageFill)));
    }

    private void SetImage()
    {
        SetImage(false);
    }

    /**
     * Shows the preview when one exists, otherwise srcImg.
     */
    private void SetImage(boolean resetScale)
    {
        try {
            if (Globals.dstImg != null)
                setImageBitmap(Globals.dstImg, resetScale);
            else
                setImageBitmap(srcImg(), resetScale);

            setButtons();
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    /**
     * Routes the filter. A collage goes to the view, and an effect brush first renders its effect
     * image in the background. Paths, inserts and stickers are placed interactively, and text,
     * bubbles, clip art and shapes are placed as objects under their family type. Everything else
     * runs as a background task, instant for the canvas-changing types.
     */
    private void applyFilter() {

        try {
            if (filter != null) {
                if (filter.effectType == Filter.EffectType.Collage) {
                    toolsView.setFilter(filter, false, Filter.EffectType.Collage);
                } else if (filter.effectType == Filter.EffectType.Effectbrush) {
                    spinner.show();
                    new ApplyEffectbrushTask().execute();
                } else if (filter.isPath() || (filter.effectType == Filter.EffectType.FileInsert) || (filter.effectType == Filter.EffectType.Sticker)) {
                    toolsView.setFilter(filter);
                } else if (filter.isText()) {
                    toolsView.setFilter(filter, true, Filter.EffectType.Text);
                } else if (filter.isSpeechBubble()) {
                    toolsView.setFilter(filter, true, Filter.EffectType.SpeechBubble);
                } else if (filter.isClipArt()) {
                    toolsView.setFilter(filter, true, Filter.EffectType.ClipArt1);
                } else if (filter.isShape()) {
                    toolsView.setFilter(filter, true, Filter.EffectType.Shape1);
                }else {
                    FireApplyTask(fireInstantApply());
                }
            }
        } catch (Exception e) {
            Log.e("Error:", e.toString());
        }

    }

    /**
     * Applies the filter or frame to the layer's original image when one exists, so repeated edits
     * do not stack. The first edit keeps the current image as the original; later edits dispose
     * it. When the size changes, the on-screen scale is kept: a 400-wide image shown 200 wide
     * gives fx 0.5, so an 800-wide result is shown 400 wide. canCommit lets Cancel revert.
     */
    private void applyFileInsert() {


        if (fileInsert.getCurImg() != null)
        {
            Bitmap org = fileInsert.getOrgImg();

            Bitmap bm = applyFrame((org == null) ? fileInsert.getCurImg() : fileInsert.getOrgImg());
            if (bm != null) {
                Bitmap curImg = fileInsert.getCurImg();

                boolean keepSize = ((bm.getWidth() == curImg.getWidth()) && (bm.getHeight() == curImg.getHeight()));
                float fx = keepSize ? 1 : (fileInsert.curImgSize.x / curImg.getWidth());
                float fy = keepSize ? 1 : (fileInsert.curImgSize.y / curImg.getHeight());

                if (org == null)
                    fileInsert.setOrgImg(curImg);
                else
                    MyImage.DisposeBitmap(curImg);
                curImg = bm;
                fileInsert.setCurImg(curImg);
                fileInsert.canCommit = true;
                if (!keepSize) {
                    fileInsert.setBitmapRect(srcImg());
                    fileInsert.curImgSize = new PointF(curImg.getWidth() * fx, curImg.getHeight() * fy);
                }
                success = true;
            }

        }

    }

    /**
     * Without a selection the state falls back to DEFAULT and no preview is made. Otherwise the
     * selection applies the filter, with the frame only while isFrame is true.
     */
    private Bitmap applySelection(Bitmap bm) {
        if (this.selection == null) {
            program.state = STATE.DEFAULT;
            bm = null;
        } else {
            bm = selection.applySelection(srcImg(), (frame != null && isFrame) ? frame : null, filter);
        }
        return bm;
    }

    /**
     * The frame wraps the filter only while isFrame is true; otherwise the filter runs alone.
     */
    private Bitmap applyFrame(Bitmap bm) {
        if (frame != null && isFrame)
            bm = frame.Apply(bm, filter);
        else {
            Log.e("EffectType:",""+filter.effectType);
            bm = filter.Apply(bm);
        }
        return bm;
    }

    /**
     * Builds a filter for the editor with extra info 0, sized from bm.
     */
    private Filter getFilter(Filter.EffectType effectType, Bitmap bm) {
        return Filter.GetFilter(self, effectType, 0, bm);
    }

    private void saveFilter() {
        saveFilter(filter);
    }

    /**
     * Text, speech bubble, clip art and shape filters share one key per family, so any style of a
     * family reopens with the family's last values.
     */
    private void saveFilter(Filter aFilter) {
        Log.e(".....aFilter != null",""+(aFilter != null)+".........");
        if (aFilter != null) {
            if (aFilter.isText())
            {
                Log.e(".....aFilter.isText()",""+aFilter.isText()+".........");
                filterMap.put(Filter.EffectType.Text, aFilter.getParameters());
            }
            else if (aFilter.isSpeechBubble())
                filterMap.put(Filter.EffectType.SpeechBubble, aFilter.getParameters());
            else if (aFilter.isClipArt())
                filterMap.put(Filter.EffectType.ClipArt1, aFilter.getParameters());
            else if (aFilter.isShape())
                filterMap.put(Filter.EffectType.Shape1, aFilter.getParameters());
            else
                filterMap.put(aFilter.effectType, aFilter.getParameters());
        }
    }

    private void openFilter() {
        if (filter != null)
            filter.setParameters(filterMap.get(filter.effectType));
    }

    /**
     * The buttons follow program.state. Done shows while a result is pending, and Cancel also
     * shows while editing or selecting. Undo and redo are hidden whenever Cancel shows, so they
     * only appear with no edit pending. Settings needs a filter with parameters, and zoom is
     * hidden during a collage.
     */
    private void setButtons()
    {
        boolean collageState = (program.state == STATE.COLLAGE);
        boolean doneState = ((program.state == STATE.COLLAGE) || (program.state == STATE.EFFECT_APPLIED) || (program.state == STATE.EFFECT_APPLIED_SELECTION) || (program.state == STATE.INSERTED_IMAGE) || (program.state == STATE.OBJECT));
        boolean cancelState = (doneState || (program.state == STATE.EDIT_IMAGE) || (program.state == STATE.EDIT_INSERTED_IMAGE) || (program.isSelection()));
        boolean settingsState = ((filter != null) && filter.hasParameters());

        buttonCancel.setVisibility(cancelState ? View.VISIBLE : View.GONE);
        buttonDone.setVisibility(doneState ? View.VISIBLE : View.GONE);
        buttonSettings.setVisibility(settingsState ? View.VISIBLE : View.GONE);
        buttonCollage.setVisibility(collageState ? View.VISIBLE : View.GONE);

        if (cancelState) {
            buttonUndo.setVisibility(View.GONE);
            buttonRedo.setVisibility(View.GONE);
        } else {
            buttonUndo.setVisibility(canUndo ? View.VISIBLE : View.GONE);
            buttonRedo.setVisibility(canRedo ? View.VISIBLE : View.GONE);
        }
        buttonZoomIn.setVisibility(collageState ? View.GONE : View.VISIBLE);
        buttonZoomOut.setVisibility(collageState ? View.GONE : View.VISIBLE);

        toolsView.invalidate();
    }

    /**
     * The info box overloads default the title to the app name and the icon to the info icon.
     */
    public void displayInfoBox(Resources res, String message) {
        String title = res.getString(aani.appstore.apps.R.string.app_name);
        this.displayInfoBox(res, title, message, null);

    }

    public void displayInfoBox(Resources res, int resourceId) {
        String title = res.getString(aani.appstore.apps.R.string.app_name);
        String message = res.getString(resourceId);
        this.displayInfoBox(res, title, message, null);
    }

    public void displayInfoBox(Resources res, int resourceId1, int resourceId2) {
        String title = res.getString(resourceId1);
        String message = res.getString(resourceId2);
        this.displayInfoBox(res, title, message, null);
    }

    public void displayInfoBox(Resources res, int resourceId, String message) {
        String title = res.getString(resourceId);
        this.displayInfoBox(res, title, message, null);
    }

    /**
     * Builds a preview without committing it. An insert applies its effect to the layer, and other
     * filters write their result into dstImg, disposing the previous preview. An exception clears
     * isBusy and returns null.
     */
    private class ApplyTask extends AsyncTask<String, Void, String> {
        ApplyTask() {

        }

        @Override
        protected void onPreExecute() {
            spinner.show();
            spinner.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                isBusy = true;
                success = false;
                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert == null) {
                        Log.e("gfgfgfggfgfg:", "..........");
                        program.state = STATE.DEFAULT;
                        success = true;
                    }
                    else {
                        Log.e("fsdfdsfdsfs:", "..........");
                    applyFileInsert();
                }
                } else if (filter != null) {
                    Bitmap bm = null;
                    Log.e("isSelection():", "...."+(program.isSelection()));
                    if (program.isSelection())
                        bm = applySelection(srcImg());
                    else
                        bm = applyFrame(srcImg());
                    if (bm != null) {
                        Log.e("oooooooooo:", "..........");
                        MyImage.DisposeBitmap(Globals.dstImg);
                        Globals.dstImg = bm;
                        success = true;
                    }
                }
            } catch (Exception e) {
                isBusy = false;
                return null;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // For collage and insert states the view is redrawn first; the common steps below
                // still run.
                if (program.state == STATE.COLLAGE || program.state == STATE.INSERTED_IMAGE) {
                    toolsView.invalidate();
                    isBusy = false;
                    spinner.dismiss();
                }

                // setDefaultState receives success, and the preview is shown only when one was
                // made.
                program.setDefaultState(success);
                if (success)
                    SetImage();
                isBusy = false;
                spinner.dismiss();

            } catch (Exception e) {
                spinner.dismiss();
            }
            // Keeps the quick slider showing the size of intPar[0] after each run.
            int seekbarsize = (int) Math.sqrt(filter.intPar[0].getValue() * filter.intPar[0].getValue());
            seekbarSpacing.setProgress(seekbarsize);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Commits directly: the result becomes srcImg, the old picture becomes the undo buffer, and
     * any preview is dropped. onPostExecute passes false to setDefaultState whatever the outcome.
     */
    private class InstantApplyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                isBusy = true;
                success = false;
                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert == null) {
                        program.state = STATE.DEFAULT;
                        success = true;
                    } else
                        applyFileInsert();
                } else if (filter != null) {
                    Bitmap bm;
                    if (program.isSelection())
                        bm = applySelection(srcImg());
                    else
                        bm = applyFrame(srcImg());
                    if (bm != null) {
                        MyImage.DisposeBitmap(prevImg);
                        prevImg = srcImg();
                        srcImg(bm);
                        Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);
                        isDirty = true;
                        canUndo = true;
                        canRedo = false;
                        success = true;
                    }
                }
            } catch (Exception e) {
                isBusy = false;
                return null;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (program.state == STATE.COLLAGE) {
                    toolsView.invalidate();
                } else {
                    program.setDefaultState(false);
                    if (success)
                        SetImage();
                }
            } catch (Exception e) {
            }
            isBusy = false;
            spinner.dismiss();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    class SaveBuyProClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface arg0, int arg1) {
            dispatchProIntent();
        }
    }

    class SaveNoOpClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface arg0, int arg1) {
        }
    }

    /**
     * doInBackground only sets success. onPostExecute hands the visible bitmap to ShareActivity
     * through the static Global.bitmap.
     */
    private class SaveTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                success = true;

            } catch (Exception e) {
                success = false;
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                spinner.dismiss();
                Global.bitmap=(Globals.dstImg == null)?srcImg():Globals.dstImg;
                Intent intent = new Intent(self , ShareActivity.class);
                startActivity(intent);
                if (success)
                {
                }

            } catch (Exception e) {
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * The file name is the text after the last '/', so ".../cat.png" gives "cat.png". On a
     * successful download and decode, the file becomes the original, dstUri is cleared and the
     * filter is dropped. onPostExecute shows the picture at 100% whether or not this worked.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        DownloadTask() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                File file = createFile(true, urlString.substring(urlString.lastIndexOf('/') + 1, urlString.length()), MyFile.DEFAULT_COMPRESSFORMAT);
                try {
                    OutputStream os = new FileOutputStream(file);
                    if (downloadUrlToStream(urlString, os)) {
                        Uri fromFile = Uri.fromFile(file);
                        if (openImage(fromFile)) {
                            Globals.orgUri = fromFile;
                            Globals.dstUri = null;
                            filter = null;

                        }
                    }

                } catch (Throwable th) {
                    th.printStackTrace();


                }
            } catch (Exception e) {
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                program.state = STATE.DEFAULT;
                SetImage(true);
                spinner.dismiss();
            } catch (Exception e) {
            }

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Reloads the original from orgUri, or the newest saved file when there is none. It deletes
     * the edited file and switches undo and redo off.
     */
    private class ResetTask extends AsyncTask<String, Void, String> {
        ResetTask() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                filter = null;
                prevImg = srcImg();
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);


                if (Globals.orgUri != null)
                    openImage(Globals.orgUri);
                else
                    openDefaultImage();
                MyFile.deleteFile(Globals.dstUri);
                canUndo = false;
                canRedo = false;

            } catch (Exception e) {
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                program.state = STATE.DEFAULT;
                SetImage();
                spinner.dismiss();
            } catch (Exception e) {
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Reads the sub-filter index from listPar[1] and rebuilds the sub-filter only when its type
     * has changed, restoring that type's saved values. It applies the sub-filter to the layer
     * bitmap from toolsView while editing an insert, or to srcImg otherwise, and hands the result
     * to toolsView.setEffectImg.
     */
    private class ApplyEffectbrushTask extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                int index = filter.listPar[1].getValue();
                Filter.EffectType brushType = filter.getBrushType(index);
                if ((brushFilter == null) || (brushFilter.effectType != brushType))
                {
                    brushFilter = filter.getBrushFilter(index);
                    brushFilter.setParameters(filterMap.get(brushFilter.effectType));
                }

                if (brushFilter != null) {
                    toolsView.setEffectImg(brushFilter.Apply((program.state == STATE.EDIT_INSERTED_IMAGE) ? toolsView.getBitmap() : srcImg()));
                    ((LineBase) filter).effectImg = null;
                }

            } catch (Exception e) {
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                toolsView.invalidate();
                spinner.dismiss();
            } catch (Exception e) {
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Commits the pending edit into srcImg in the background, and onPostExecute sets the follow-up
     * state.
     */
    private class DoneTask extends AsyncTask<String, Void, String> {
        private Context mContext = null;

        public DoneTask(Context context) {
            mContext = context;
        }
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                isBusy = true;
                Bitmap bitmapResult = null;

                // In the insert state a layer that can commit is committed; otherwise the layer is
                // applied onto srcImg to give the result.
                if (program.state == STATE.INSERTED_IMAGE) {Log.e("Aplyyyyyyy: ","55555555555555");
                    if (fileInsert == null)
                        program.state = STATE.DEFAULT;
                    else {
                        if (fileInsert.canCommit)
                            fileInsert.commit();
                        else
                            bitmapResult = fileInsert.Apply(srcImg());
                    }
                } else {
                    // While editing an inserted picture, the result is only stored in insertedImg
                    // and the method returns early, so srcImg is left as it is. For brush and
                    // color accent, boolPar[3] chooses the view's effect image as the input.
                    if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                        Bitmap bm = fileInsert.getCurImg();
                        if ((filter.effectType == Filter.EffectType.Effectbrush) || (filter.effectType == Filter.EffectType.ColorAccent)) {
                            if (filter.boolPar[3].value) {
                                Log.e("Aplyyyyyyy: ","99999999");
                                Bitmap effectImg = toolsView.getEffectImg();
                                if (effectImg != null) {
                                    Log.e("Aplyyyyyyy: ","101010101010");
                                    bitmapResult = filter.Apply(effectImg);
                                }
                            } else {
                                Log.e("Aplyyyyyyy: ","1212121212");
                                bitmapResult = filter.Apply(bm);
                            }
                        } else
                            bitmapResult = filter.Apply(bm);
                        if (bitmapResult!=null) {
                            Log.e("Aplyyyyyyy: ","1313131313");
                            insertedImg=bitmapResult;
                        }
                        return "Executed";
                    }
                    // Object-style filters are applied here. Brush and color accent use the effect
                    // image when boolPar[3] is set, and everything else falls back to srcImg.
                    if (filter.isPath() || filter.isText() || filter.isSpeechBubble() ||filter.isClipArt() || filter.isShape()) {
                        if ((filter.effectType == Filter.EffectType.Effectbrush) || (filter.effectType == Filter.EffectType.ColorAccent)) {
                            if (filter.boolPar[3].value && (toolsView.getEffectImg() != null)) {
                                bitmapResult = filter.Apply(toolsView.getEffectImg());
                                Log.e("Aplyyyyyyy: ","00000000");}
                        }
                        if (bitmapResult == null) {
                            Log.e("Aplyyyyyyy: ","11111111");
                            bitmapResult = filter.Apply(srcImg());
                        }
                    }
                }
                if (bitmapResult!= null) {
                    Log.e("Aplyyyyyyy: ","333333333");
                    MyImage.DisposeBitmap(Globals.dstImg);
                    Globals.dstImg = bitmapResult;
                    Log.e("Aplyyyyyyy: ","333333333");
                }

                // A plain effect leaves bitmapResult null, so the preview ApplyTask left in dstImg
                // is what gets committed here. The old picture becomes the undo buffer.
                if (Globals.dstImg != null) {
                    Log.e("Aplyyyyyyy: ","444444444444");
                    MyImage.DisposeBitmap(prevImg);
                    prevImg = srcImg();
                    srcImg(Globals.dstImg);
                    Globals.dstImg = null;
                    filter = null;
                    isDirty = true;
                    canUndo = true;
                    canRedo = false;
                }
            } catch (Exception e) {
                isBusy = false;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {


            try {
                if (program.state == STATE.INSERTED_IMAGE) {
                    if (fileInsert != null) {
                        // hasCommitted is consumed once, so the tip shows only after a real commit.
                        if (fileInsert.hasCommitted) {
                            fileInsert.hasCommitted = false;
                            dispatchTip2(0);
                        } else
                            program.state = STATE.DEFAULT;
                    } else
                        program.state = STATE.DEFAULT;
                }

                else      if (program.state == STATE.EDIT_INSERTED_IMAGE) {
                    // Rebuilds the insert layer from the edited picture.
                    setFileInsert(insertedImg, -1);
                }
                else
                    program.setDefaultState(false);
                SetImage();
                spinner.dismiss();

            } catch (Exception e) {
            }
            isBusy = false;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. A view that has not been
     * laid out has zero size, and Bitmap.createBitmap rejects zero sizes.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }


    /**
     * The folder is BitmapFiles at the external storage root, and the name is MI_ plus a day,
     * month, year, hour and minute stamp. Two calls within the same minute therefore give the same
     * path.
     */
    public static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/BitmapFiles");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String mImageName="MI_"+ timeStamp +".jpg";
        return new File(mediaStorageDir.getPath() + File.separator +mImageName);
    }

    /**
     * Returns without writing when the folder cannot be created. PNG is lossless, so the quality
     * value 90 has no effect. Errors are only logged.
     */
    public static void storeImage(Bitmap  image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {Log.d("..","Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("..","Error creating media file, check storage permissions: ");
        } catch (IOException e) {
            Log.d("..","Error creating media file, check storage permissions: ");
        }
    }
    /**
     * Type 0 mirrors top to bottom and type 1 left to right; any other type returns src itself. A
     * flip returns a new bitmap and leaves src as it was.
     */
    public static Bitmap flip(Bitmap src, int type) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // if vertical
        if (type == 0) {
            // y = y * -1
            matrix.preScale(1.0f, -1.0f);
        }
        // if horizontal
        else if (type == 1) {
            // x = x * -1
            matrix.preScale(-1.0f, 1.0f);
            // unknown type
        } else {
            return src;
        }
        // return transformed image
        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return src;
    }

    public static Bitmap flipHorizontally(Bitmap src) {
        return flip(src, 1);
    }


    /**
     * Resets the panel's slot tables and binds each slot to its views, so it must run after
     * setContentView.
     */
    private void initializeVariables()
    {

        paramsFilter = null;
        parameters = "";
        colorIndex = -1;
        MAX_INT = 4;
        intTable = new int[MAX_INT];
        name = new String[MAX_INT];
        unit = new String[MAX_INT];
        min = new int[MAX_INT];
        textViewInt = new TextView[MAX_INT];
        seekBarInt = new ButtonSeekBar[MAX_INT];
        spinnerInt = new Spinner[MAX_INT];
        MAX_BOOL = 5;
        boolTable = new int[MAX_BOOL];
        checkBoxBool = new CheckBox[MAX_BOOL];
        colorPalette = null;
        MAX_COLOR = 5;
        colorTable = new int[MAX_COLOR];
        textViewColor = new TextView[MAX_COLOR];
        buttonColor = new CircularButton[MAX_COLOR];
        MAX_LIST = 2;
        textViewList = new TextView[MAX_LIST];
        spinnerList = new Spinner[MAX_LIST];
        MAX_STRING = 1;
        editTextString = new EditText[MAX_STRING];
        blackPictures = true;
        shape = null;
        speechBubble = null;

            textViewInt[0] = findViewById(R.id.textviewint1);
            textViewInt[1] = findViewById(R.id.textviewint2);
            textViewInt[2] = findViewById(R.id.textviewint3);
            textViewInt[3] = findViewById(R.id.textviewint4);

            seekBarInt[0] = findViewById(R.id.seekbar1);
            seekBarInt[1] = findViewById(R.id.seekbar2);
            seekBarInt[2] = findViewById(R.id.seekbar3);
            seekBarInt[3] = findViewById(R.id.seekbar4);

            colorPalette = findViewById(R.id.colorpalette1);

            textViewColor[0] = findViewById(R.id.textviewcolor1);
            textViewColor[1] = findViewById(R.id.textviewcolor2);
            textViewColor[2] = findViewById(R.id.textviewcolor3);
            textViewColor[3] = findViewById(R.id.textviewcolor4);
            textViewColor[4] = findViewById(R.id.textviewcolor5);

            buttonColor[0] = findViewById(R.id.buttoncolor1);
            buttonColor[1] = findViewById(R.id.buttoncolor2);
            buttonColor[2] = findViewById(R.id.buttoncolor3);
            buttonColor[3] = findViewById(R.id.buttoncolor4);
            buttonColor[4] = findViewById(R.id.buttoncolor5);

            checkBoxBool[0] = findViewById(R.id.checkboxbool1);
            checkBoxBool[1] = findViewById(R.id.checkboxbool2);
            checkBoxBool[2] = findViewById(R.id.checkboxbool3);
            checkBoxBool[3] = findViewById(R.id.checkboxbool4);
            checkBoxBool[4] = findViewById(R.id.checkboxbool5);

            textViewList[0] = findViewById(R.id.textviewlist1);
            textViewList[1] = findViewById(R.id.textviewlist2);

            spinnerList[0] = findViewById(R.id.spinner1);
            spinnerList[1] = findViewById(R.id.spinner2);

            editTextString[0] = findViewById(R.id.edittextstring1);

    }

    /**
     * Reads the effect type and parameter string. The second comma field is extra info: "5,3,..."
     * gives 3, and a string with no comma gives 0. A fresh paramsFilter is built from these and
     * the string is applied to it. Warhol filters get the colors button; other filters get the tip
     * button when they have a tip.
     */
    private void setParameters(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Filter.EffectType effectType = (Filter.EffectType) extras.getSerializable("EFFECT_TYPE");
            parameters = extras.getString("PARAMETERS");
            Log.e("Extra effectType:",""+effectType);
            Log.e("Extra this.parameters:",""+parameters);
            int extraInfo = 0;
            String[] fields = parameters.split(",");
            if (fields.length >= 2)
                extraInfo = Integer.parseInt(fields[1]);


            getFilter(effectType, extraInfo);
            if (paramsFilter != null) {
                paramsFilter.setParameters(parameters);

                if (paramsFilter.isWarholFilter()) {
                    findViewById(R.id.buttoncolors).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttonfiltertip).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.buttoncolors).setVisibility(View.GONE);
                    findViewById(R.id.buttonfiltertip).setVisibility(paramsFilter.hasTip() ? View.VISIBLE : View.GONE);
                }

                // A negative category index hides the path list. Otherwise clip art, bubble and
                // shape filters show colored pictures, and shapes and bubbles get a preview object
                // before the list is refreshed.
                if (paramsFilter.categoryIndex < 0) {
                    findViewById(R.id.linearlayoutpathlist1).setVisibility(View.GONE);
                }else {
                    if (paramsFilter.effectType != Filter.EffectType.Collage) {
                        blackPictures = !(paramsFilter.isClipArt() || paramsFilter.isSpeechBubble() || paramsFilter.isShape());
                        if (paramsFilter.isShape() || (paramsFilter.effectType == Filter.EffectType.ShapeCutout)) {
                            shape = new Shape(Filter.EffectType.Shape1, null);
                        } else if (paramsFilter.isSpeechBubble())
                            speechBubble = new SpeechBubble(this, Filter.EffectType.SpeechBubble, null);
                        else if ((effectType == Filter.EffectType.ToolsMagicPen) || (effectType == Filter.EffectType.ClipArtBackground) || (effectType == Filter.EffectType.ClipArt2) || (effectType == Filter.EffectType.ValentineStripes))
                            effectType = Filter.EffectType.ClipArt1;
                    }
                    updatePathListView();
                }


                // The palette is shown only when the filter has a non-empty palette that is not
                // hidden. Tapping a non-transparent entry opens the color picker with the reply
                // REQUEST_COLORPICKER.
                if (colorPalette != null) {
                    if ((paramsFilter.colorPalette != null) && (paramsFilter.colorPalette.length > 0) && (paramsFilter.hidePalette == false)) {
                        colorPalette.setColors(paramsFilter.getColorPalette(-1));
                        colorPalette.setVisibility(View.VISIBLE);
                        colorPalette.setOnColorChangedEventListener(new ColorPaletteView.OnColorChangedEventListener() {
                            public void onEvent(int index) {
                                int value = colorPalette.getColor(index);
                                if (value != Color.TRANSPARENT) {
                                    MainActivity.colorIndex = index;
                                    Intent intent = new Intent(MainActivity.this, ColorPickerActivity.class);
                                    intent.putExtra("COLOR", value);
                                    intent.putExtra("HIDE_PIPETTE", false);
                                    startActivityForResult(intent, REQUEST_COLORPICKER);
                                }
                            }
                        });
                    } else
                        colorPalette.setVisibility(View.GONE);
                }

                // Visible color parameters fill the slots in order and hidden or null ones are
                // skipped. For example, visible colorPar[2] and colorPar[7] give colorTable {2, 7,
                // -1, -1, -1} and rows 3 to 5 hidden. At most MAX_COLOR slots are filled.
                int i = -1;
                for (int j = 0; j < 10; j++) {
                    ColorParameter colorParameter = paramsFilter.colorPar[j];
                    if ((colorParameter != null) && (colorParameter.hide == false)) {
                        i++;
                        if (i >= MAX_COLOR)
                            break;
                        colorTable[i] = j;
                        textViewColor[i].setText(colorParameter.getName());
                        buttonColor[i].setButtonColor(colorParameter.getValue());
                    }
                }
                for (int k = i + 1; k < MAX_COLOR; k++) {
                    colorTable[k] = -1;
                    if (k == 0)
                        findViewById(R.id.linearlayoutcolorpar1).setVisibility(View.GONE);
                    else if (k == 1)
                        findViewById(R.id.linearlayoutcolorpar2).setVisibility(View.GONE);
                    else if (k == 2)
                        findViewById(R.id.linearlayoutcolorpar3).setVisibility(View.GONE);
                    else if (k == 3)
                        findViewById(R.id.linearlayoutcolorpar4).setVisibility(View.GONE);
                    else if (k == 4)
                        findViewById(R.id.linearlayoutcolorpar5).setVisibility(View.GONE);
                }

                i = -1;
                for (int j = 0; j < 20; j++) {
                    BoolParameter boolParameter = paramsFilter.boolPar[j];
                    if ((boolParameter != null) && (boolParameter.hide == false)) {
                        if (++i >= MAX_BOOL) {
                            break;
                        }
                        boolTable[i] = j;
                        checkBoxBool[i].setText(boolParameter.getName());
                        checkBoxBool[i].setChecked(boolParameter.value);
                    }
                }
                for (int k = i + 1; k < MAX_BOOL; k++) {
                    boolTable[k] = -1;
                    if (k == 0)
                        findViewById(R.id.linearlayoutboolpar1).setVisibility(View.GONE);
                    else if (k == 1)
                        findViewById(R.id.linearlayoutboolpar2).setVisibility(View.GONE);
                    else if (k == 2)
                        findViewById(R.id.linearlayoutboolpar3).setVisibility(View.GONE);
                    else if (k == 3)
                        findViewById(R.id.linearlayoutboolpar4).setVisibility(View.GONE);
                    else if (k == 4)
                        findViewById(R.id.linearlayoutboolpar5).setVisibility(View.GONE);
                }
                // List parameters use their own index as the slot, with no table. Only the
                // category list gets a listener, which refreshes the path list when the choice
                // changes.
                for (int k = 0; k < MAX_LIST; k++) {
                    ListParameter listParameter = paramsFilter.listPar[k];
                    if ((listParameter != null) && (listParameter.hide == false)) {
                        SpinnerHelper.PopulateSpinner(this, spinnerList[k], listParameter.getValue(), listParameter.values, listParameter.isFont);
                        textViewList[k].setText(listParameter.getName());
                        if (k == paramsFilter.categoryIndex) {
                            spinnerList[k].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    updatePathListView();
                                }

                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        }
                    } else if (k == 0)
                        findViewById(R.id.linearlayoutlistpar1).setVisibility(View.GONE);
                    else if (k == 1)
                        findViewById(R.id.linearlayoutlistpar2).setVisibility(View.GONE);
                }


                for (int k = 0; k < MAX_STRING; k++) {
                    StringParameter stringParameter = paramsFilter.stringPar[k];
                    if ((stringParameter != null) && (stringParameter.hide == false)) {
                        String text = paramsFilter.stringPar[k].getValue();
                        // The default bubble text is shown as empty, so the user starts typing
                        // from a blank field.
                        if (text.equals(SpeechBubble.defaultComicText))
                            text = "";
                        editTextString[k].setText(text);
                    } else if (k == 0)
                        findViewById(R.id.linearlayoutstringpar1).setVisibility(View.GONE);
                }
                i = -1;

                // Each seek bar's range is max minus min and its progress is value minus min. For
                // example, min -50, max 50 and value 10 give max 100 and progress 60. Each slot's
                // listener rebuilds its label from progress plus min.
                for (int k = 0; k < 20; k++) {
                    IntParameter intParameter = paramsFilter.intPar[k];
                    if ((intParameter != null) && (intParameter.hide == false)) {
                        if (++i >= MAX_INT) {
                            break;
                        }
                        intTable[i] = k;
                        name[i] = intParameter.getName();
                        unit[i] = intParameter.getUnit();
                        min[i] = intParameter.getMin();
                        int value = intParameter.getValue();
                        textViewInt[i].setText(name[i] + ": " + value + unit[i]);
                        seekBarInt[i].setMax(intParameter.getMax() - min[i]);
                        seekBarInt[i].setProgress(value - min[i]);
                        if (i == 0)
                            seekBarInt[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    textViewInt[0].setText(name[0] + ": " + (progress + min[0]) + unit[0]);
                                }

                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }
                            });
                        else if (i == 1)
                            seekBarInt[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    textViewInt[1].setText(name[1] + ": " + (progress + min[1]) + unit[1]);
                                }

                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }
                            });
                        else if (i == 2)
                            seekBarInt[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    textViewInt[2].setText(name[2] + ": " + (progress + min[2]) + unit[2]);
                                }

                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }
                            });
                        else if (i == 3)
                            seekBarInt[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    textViewInt[3].setText(name[3] + ": " + (progress + min[3]) + unit[3]);
                                }

                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }
                            });

                    }
                }
                for (int k = i + 1; k < MAX_INT; k++) {
                    intTable[k] = -1;
                    if (k == 0)
                        findViewById(R.id.linearlayoutintpar1).setVisibility(View.GONE);
                    else if (k == 1)
                        findViewById(R.id.linearlayoutintpar2).setVisibility(View.GONE);
                    else if (k == 2)
                        findViewById(R.id.linearlayoutintpar3).setVisibility(View.GONE);
                    else if (k == 3) {
                        findViewById(R.id.linearlayoutintpar4).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * After Random or Reset, refreshes the widgets from paramsFilter using the slot tables
     * setParameters built, stopping at the first -1 in each table.
     */
    private void SetValues() {

        if (paramsFilter != null) {
            if ((colorPalette != null) && (paramsFilter.colorPalette != null) && (paramsFilter.colorPalette.length > 0) && (paramsFilter.hidePalette == false)) {
                colorPalette.setColors(paramsFilter.getColorPalette(-1));
                colorPalette.invalidate();
            }

            for (int i = 0; i < MAX_COLOR; i++) {
                if (colorTable[i] == -1)
                    break;
                ColorParameter colorParameter = paramsFilter.colorPar[colorTable[i]];
                if ((colorParameter != null) && (buttonColor[i] != null))
                    buttonColor[i].setButtonColor(colorParameter.getValue());
            }

            for (int k = 0; k < MAX_BOOL; k++) {
                if (boolTable[k] == -1)
                    break;
                BoolParameter boolParameter = paramsFilter.boolPar[boolTable[k]];
                if ((boolParameter != null) && (checkBoxBool[k] != null))
                    checkBoxBool[k].setChecked(boolParameter.value);
            }

            for (int k = 0; k < MAX_STRING; k++) {
                StringParameter stringParameter = paramsFilter.stringPar[k];
                if ((stringParameter != null) && (editTextString[k] != null)) {
                    String text = stringParameter.getValue();
                    if (text.equals(SpeechBubble.defaultComicText))
                        text = "";
                    editTextString[k].setText(text);
                }
            }

            for (int k = 0; k < MAX_INT; k++) {
                if (intTable[k] == -1)
                    break;
                IntParameter intParameter = paramsFilter.intPar[intTable[k]];
                if ((intParameter != null) && (textViewInt[k] != null) && (seekBarInt[k] != null)) {
                    name[k] = intParameter.getName();
                    unit[k] = intParameter.getUnit();
                    min[k] = intParameter.getMin();
                    int value = intParameter.getValue();
                    textViewInt[k].setText(name[k] + " " + value + unit[k]);
                    seekBarInt[k].setProgress(value - min[k]);
                }
            }

            for (int k = 0; k < MAX_LIST; k++) {
                ListParameter listParameter = paramsFilter.listPar[k];
                if ((listParameter != null) && (listParameter.hide == false) && (spinnerList[k] != null)) {
                    spinnerList[k].setSelection(listParameter.getValue());
                }
            }
            updatePathListView();
        }

        // This runs even when paramsFilter is null. It reads the editor's filter, not paramsFilter.
        int seekbarsize=(int)Math.sqrt(filter.intPar[0].getValue()*filter.intPar[0].getValue());
        seekbarSpacing.setProgress(seekbarsize);

    }

    private void updatePathListView() {
    }

    /**
     * Randomizes the panel's filter in place, then refreshes the widgets.
     */
    public void onRandomClicked(View view) {
        Random random = new Random();
        int r = random.nextInt(3) + 1;
        if (r == 2) {
            if (preferences.getBoolean("bool", false)) {
            }
        }
        if (paramsFilter != null) {
            paramsFilter.RandomValues(false);
            SetValues();
        }
    }

    /**
     * Builds a fresh filter of the same type and extra info without applying any parameter string,
     * so the widgets show its defaults.
     */
    public void onResetClicked(View view) {
        if (paramsFilter != null) {
            getFilter(paramsFilter.effectType, paramsFilter.extraInfo);
            SetValues();
        }
    }
    /**
     * Builds the panel's filter with no bitmap.
     */
    private void getFilter(Filter.EffectType effectType, int extraInfo) {
        paramsFilter = Filter.GetFilter(this, effectType, extraInfo, null);
    }

    /**
     * colorIndex becomes the colorPar index behind the tapped slot's pipette button, and
     * handlePipette returns it to the caller.
     */
    public void onPipetteClicked(View view) {
        int id = view.getId();
        colorIndex = -1;
        if (id == R.id.buttonpipette1)
            colorIndex = colorTable[0];
        else if (id == R.id.buttonpipette2) {
            colorIndex = colorTable[1];
        }else if (id == R.id.buttonpipette3) {
            colorIndex = colorTable[2];
        }
        else if (id == R.id.buttonpipette4)
            colorIndex = colorTable[3];
        else if (id == R.id.buttonpipette5)
            colorIndex = colorTable[4];
        if ((colorIndex >= 0) && (buttonColor[colorIndex] != null))
            handlePipette(false);
    }

    /**
     * The label or swatch of a slot opens the color picker with the slot's current color. The
     * reply, REQUEST_COLOR, stores the new color in the same slot.
     */
    public void onColorClicked(View view) {
        int id = view.getId();
        colorIndex = -1;
        if ((id == R.id.textviewcolor1) || (id == R.id.buttoncolor1))
            colorIndex = 0;
        else if ((id == R.id.textviewcolor2) || (id == R.id.buttoncolor2))
            colorIndex = 1;
        else if ((id == R.id.textviewcolor3) || (id == R.id.buttoncolor3))
            colorIndex = 2;
        else if ((id == R.id.textviewcolor4) || (id == R.id.buttoncolor4))
            colorIndex = 3;
        else if ((id == R.id.textviewcolor5) || (id == R.id.buttoncolor5))
            colorIndex = 4;
        if ((colorIndex >= 0) && (buttonColor[colorIndex] != null)) {
            Intent intent = new Intent(this, ColorPickerActivity.class);
            intent.putExtra("COLOR", buttonColor[colorIndex].getButtonColor());
            startActivityForResult(intent, REQUEST_COLOR);
        }
    }

    /**
     * Returns "PIPETTE" in place of parameters, together with the color index and the palette
     * flag, and finishes. The REQUEST_PARAMETERS branch of onActivityResult records these in
     * program.
     */
    private void handlePipette(boolean isPalette) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "PIPETTE");
        intent.putExtra("COLOR_INDEX", colorIndex);
        intent.putExtra("IS_PALETTE", isPalette);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Returns "WARHOL_COLORS" in place of parameters and finishes.
     */
    public void onColorsClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("PARAMETERS", "WARHOL_COLORS");
        this.setResult(RESULT_OK, intent);
        this.finish();
    }


    public void onTipClicked(View view) {
        if ((this.paramsFilter != null) && (this.paramsFilter.hasTip()))
            displayInfoBox(getResources(), this.paramsFilter.getName(), paramsFilter.tip, null);
    }

    public void displayInfoBox(Resources res, String title, String message, Drawable icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (icon == null)
            builder.setIcon(res.getDrawable(R.drawable.info_icon));
        else
            builder.setIcon(icon);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hides the slider, clears the tile highlight and cancels as the Cancel button, not as a back
     * step.
     */
    public void onCancelClicked(View view) {


        seekbarSpacingLayout.animate().alpha(0).setDuration(500).translationY(0);
        seekbarSpacingLayout.setVisibility(View.GONE);
        Globals.selectedView = null;
        new DefaultBgAsync().execute();
        Cancel(false);
    }

    /**
     * Copies the widgets into paramsFilter through the slot tables, starting with the palette. Int
     * values are min plus progress, so min -50 with progress 60 gives 10. The category list is
     * skipped. The encoded parameters are then fed to onActivityResult with the static request
     * code, so they take the same path as a reply from another screen, and the panel is hidden.
     */
    public void onOkClicked(View view)  {

        Random random = new Random();
        int r = random.nextInt(3)+1;
        if(r == 2 ) {
            if (preferences.getBoolean("bool", false)) {
            }
        }
        buttonRandom.setVisibility(View.VISIBLE);
        try {
            if (paramsFilter != null) {
                int i;

                if ((colorPalette != null) && (paramsFilter.colorPalette != null) && (paramsFilter.colorPalette.length > 0) && (paramsFilter.hidePalette == false))
                    paramsFilter.setColorPalette(colorPalette.getColors());

                for (i = 0; i < MAX_COLOR; i++) {
                    if (colorTable[i] == -1) {
                        break;
                    }
                    ColorParameter colorParameter = paramsFilter.colorPar[colorTable[i]];
                    if ((colorParameter != null) && (colorParameter.hide == false)) {
                        if (buttonColor[i] != null)
                            colorParameter.setValue(buttonColor[i].getButtonColor());
                    }
                }

                for (i = 0; i < MAX_BOOL; i++) {
                    if (boolTable[i] == -1)
                        break;
                    BoolParameter boolParameter = paramsFilter.boolPar[boolTable[i]];
                    if ((boolParameter != null) && (boolParameter.hide == false)) {
                        if (checkBoxBool[i] != null)
                            boolParameter.value = checkBoxBool[i].isChecked();
                    }
                }


                for (i = 0; i < MAX_STRING; i++) {
                    StringParameter stringParameter = paramsFilter.stringPar[i];
                    if ((stringParameter != null) && (stringParameter.hide == false)) {
                        if (editTextString[i] != null)
                            stringParameter.setValue(editTextString[i].getText().toString());
                    }
                }


                for (i = 0; i < MAX_INT; i++) {
                    if (intTable[i] == -1)
                        break;
                    IntParameter intParameter = paramsFilter.intPar[intTable[i]];
                    if ((intParameter != null) && (intParameter.hide == false)) {
                        if (seekBarInt[i] != null)
                            intParameter.setValue(min[i] + seekBarInt[i].getProgress());
                    }
                }

                for (i = 0; i < MAX_LIST; i++) {
                    if (i != paramsFilter.categoryIndex) {
                        ListParameter listParameter = paramsFilter.listPar[i];
                        if ((listParameter != null) && (listParameter.hide == false) && (spinnerList[i] != null))
                            listParameter.setValue(spinnerList[i].getSelectedItemPosition());
                    }
                }


                Intent intent = new Intent();

                intent.putExtra("PARAMETERS", paramsFilter.getParameters());

                this.setResult(RESULT_OK, intent);
                this.onActivityResult(request, RESULT_OK, intent);
            }
            paramsLayout.setVisibility(View.GONE);
            scrollviewLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("Erorrrrrr11111:", e.toString());
        }
    }


        /**
         * The right-hand drawer is locked closed for swipes, and touching the handle opens it.
         * While it slides, the main view moves left by drawer width times offset; for example, a
         * 300-pixel drawer at 0.5 moves it 150 pixels. The grid is filled from the list
         * Workbackground loads from the url resource, and it is hidden when that list is null.
         */
        private void initviewformoreapps(){
            final float[] lastTranslate = {0.0f};
            RelativeLayout layout=findViewById(R.id.drawerView);
            final RelativeLayout mainView=findViewById(R.id.mainView);
            final DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
            ImageView imageView=findViewById(R.id.handle);
            final GridView ads=findViewById(R.id.ads);

            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);



                    return true;
                }
            });


            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout,
                    R.string.navigation_drawer_open,R.string.navigation_drawer_close) {

                @SuppressLint("NewApi")
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    float moveFactor = (drawerView.getWidth() * slideOffset);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        mainView.setTranslationX(-moveFactor);
                    }
                    else {
                        TranslateAnimation anim = new TranslateAnimation(lastTranslate[0], -moveFactor, 0.0f, 0.0f);
                        anim.setDuration(0);
                        anim.setFillAfter(true);
                        mainView.startAnimation(anim);

                        lastTranslate[0] = moveFactor;
                    }
                }

            };
            mDrawerLayout.addDrawerListener(mDrawerToggle);

            new Workbackground(MainActivity.this,getResources().getString(R.string.url)){
                @Override
                protected void onPostExecute(ArrayList<HashMap<String, String>> arraylist) {
                    if (arraylist != null) {
                        ads.setVisibility(View.VISIBLE);
                        ListViewAdapter adapter = new ListViewAdapter(MainActivity.this, arraylist);
                        ads.setAdapter(adapter);
                    } else {
                        ads.setVisibility(View.GONE);
                    }
                }
            }.execute(new ArrayList[0]);


        }

    }
