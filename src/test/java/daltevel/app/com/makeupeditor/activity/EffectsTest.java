/*
 * Drives the editor through Robolectric on a small picture whose left half is white and right half
 * black. It presses strip, round and menu buttons and checks three things together: the preview
 * bitmap in Globals.dstImg, the committed picture in Globals.srcImg, and the colour the screen
 * actually shows at a picture pixel. Helpers turn a picture pixel into a screen pixel, read which
 * round buttons are visible, drag the slider and answer the image picker the editor starts. Each
 * action is followed by EditorRun.idle before anything is read. The effect under test is read from
 * the static MainActivity.filter.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import daltevel.app.com.makeupeditor.filters.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EffectsTest {

    /**
     * Each click is paired with EditorRun.idle, the same step the other helpers end with, so no
     * check runs between a click and that step.
     */
    private static void click(MainActivity editor, int id) {
        editor.findViewById(id).performClick();
        EditorRun.idle();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both read as hidden.
     */
    private static boolean visible(MainActivity editor, int id) {
        return editor.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The round buttons on the screen. */
    private static String buttons(MainActivity editor) {
        // Builds the list in the fixed order Done, Cancel, Undo, Redo and trims the trailing
        // space, so two visible buttons read as "Done Cancel" and none reads as the empty string.
        String shown = "";
        if (visible(editor, R.id.ButtonDone)) shown += "Done ";
        if (visible(editor, R.id.ButtonCancel)) shown += "Cancel ";
        if (visible(editor, R.id.ButtonUndo)) shown += "Undo ";
        if (visible(editor, R.id.ButtonRedo)) shown += "Redo ";
        return shown.trim();
    }

    /** The colour the screen shows at a pixel of the picture. */
    private static int shown(MainActivity editor, int x, int y) {
        // Maps a picture pixel to a window pixel: the view's window position, plus its drawing
        // offset, plus the pixel's centre (x + 0.5) times the scale. With offset 10, scale 2 and x
        // 7 that is 10 + 7.5 * 2 = 25 past the view's left edge. Sampling the centre keeps the
        // read inside the scaled pixel rather than on its border.
        ToolsView view = editor.findViewById(R.id.ToolsViewMain);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        PointF off = view.getOffset();
        float scale = view.getScale();
        return EditorRun.screenshot(editor).getPixel(at[0] + (int) (off.x + (x + 0.5f) * scale), at[1] + (int) (off.y + (y + 0.5f) * scale));
    }

    /**
     * Mean of the three channels, 0 for black and 255 for white; alpha is ignored.
     */
    private static int brightness(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }

    /** A person drags the slider's thumb to a fraction of its width and lets go. */
    private static void drag(View slider, float fraction) {
        // The finger goes down near the left end at x 1, moves to the given fraction of the width
        // and lifts there, so with 0.5 the thumb is released at the middle; y is the vertical
        // centre and the events are 10 ms apart.
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, slider.getWidth() * fraction, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, slider.getWidth() * fraction, y, 0));
        EditorRun.idle();
    }

    /** Answers the picker the editor just started with a picture. */
    private static void answerPicker(MainActivity editor, Bitmap picture) throws IOException {
        // Takes the activity the editor last started for a result, checks it is an ACTION_PICK,
        // then returns RESULT_OK with the URI of a file holding the given picture, as a gallery
        // would.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(EditorRun.pictureFile(picture)));
        EditorRun.idle();
    }

    @Test
    public void holgaButtonsPreviewUnmirroredAndTheSliderReappliesTheShift() throws IOException {
        // A fresh editor on the white-left, black-right picture, where shown(7, 15) is white and
        // shown(27, 15) black before any effect, as the reset test checks.
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonImage);
        // All four Holga buttons are tried in turn on the same picture, each replacing the
        // previous preview.
        int[] holgas = {R.id.filterHolga1Right, R.id.filterHolga1Left, R.id.filterHolga2Right, R.id.filterHolga2Left};
        for (int id : holgas) {
            assertTrue(visible(editor, id));
            click(editor, id);
            Bitmap preview = Globals.dstImg;
            // The preview must differ from the source at a white pixel, and the screen must show
            // the preview pixel rather than the source.
            assertNotEquals(Color.WHITE, preview.getPixel(7, 15));
            assertEquals(preview.getPixel(7, 15), shown(editor, 7, 15));
            // the light half stays on the left
            assertTrue(brightness(preview.getPixel(7, 15)) > 100 && brightness(preview.getPixel(37, 15)) < 30);
            assertEquals("Done Cancel", buttons(editor));
            assertTrue(visible(editor, R.id.seekbarSpacingLayout));
            // The slider reads 30 for right and left Holgas alike; ParametersTest shows the left
            // ones storing the shift as negative.
            assertEquals(30, ((SeekBar) editor.findViewById(R.id.seekbarSpacing)).getProgress());
        }
        // Four previews leave srcImg's white pixel untouched.
        assertEquals(Color.WHITE, Globals.srcImg.getPixel(7, 15));

        // Holga 2 left: at -50 % the shifted copy brings the black half further over the left
        int before = Globals.dstImg.getPixel(7, 15);
        // The last button in the loop was Holga 2 left, so this drag edits its shift; releasing at
        // the middle of the slider gives -50.
        drag(editor.findViewById(R.id.seekbarSpacing), 0.5f);
        assertEquals(-50, MainActivity.filter.intPar[0].getValue());
        // A larger left shift darkens x 7, and the screen follows the re-rendered preview.
        assertTrue(brightness(Globals.dstImg.getPixel(7, 15)) < brightness(before));
        assertEquals(Globals.dstImg.getPixel(7, 15), shown(editor, 7, 15));
    }

    @Test
    public void toolButtonsPreviewAndRandomAppliesNewValues() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonTools);
        // Each tool must give a preview that differs from the source, and Random must change both
        // the parameter string and the preview.
        int[] tools = {R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient, R.id.filterColorize};
        for (int id : tools) {
            click(editor, id);
            // A copy keeps this preview's pixels for the comparison after Random.
            Bitmap preview = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);
            assertFalse(preview.sameAs(Globals.srcImg));
            assertEquals(preview.getPixel(7, 15), shown(editor, 7, 15));
            // The parameter string is compared before and after Random to see that some value
            // changed.
            String values = MainActivity.filter.getParameters();

            click(editor, R.id.ButtonRandom2);
            assertNotEquals(values, MainActivity.filter.getParameters());
            assertFalse(Globals.dstImg.sameAs(preview));
            assertEquals(Globals.dstImg.getPixel(7, 15), shown(editor, 7, 15));
            assertEquals("Done Cancel", buttons(editor));
        }

        // a left Holga keeps a shift to the left after Random
        click(editor, R.id.ButtonBack);
        click(editor, R.id.ButtonImage);
        click(editor, R.id.filterHolga1Left);
        click(editor, R.id.ButtonRandom2);
        int shift = MainActivity.filter.intPar[0].getValue();
        // Random keeps a left Holga's shift negative, between -15 and -5, and the slider shows its
        // magnitude: a shift of -8 reads as progress 8.
        assertTrue(shift >= -15 && shift <= -5);
        assertEquals(-shift, ((SeekBar) editor.findViewById(R.id.seekbarSpacing)).getProgress());
    }

    @Test
    public void theGradientButtonLaysAGradientAcrossThePicture() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonTools);
        click(editor, R.id.filterGradient);
        // The button builds the Gradient effect, not another tool.
        assertEquals(Filter.EffectType.Gradient, MainActivity.filter.effectType);
        // from the left colour to the right one over the white half, where a recolouring is one colour
        assertNotEquals(Globals.dstImg.getPixel(1, 15), Globals.dstImg.getPixel(18, 15));
        assertTrue(Color.blue(Globals.dstImg.getPixel(1, 15)) > Color.red(Globals.dstImg.getPixel(1, 15)));
    }

    @Test
    public void cancelDropsThePreviewAndDoneCommitsIt() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonTools);
        click(editor, R.id.filterColorize);
        click(editor, R.id.ButtonCancel);
        assertNull(Globals.dstImg);
        assertEquals(Color.WHITE, shown(editor, 7, 15));
        assertEquals("", buttons(editor));

        // The same effect button works again after Cancel. Done then makes the preview the new
        // source, clears dstImg and offers Undo.
        click(editor, R.id.filterColorize);
        // Copied before Done, because Done clears Globals.dstImg.
        Bitmap preview = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);
        click(editor, R.id.ButtonDone);
        assertNull(Globals.dstImg);
        assertTrue(Globals.srcImg.sameAs(preview));
        assertEquals(preview.getPixel(7, 15), shown(editor, 7, 15));
        assertEquals("Undo", buttons(editor));
    }

    @Test
    public void undoAndRedoSwapThePictureAndZoomKeepsItCentred() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonTools);
        click(editor, R.id.filterColorize);
        int effect = Globals.dstImg.getPixel(7, 15);
        click(editor, R.id.ButtonDone);

        click(editor, R.id.ButtonUndo);
        assertEquals(Color.WHITE, shown(editor, 7, 15));
        assertEquals("Redo", buttons(editor));
        // A second Undo with nothing left to undo keeps the white picture.
        click(editor, R.id.ButtonUndo);
        assertEquals(Color.WHITE, shown(editor, 7, 15));
        click(editor, R.id.ButtonRedo);
        assertEquals(effect, shown(editor, 7, 15));
        assertEquals("Undo", buttons(editor));

        ToolsView view = editor.findViewById(R.id.ToolsViewMain);
        // fit is the scale that fits the picture to the view before any zoom.
        float fit = view.getScale();
        // Zoom in multiplies the scale by 1.25 and each zoom out by 0.75, so in once and out twice
        // gives fit * 0.703125. The view centre keeps mapping to picture point (20, 15) through
        // both zooms.
        click(editor, R.id.ButtonZoomIn);
        assertEquals(fit * 1.25f, view.getScale(), 0.001f);
        assertEquals(new PointF(20, 15), view.toBitmap(view.getWidth() / 2f, view.getHeight() / 2f));
        click(editor, R.id.ButtonZoomOut);
        click(editor, R.id.ButtonZoomOut);
        assertEquals(fit * 1.25f * 0.75f * 0.75f, view.getScale(), 0.001f);
        assertEquals(new PointF(20, 15), view.toBitmap(view.getWidth() / 2f, view.getHeight() / 2f));
        // Zooming leaves the shown pixels as they were.
        assertEquals(effect, shown(editor, 7, 15));
    }

    @Test
    public void galleryAndOpenReplaceThePictureAndResetReloadsIt() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonTools);
        click(editor, R.id.filterColorize);

        // Loading a new picture while a Colorize preview is open drops the preview and the chosen
        // effect.
        shadowOf(editor).clickMenuItem(R.id.action_gallery);
        answerPicker(editor, EditorRun.plain(20, 20, Color.BLUE));
        assertNull(Globals.dstImg);
        assertNull(MainActivity.filter);
        assertEquals(Color.BLUE, shown(editor, 10, 10));
        assertEquals("", buttons(editor));

        click(editor, R.id.filterColorize);
        click(editor, R.id.ButtonDone);
        assertNotEquals(Color.BLUE, shown(editor, 10, 10));
        // Reset reloads the blue picture from the gallery, not the one the editor started with,
        // and throws away the Colorize edit.
        shadowOf(editor).clickMenuItem(R.id.action_reset);
        EditorRun.idle();
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(10, 10));
        assertEquals(Color.BLUE, shown(editor, 10, 10));
        assertEquals("", buttons(editor));

        // filterFileOpen2 on the top strip also starts the picker and replaces the picture.
        click(editor, R.id.ButtonBack);
        click(editor, R.id.filterFileOpen2);
        answerPicker(editor, EditorRun.plain(20, 20, Color.GREEN));
        assertEquals(Color.GREEN, shown(editor, 10, 10));
    }

    @Test
    public void resetBringsBackThePictureTheLauncherOpened() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonImage);
        click(editor, R.id.filterHolga1Right);
        click(editor, R.id.ButtonDone);
        assertNotEquals(Color.WHITE, shown(editor, 7, 15));

        // With no other picture loaded, Reset restores the launcher's white and black picture
        // after a committed Holga.
        shadowOf(editor).clickMenuItem(R.id.action_reset);
        EditorRun.idle();
        assertEquals(Color.WHITE, shown(editor, 7, 15));
        assertEquals(Color.BLACK, shown(editor, 27, 15));
        assertEquals("", buttons(editor));
    }

    @Test
    public void theBackKeyCommitsThePreviewAndReturnsToTheTopStrip() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.halves(Color.WHITE, Color.BLACK));
        click(editor, R.id.ButtonImage);
        click(editor, R.id.filterHolga1Right);
        Bitmap preview = Globals.dstImg.copy(Bitmap.Config.ARGB_8888, false);

        // The key goes straight to onKeyDown. It commits the open preview as Done does and closes
        // the Image strip, hiding its buttons and Back.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        EditorRun.idle();
        assertTrue(visible(editor, R.id.ButtonImage));
        assertFalse(visible(editor, R.id.filterHolga1Right));
        assertFalse(visible(editor, R.id.ButtonBack));
        assertTrue(Globals.srcImg.sameAs(preview));
        assertEquals("Undo", buttons(editor));
    }

    @Test
    public void eachStripButtonNamesTheEffectItBuilds() {
        // The two arrays are parallel: the i-th button id maps to the i-th effect type, and each
        // type must build a filter through GetFilter(type, 0, null).
        int[] ids = {R.id.filterHolga1Right, R.id.filterHolga1Left, R.id.filterHolga2Right, R.id.filterHolga2Left,
                R.id.filterGradient, R.id.filterRadialGradient, R.id.filterFourColorGradient, R.id.filterColorize, R.id.filterFileInsertImage};
        Filter.EffectType[] types = {Filter.EffectType.Holga1Right, Filter.EffectType.Holga1Left, Filter.EffectType.Holga2Right, Filter.EffectType.Holga2Left,
                Filter.EffectType.Gradient, Filter.EffectType.RadialGradient, Filter.EffectType.FourColorGradient, Filter.EffectType.Colorize, Filter.EffectType.FileInsert};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(types[i], MainHelper.getEffectType(ids[i]));
            assertNotNull(Filter.GetFilter(types[i], 0, null));
        }
        // An id that is not an effect button maps to None.
        assertEquals(Filter.EffectType.None, MainHelper.getEffectType(R.id.ButtonBack));
    }

    @Test
    public void turningTheScreenKeepsTheCommittedEditAndBringsBackTheChosenEffect() throws IOException {
        // Unlike openEditor, this builds the editor through its own controller from the intent the
        // picture chooser activity produces, so the test can call recreate on it.
        Intent intent = EditorRun.pickFirstPicture(EditorRun.pictureFile(EditorRun.halves(Color.WHITE, Color.BLACK)), Robolectric.buildActivity(ColorSelectIamgeActivity.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        EditorRun.idle();
        MainActivity editor = controller.get();
        click(editor, R.id.ButtonTools);
        click(editor, R.id.filterColorize);
        click(editor, R.id.ButtonDone);
        // A copy of the committed picture, to compare against after recreation.
        Bitmap edited = Globals.srcImg.copy(Bitmap.Config.ARGB_8888, false);
        click(editor, R.id.ButtonBack);
        click(editor, R.id.ButtonImage);
        // A Holga preview is left open and uncommitted when the screen turns.
        click(editor, R.id.filterHolga1Right);
        int preview = shown(editor, 7, 15);

        // recreate destroys the activity and builds a new one, as a rotation does. The new editor
        // must show the same open preview with Done and Cancel, on top of the committed Colorize
        // edit.
        editor = controller.recreate().get();
        EditorRun.idle();
        assertEquals("Done Cancel", buttons(editor));
        assertEquals(Filter.EffectType.Holga1Right, MainActivity.filter.effectType);
        assertTrue(Globals.srcImg.sameAs(edited));
        assertEquals(preview, shown(editor, 7, 15));
    }
}
