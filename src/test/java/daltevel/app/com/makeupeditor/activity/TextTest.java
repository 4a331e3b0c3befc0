/*
 * Drives the editor's text tool in Robolectric. openText opens a white 400x200 picture, wraps its
 * ToolsView in an OnCanvas for taps, drags and two-finger gestures, and presses Text. The text is
 * located by ink, which bounds the coloured pixels of a screenshot or of Globals.srcImg, and
 * inkShown maps those bounds back to picture pixels using the view's offset and scale. Parameter
 * screens are started from the editor, and typeAndOk fills them in, confirms them and passes the
 * answer back. The tests compare bounds before and after each gesture or style, allowing a few
 * pixels of slack.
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
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import daltevel.app.com.makeupeditor.filters.Filter;
import daltevel.app.com.makeupeditor.filters.Shape.FontInfo;
import daltevel.app.com.makeupeditor.filters.Shape.TextTool;
import daltevel.app.com.makeupeditor.util.MyPath;

/**
 * A text on a white 400x200 picture. It is red fading to blue, ringed in white and black over a
 * grey shadow, so its glyphs are the pixels of colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextTest {

    /**
     * Set by openText, which every test except the last two calls first.
     */
    private MainActivity editor;
    private ToolsView view;
    private OnCanvas canvas;

    /** Opens the picture and presses Text. */
    private void openText() throws IOException {
        // The picture is white, so ink sees only the text and notWhite counts anything drawn on
        // it.
        editor = EditorRun.openEditor(EditorRun.plain(400, 200, Color.WHITE));
        view = editor.findViewById(R.id.ToolsViewMain);
        // OnCanvas is the gesture and screenshot helper for this view; taps and drags are given in
        // picture pixels, matching inkShown.
        canvas = new OnCanvas(view);
        editor.findViewById(R.id.ButtonText).performClick();
        EditorRun.idle();
    }

    /** Types the text into the parameters screen, presses OK and gives the editor the answer. */
    private void typeAndOk(ParametersActivity parameters, String text) {
        ((EditText) parameters.findViewById(R.id.edittextstring1)).setText(text);
        // The button is found by its text, so a different label on it breaks every test that types
        // a text.
        EditorRun.withText(parameters, "OK").performClick();
        EditorRun.parametersClosed(editor, parameters);
    }

    /** The bounds of the coloured pixels; null when there are none. */
    private static Rect ink(Bitmap bm) {
        Rect r = null;
        for (int y = 0; y < bm.getHeight(); y++)
            for (int x = 0; x < bm.getWidth(); x++) {
                int c = bm.getPixel(x, y);
                int red = Color.red(c), green = Color.green(c), blue = Color.blue(c);
                // A pixel counts as coloured when its largest and smallest channels differ by more
                // than 30. Grey-scale pixels such as white, black and grey have a spread near 0,
                // while pure red has a spread of 255, so the white and black ring and the grey
                // shadow are skipped.
                if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) > 30) {
                    // The first coloured pixel starts a 1x1 rect, and union widens it to take in
                    // each later one.
                    if (r == null)
                        r = new Rect(x, y, x + 1, y + 1);
                    else
                        r.union(x, y);
                }
            }
        return r;
    }

    /** The bounds of the text the canvas shows, in picture pixels; the handle is left out. */
    private RectF inkShown() {
        Bitmap handle = MainActivity.rotate;
        // The static handle bitmap is cleared only while the shot is taken and then put back, so
        // later drawing shows the handle again.
        MainActivity.rotate = null;
        Rect r = ink(canvas.shot());
        MainActivity.rotate = handle;
        PointF off = view.getOffset();
        float scale = view.getScale();
        // A screen pixel maps to a picture pixel by subtracting the view offset and dividing by
        // the scale. For example, with an offset of 20 and a scale of 0.9, screen x 200 maps to
        // (200 - 20) / 0.9 = 200.
        return new RectF((r.left - off.x) / scale, (r.top - off.y) / scale, (r.right - off.x) / scale, (r.bottom - off.y) / scale);
    }

    private static void assertNear(RectF expected, RectF actual) {
        String message = expected + " " + actual;
        assertEquals(message, expected.left, actual.left, 2);
        assertEquals(message, expected.top, actual.top, 2);
        assertEquals(message, expected.right, actual.right, 2);
        assertEquals(message, expected.bottom, actual.bottom, 2);
    }

    /** How many pixels outside an area (or in all the picture) are not white. */
    private static int notWhite(Bitmap bm, RectF outside) {
        int n = 0;
        for (int y = 0; y < bm.getHeight(); y++)
            for (int x = 0; x < bm.getWidth(); x++)
                if (bm.getPixel(x, y) != Color.WHITE && (outside == null || !outside.contains(x, y)))
                    n++;
        return n;
    }

    @Test
    public void textShowsItsStylesAndPutsATextCentredOnThePicture() throws IOException {
        openText();

        // Once Text is pressed, the five style buttons and Random must all be on screen.
        for (int id : new int[]{R.id.filterText, R.id.filterTextShadow, R.id.filterTextOutlineTool, R.id.filterTextD3Effect, R.id.filterTextGlowEffect, R.id.ButtonRandom2})
            assertTrue(editor.findViewById(id).isShown());
        // The new text stays an OBJECT on the canvas; it is not yet part of the picture.
        assertEquals(STATE.OBJECT, view.program.state);
        RectF text = inkShown();
        // (200, 100) is the centre of the 400x200 picture.
        assertEquals(200, text.centerX(), 2);
        assertEquals(100, text.centerY(), 2);

        // 3D opens its parameters; OK puts the text in 3D, with its 3D colour, where it was moved.
        canvas.drag(new PointF(200, 100), new PointF(120, 60));
        editor.findViewById(R.id.filterTextD3Effect).performClick();
        ParametersActivity parameters = EditorRun.parametersStarted(editor);
        assertEquals(Filter.EffectType.TextD3Effect, parameters.getIntent().getSerializableExtra("EFFECT_TYPE"));
        typeAndOk(parameters, "");
        Bitmap shot = canvas.shot();
        int brown = 0;
        for (int y = 0; y < shot.getHeight(); y++)
            for (int x = 0; x < shot.getWidth(); x++)
                if (shot.getPixel(x, y) == 0xFF5A2A00)
                    brown++;
        assertTrue(brown > 100);
        RectF d3 = inkShown();
        // The 3D text's centre must still follow the drag by -80, -40, here within 12 pixels.
        assertEquals(text.centerX() - 80, d3.centerX(), 12);
        assertEquals(text.centerY() - 40, d3.centerY(), 12);
    }

    @Test
    public void aTapOpensTheParametersWithTheFontsInTheirFacesAndOkShowsTheTypedText() throws IOException {
        openText();
        RectF text = inkShown();

        // A tap on the text at the picture's centre opens its parameters.
        canvas.tap(200, 100);
        ParametersActivity parameters = EditorRun.parametersStarted(editor);
        Spinner fonts = parameters.findViewById(R.id.spinner1);
        // Item 4 of the font list is Comic, and its row is drawn in the typeface Globals.fonts
        // gives for it, while row 0 is drawn in Typeface.SERIF.
        assertEquals("Comic", fonts.getAdapter().getItem(4));
        assertEquals(Globals.fonts().get(4).getTypeFace(parameters), ((TextView) fonts.getAdapter().getView(4, null, fonts)).getTypeface());
        assertEquals(Typeface.SERIF, ((TextView) fonts.getAdapter().getView(0, null, fonts)).getTypeface());
        typeAndOk(parameters, "Hi");
        RectF hi = inkShown();
        // The shorter text is less than 70% as wide as before, but its bottom edge stays within 2
        // pixels of where it was.
        assertTrue(hi.width() < text.width() * 0.7f);
        assertEquals(text.bottom, hi.bottom, 2);

        // Text again edits the text on the canvas.
        editor.findViewById(R.id.filterText).performClick();
        parameters = EditorRun.parametersStarted(editor);
        assertEquals("Hi", ((EditText) parameters.findViewById(R.id.edittextstring1)).getText().toString());
        typeAndOk(parameters, "Hi Hi");
        RectF twice = inkShown();
        // Two copies of Hi plus a space make the new text more than twice as wide, still on the
        // same bottom edge.
        assertTrue(twice.width() > hi.width() * 2);
        assertEquals(text.bottom, twice.bottom, 2);
    }

    @Test
    public void fingersDragPinchAndTurnTheTextTheHandleScalesItAndRandomRecoloursIt() throws IOException {
        openText();
        RectF text = inkShown();

        canvas.drag(new PointF(200, 100), new PointF(120, 60));
        RectF moved = inkShown();
        // The text's bounds must move by exactly the drag, -80 and -40, within assertNear's 2
        // pixels.
        assertNear(new RectF(text.left - 80, text.top - 40, text.right - 80, text.bottom - 40), moved);

        // Two fingers 40 apart at (100, 60) and (140, 60) spread to 80 apart about the same
        // midpoint (120, 60), a factor of 2 in each direction.
        canvas.twoFingers(new PointF(100, 60), new PointF(140, 60), new PointF(80, 60), new PointF(160, 60));
        RectF pinched = inkShown();
        assertEquals(moved.width() * 2, pinched.width(), 3);
        assertEquals(moved.height() * 2, pinched.height(), 3);

        // The handle on the bottom right corner, drawn halfway to the centre, halves the text.
        PointF corner = new PointF(pinched.right, pinched.bottom);
        // The text scales about its centre, so halving the corner's distance from the centre
        // brings the width back to the moved size.
        canvas.drag(corner, new PointF((corner.x + pinched.centerX()) / 2, (corner.y + pinched.centerY()) / 2));
        assertEquals(moved.width(), inkShown().width(), 3);

        // The fingers go from a vertical pair 40 apart to a horizontal pair 40 apart: a quarter
        // turn with no change of size, so width and height swap.
        canvas.twoFingers(new PointF(120, 20), new PointF(120, 60), new PointF(140, 40), new PointF(100, 40));
        RectF turned = inkShown();
        assertEquals(moved.height(), turned.width(), 3);
        assertEquals(moved.width(), turned.height(), 3);

        Bitmap before = canvas.shot();
        editor.findViewById(R.id.ButtonRandom2).performClick();
        EditorRun.idle();
        // Only a change in what is shown is checked, not which colours Random picks.
        assertFalse(before.sameAs(canvas.shot()));
    }

    @Test
    public void aStyleLeftWithCancelIsDoneWhereTheTextShows() throws IOException {
        openText();
        canvas.drag(new PointF(200, 100), new PointF(150, 120));
        editor.findViewById(R.id.filterTextShadow).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The shadow style's parameters are answered with RESULT_CANCELED and no data, as Back
        // would answer them.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        EditorRun.idle();
        RectF shown = inkShown();
        editor.findViewById(R.id.ButtonDone).performClick();
        EditorRun.idle();

        // The rendered text must land where the canvas showed it after the cancel, so the earlier
        // drag must still hold.
        assertNear(shown, new RectF(ink(Globals.srcImg)));
    }

    @Test
    public void doneRendersTheTextWhereAndAsItShowsUndoAndCancelTakeItAway() throws IOException {
        openText();
        canvas.tap(200, 100);
        typeAndOk(EditorRun.parametersStarted(editor), "Word");
        canvas.drag(new PointF(200, 100), new PointF(130, 70));
        // A turn of 30 degrees, half as large again.
        canvas.twoFingers(new PointF(200, 60), new PointF(200, 140), new PointF(230, 48), new PointF(170, 152));
        RectF shown = inkShown();
        editor.findViewById(R.id.ButtonDone).performClick();
        EditorRun.idle();

        // Done leaves the editor in DEFAULT, with the text drawn into Globals.srcImg.
        assertEquals(STATE.DEFAULT, view.program.state);
        assertNear(shown, new RectF(ink(Globals.srcImg)));
        RectF near = new RectF(shown);
        near.inset(-50, -50);
        // Growing the shown bounds by 50 pixels on every side leaves no room for a stray mark:
        // outside them, everything must be white.
        assertEquals(0, notWhite(Globals.srcImg, near));

        editor.findViewById(R.id.ButtonUndo).performClick();
        // Undo takes the whole picture back to plain white.
        assertEquals(0, notWhite(Globals.srcImg, null));

        // Text again puts a new text on the canvas; Cancel removes it without drawing anything,
        // back in DEFAULT.
        editor.findViewById(R.id.ButtonText).performClick();
        EditorRun.idle();
        assertNotNull(ink(canvas.shot()));
        editor.findViewById(R.id.ButtonCancel).performClick();
        assertEquals(STATE.DEFAULT, view.program.state);
        assertNull(ink(canvas.shot()));
    }

    @Test
    public void theComicFontLoadsFromItsAsset() {
        Context context = RuntimeEnvironment.getApplication();
        // Five fonts are listed, and the fifth, at index 4, is Comic.
        assertEquals(5, Globals.fonts().size());
        FontInfo comic = Globals.fonts().get(4);
        assertEquals("Comic", comic.name);
        Paint paint = new Paint();
        paint.setTextSize(40);
        float width = paint.measureText("Text");
        paint.setTypeface(comic.getTypeFace(context));
        // At size 40, Comic must measure Text at a different width from the default typeface, by
        // more than 1 pixel, which shows the asset font was loaded.
        assertNotEquals(width, paint.measureText("Text"), 1);
    }

    @Test
    public void aTextOfTwoLinesSetsTheSecondUnderTheFirstCentredOnIt() {
        // The tool is built directly on a plain picture, with no activity involved.
        TextTool text = new TextTool(RuntimeEnvironment.getApplication(), Filter.EffectType.Text, EditorRun.plain(400, 200, Color.WHITE), 0);
        text.stringPar[0].setValue("ABCDEF");
        // One line's height is taken as 5/4 of the bounds height of ABCDEF; for example, an ABCDEF
        // 40 pixels high gives a 50-pixel line.
        float line = MyPath.computeBounds(text.getPath(0, 0, 1, false)).height() * 5 / 4;
        text.stringPar[0].setValue("Hi");
        RectF hi = MyPath.computeBounds(text.getPath(0, 0, 1, false));
        text.stringPar[0].setValue("Hello");
        RectF hello = MyPath.computeBounds(text.getPath(0, 0, 1, false));

        text.stringPar[0].setValue("Hi\nHello");
        RectF both = MyPath.computeBounds(text.getPath(0, 0, 1, false));
        // The two-line text starts at Hi's top and ends one line below Hello's bottom.
        assertEquals(hi.top, both.top, 0.01);
        assertEquals(hello.bottom + line, both.bottom, 0.01);
        // The wider Hello sets the width, and its centre lines up with Hi's centre. For example,
        // Hi 30 pixels wide at left 0 with a 70-pixel Hello gives a left of 0 + (30 - 70) / 2 =
        // -20.
        assertEquals(hi.left + (hi.width() - hello.width()) / 2, both.left, 0.01);
        assertEquals(hello.width(), both.width(), 0.01);
    }
}
