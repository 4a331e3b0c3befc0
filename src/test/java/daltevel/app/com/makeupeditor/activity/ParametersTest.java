/*
 * Checks the effect settings screen, ParametersActivity, opened from the editor's Settings button
 * on a grey and white picture. It covers which rows the screen shows for an effect; what Random,
 * Reset, the step buttons, Cancel and OK do; how the colour picker and the pipette fill a colour
 * slot; and how a left Holga's negative shift is shown. Helpers open an editor with an effect
 * previewed, reach the screen through EditorRun.parametersStarted, and read labels, slider
 * progress and button colours by view id. After OK or Cancel, EditorRun.parametersClosed returns
 * to the editor before its static filter and preview are checked. The last two tests build filters
 * directly, with no screen.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import daltevel.app.com.makeupeditor.circlebutton.CircularButton;
import daltevel.app.com.makeupeditor.filters.Color.Invert;
import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Parameter.ColorParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ParametersTest {

    /**
     * Opens a fresh editor on a picture that is grey on the left and white on the right, opens a
     * strip with the menu button and starts a preview with the effect button.
     */
    private static MainActivity editorWith(int menu, int effect) throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.GRAY, Color.WHITE));
        editor.findViewById(menu).performClick();
        editor.findViewById(effect).performClick();
        EditorRun.idle();
        return editor;
    }

    /**
     * The editor starts the settings screen as another activity; parametersStarted gives back the
     * instance the test drives.
     */
    private static ParametersActivity settings(MainActivity editor) {
        editor.findViewById(R.id.ButtonSettings).performClick();
        return EditorRun.parametersStarted(editor);
    }

    private static String label(ParametersActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int progress(ParametersActivity screen) {
        // The first int row's slider is a ButtonSeekBar, a group whose children include the minus
        // and plus buttons that step presses.
        return ((ButtonSeekBar) screen.findViewById(R.id.seekbar1)).getProgress();
    }

    /** Presses the slider's plus (2) or minus (1) button. */
    private static void step(ParametersActivity screen, int which) {
        ((ViewGroup) screen.findViewById(R.id.seekbar1)).getChildAt(which).performClick();
    }

    private static int buttonColor(Activity screen, int id) {
        return ((CircularButton) screen.findViewById(id)).getButtonColor();
    }

    private static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void settingsShowTheEffectsRowsAndOkAppliesThem() throws IOException {
        MainActivity editor = editorWith(R.id.ButtonTools, R.id.filterColorize);
        // A copy of the preview, so the test can show that Cancel leaves it as it was.
        Bitmap preview = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);

        ParametersActivity screen = settings(editor);
        // Colorize's defaults are strength 90 and an orange colour. Only the first int and colour
        // rows show; the second rows, bool, list, string, palette and tip are hidden.
        assertEquals("Strength: 90%", label(screen, R.id.textviewint1));
        assertEquals(90, progress(screen));
        assertEquals("Color", label(screen, R.id.textviewcolor1));
        assertEquals(Color.rgb(224, 128, 32), buttonColor(screen, R.id.buttoncolor1));
        for (int id : new int[]{R.id.linearlayoutintpar2, R.id.linearlayoutcolorpar2, R.id.linearlayoutboolpar1, R.id.linearlayoutlistpar1,
                R.id.linearlayoutstringpar1, R.id.colorpalette1, R.id.buttonfiltertip})
            assertFalse(visible(screen, id));

        // Random changes the colour on the screen, and Reset puts back both defaults.
        EditorRun.withText(screen, "Random").performClick();
        assertNotEquals(Color.rgb(224, 128, 32), buttonColor(screen, R.id.buttoncolor1));
        EditorRun.withText(screen, "Reset").performClick();
        assertEquals(Color.rgb(224, 128, 32), buttonColor(screen, R.id.buttoncolor1));
        assertEquals(90, progress(screen));
        step(screen, 1);
        step(screen, 1);
        assertEquals("Strength: 87%", label(screen, R.id.textviewint1));
        // Cancel keeps the filter at 90 and the preview untouched. The same two steps followed by
        // OK store 87 and re-render the preview.
        EditorRun.withText(screen, "Cancel").performClick();
        EditorRun.parametersClosed(editor, screen);
        assertEquals(90, MainActivity.filter.intPar[0].getValue());
        assertTrue(Globals.dstImg.sameAs(preview));

        screen = settings(editor);
        step(screen, 1);
        step(screen, 1);
        EditorRun.withText(screen, "OK").performClick();
        EditorRun.parametersClosed(editor, screen);
        assertEquals(87, MainActivity.filter.intPar[0].getValue());
        assertFalse(Globals.dstImg.sameAs(preview));
    }

    @Test
    public void listsTextsPalettesAndTipsHaveTheirRows() throws IOException {
        // Gradient has a second colour row, Right Color, showing the filter's colorPar[1], and a
        // checkbox, but no palette.
        MainActivity editor = editorWith(R.id.ButtonTools, R.id.filterGradient);
        ParametersActivity screen = settings(editor);
        assertFalse(visible(screen, R.id.colorpalette1));
        assertEquals("Right Color", label(screen, R.id.textviewcolor2));
        assertEquals(MainActivity.filter.colorPar[1].getValue(), buttonColor(screen, R.id.buttoncolor2));
        assertEquals("Swap Colors", ((CheckBox) screen.findViewById(R.id.checkboxbool1)).getText().toString());

        editor.findViewById(R.id.ButtonBack).performClick();
        // The Text effect opens straight from the top strip's Text button. Its font list has one
        // entry per Globals.fonts() item; item 1 draws in monospace and dropdown item 4 in a
        // non-default face.
        editor.findViewById(R.id.ButtonText).performClick();
        EditorRun.idle();
        screen = settings(editor);
        Spinner fonts = screen.findViewById(R.id.spinner1);
        assertEquals("Font", label(screen, R.id.textviewlist1));
        assertEquals(Globals.fonts().size(), fonts.getAdapter().getCount());
        assertEquals(Typeface.MONOSPACE, ((TextView) fonts.getAdapter().getView(1, null, fonts)).getTypeface());
        Typeface comic = ((TextView) fonts.getAdapter().getDropDownView(4, null, fonts)).getTypeface();
        assertNotEquals(Typeface.DEFAULT, comic);
        ((EditText) screen.findViewById(R.id.edittextstring1)).setText("Hi, you");
        // A text with a comma must come back whole, through OK, into stringPar[0].
        EditorRun.withText(screen, "OK").performClick();
        EditorRun.parametersClosed(editor, screen);
        assertEquals("Hi, you", MainActivity.filter.stringPar[0].getValue());

        editor.findViewById(R.id.ButtonBack).performClick();
        // An insert needs a picture first; the second press then opens its settings, where the tip
        // button shows filter.tip in an alert.
        editor.findViewById(R.id.filterFileInsertImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(EditorRun.pictureFile(EditorRun.plain(10, 10, Color.RED))));
        EditorRun.idle();
        editor.findViewById(R.id.filterFileInsertImage).performClick();
        screen = EditorRun.parametersStarted(editor);
        screen.findViewById(R.id.buttonfiltertip).performClick();
        assertEquals(MainActivity.filter.tip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aColourButtonTakesThePickersColourIntoTheEffect() throws IOException {
        MainActivity editor = editorWith(R.id.ButtonTools, R.id.filterColorize);
        ParametersActivity screen = settings(editor);

        // The picker is opened twice: first dismissed with Cancel, which keeps the orange, then
        // set to White and confirmed with button1.
        for (String choice : new String[]{"Cancel", "White"}) {
            screen.findViewById(R.id.buttoncolor1).performClick();
            ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
            ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, started.intent).setup().get();
            // The picker starts at the slot's current colour.
            assertEquals(Color.rgb(224, 128, 32), picker.picker.getColor());
            ViewGroup row = (ViewGroup) picker.findViewById(R.id.button1).getParent();
            for (int i = 0; i < row.getChildCount(); i++)
                if (((TextView) row.getChildAt(i)).getText().toString().equals(choice))
                    row.getChildAt(i).performClick();
            if (choice.equals("White")) {
                assertEquals(Color.WHITE, picker.picker.getColor());
                picker.findViewById(R.id.button1).performClick();
                // A normal confirm returns PIPETTE set to NO.
                assertEquals("NO", shadowOf(picker).getResultIntent().getStringExtra("PIPETTE"));
            }
            assertTrue(picker.isFinishing());
            // The picker's result code and intent are fed to the settings screen as if the picker
            // had returned to it.
            shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(choice.equals("White") ? Color.WHITE : Color.rgb(224, 128, 32), buttonColor(screen, R.id.buttoncolor1));
        }

        EditorRun.withText(screen, "OK").performClick();
        EditorRun.parametersClosed(editor, screen);
        // Colorize with white gives a grey preview pixel, with equal red and blue.
        assertEquals(Color.WHITE, MainActivity.filter.colorPar[0].getValue());
        int grey = Globals.dstImg.getPixel(5, 5);
        assertEquals(Color.red(grey), Color.blue(grey));
    }

    @Test
    public void thePipetteFillsTheSlotWithTheColourTappedOnThePicture() throws IOException {
        MainActivity editor = editorWith(R.id.ButtonTools, R.id.filterFourColorGradient);
        ParametersActivity screen = settings(editor);
        // The pipette for the third colour row closes the settings screen, and the editor shows
        // the tip from MainHelper.getTip2(2).
        screen.findViewById(R.id.buttonpipette3).performClick();
        EditorRun.parametersClosed(editor, screen);
        assertEquals(MainHelper.getTip2(2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ToolsView view = editor.findViewById(R.id.ToolsViewMain);
        int tapped = Globals.dstImg.getPixel(30, 20);
        PointF off = view.getOffset();
        // Touches the centre of picture pixel (30, 20), as shown() in EffectsTest does.
        float x = off.x + 30.5f * view.getScale(), y = off.y + 20.5f * view.getScale();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for 500 ms lets delayed work from the tap run before the settings
        // screen is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The editor starts the settings again, with slot 3 (Bottom Left) and the filter's
        // colorPar[3] both holding the tapped preview colour.
        screen = EditorRun.parametersStarted(editor);
        assertEquals("Bottom Left", label(screen, R.id.textviewcolor3));
        assertEquals(tapped, buttonColor(screen, R.id.buttoncolor3));
        assertEquals(tapped, MainActivity.filter.colorPar[3].getValue());
    }

    @Test
    public void theLeftHolgasShowTheirShiftPositiveAndGetItBackNegative() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.GRAY, Color.WHITE));
        editor.findViewById(R.id.ButtonImage).performClick();
        // For both left Holgas, the screen shows the shift as a positive percent while the filter
        // keeps it negative, after steps, Random and Reset alike.
        for (int id : new int[]{R.id.filterHolga1Left, R.id.filterHolga2Left}) {
            editor.findViewById(id).performClick();
            EditorRun.idle();
            Bitmap preview = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);
            ParametersActivity screen = settings(editor);
            assertEquals("Shift: 30%", label(screen, R.id.textviewint1));
            assertEquals(30, progress(screen));
            // Three plus presses move 30 to 36.
            step(screen, 2);
            step(screen, 2);
            step(screen, 2);
            assertEquals("Shift: 36%", label(screen, R.id.textviewint1));
            EditorRun.withText(screen, "OK").performClick();
            EditorRun.parametersClosed(editor, screen);
            assertEquals(-36, MainActivity.filter.intPar[0].getValue());
            assertFalse(Globals.dstImg.sameAs(preview));

            screen = settings(editor);
            EditorRun.withText(screen, "Random").performClick();
            int random = progress(screen);
            EditorRun.withText(screen, "OK").performClick();
            EditorRun.parametersClosed(editor, screen);
            assertEquals(-random, MainActivity.filter.intPar[0].getValue());

            screen = settings(editor);
            EditorRun.withText(screen, "Reset").performClick();
            assertEquals(30, progress(screen));
            EditorRun.withText(screen, "OK").performClick();
            EditorRun.parametersClosed(editor, screen);
            assertEquals(-30, MainActivity.filter.intPar[0].getValue());
            // Reset also leaves the second int parameter at 0.
            assertEquals(0, MainActivity.filter.intPar[1].getValue());
        }
    }

    @Test
    public void parametersRoundTripWithCommasAndEmptySlots() {
        // Filters built by GetFilter are written out with getParameters and read back with
        // setParameters; a comma inside a string value must not split it.
        Filter text = Filter.GetFilter(Filter.EffectType.Text, 0, null);
        text.stringPar[0].setValue("Hi, you");
        text.intPar[0].setValue(33);
        Filter copy = Filter.GetFilter(Filter.EffectType.Text, 0, null);
        copy.setParameters(text.getParameters());
        assertEquals("Hi, you", copy.stringPar[0].getValue());
        assertEquals(33, copy.intPar[0].getValue());
        assertEquals(text.getParameters(), copy.getParameters());

        Filter colorize = Filter.GetFilter(Filter.EffectType.Colorize, 0, null);
        colorize.colorPar[0].setValue(Color.BLUE);
        Filter back = Filter.GetFilter(Filter.EffectType.Colorize, 0, null);
        back.setParameters(colorize.getParameters());
        assertEquals(Color.BLUE, back.colorPar[0].getValue());
        // Colorize has no second int slot; the round trip keeps it null and gives the same string.
        assertNull(back.intPar[1]);
        assertEquals(colorize.getParameters(), back.getParameters());
    }

    @Test
    public void anEffectHasParametersWhileARowOrItsPaletteShows() {
        // hasParameters is true while any row is shown or the palette has entries. Hiding intPar 0
        // and 2 and boolPar 0 of MCGradientColorize still leaves it true; only an empty palette on
        // top makes it false.
        assertTrue(Filter.GetFilter(Filter.EffectType.Colorize, 0, null).hasParameters());
        assertFalse(new Invert().hasParameters());
        Filter gradient = Filter.GetFilter(Filter.EffectType.MCGradientColorize, 0, null);
        gradient.intPar[0].hide = true;
        gradient.intPar[2].hide = true;
        gradient.boolPar[0].hide = true;
        assertTrue(gradient.hasParameters());
        gradient.colorPalette = new ColorParameter[0];
        assertFalse(gradient.hasParameters());
    }
}
