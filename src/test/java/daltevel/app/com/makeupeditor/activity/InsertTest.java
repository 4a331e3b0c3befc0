/*
 * Checks the insert-picture tool of the editor. A picked picture is laid over the editor's
 * picture; it can be moved with one finger, turned and scaled with two fingers or with its corner
 * handle, and faded with the slider; Done merges it, while Undo and Cancel take it away. Every
 * test first calls insertRedSquare, which opens an editor, keeps its ToolsView and an OnCanvas
 * wrapper in fields, and answers the picker. OnCanvas then gives finger moves and colour reads in
 * picture coordinates. Assertions compare the colour drawn on the view with Globals.srcImg and
 * with the insert's own state.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;

import daltevel.app.com.makeupeditor.filters.File.FileInsert;
import daltevel.app.com.makeupeditor.filters.Filter;

/**
 * A red 160x160 square inserted over a white 400x200 picture: it is centred on
 * (200, 100), so it covers x 120..280 and y 20..180 of the picture, shown at half opacity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InsertTest {

    /** Red at the insert's default opacity, 50%, over white. */
    private static final int PINK = 0xFFFF8080;

    /**
     * Set by insertRedSquare, which each test calls before using these fields.
     */
    private MainActivity editor;
    private ToolsView view;
    private OnCanvas canvas;

    private void insertRedSquare() throws IOException {
        editor = EditorRun.openEditor(EditorRun.plain(400, 200, Color.WHITE));
        view = editor.findViewById(R.id.ToolsViewMain);
        // OnCanvas reads the view's offset and scale on every conversion, so its picture points
        // stay right after zooming.
        canvas = new OnCanvas(view);
        insertAgain();
    }

    /** Presses Insert and answers the picker with the red square. */
    private void insertAgain() throws IOException {
        // With no insert open, the Insert button starts an ACTION_PICK; the slider test shows that
        // with one open it starts the parameters screen instead.
        editor.findViewById(R.id.filterFileInsertImage).performClick();
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(EditorRun.pictureFile(EditorRun.plain(160, 160, Color.RED))));
        EditorRun.idle();
    }

    /** Red merged at half opacity over white; the picture's rounding may differ from the view's by a unit. */
    private static void assertMerged(int color) {
        // Half red over white gives green and blue of 255 / 2 = 127.5, which may round to 127 or
        // 128, hence the tolerance of 1; red stays 255.
        assertEquals(255, Color.red(color));
        assertEquals(128, Color.green(color), 1);
        assertEquals(128, Color.blue(color), 1);
    }

    private Bitmap picture() {
        // The committed picture, into which Done writes the insert.
        return Globals.srcImg;
    }

    @Test
    public void insertShowsThePictureCentredWithItsHandle() throws IOException {
        insertRedSquare();

        // Picking the picture puts the view into the INSERTED_IMAGE state.
        assertEquals(STATE.INSERTED_IMAGE, view.program.state);
        assertEquals(PINK, canvas.shown(200, 100));
        // (125, 25) is just inside the top-left corner at (120, 20), and (110, 100) is just left
        // of the square.
        assertEquals(PINK, canvas.shown(125, 25));
        assertEquals(Color.WHITE, canvas.shown(110, 100));
        // The rotate handle bitmap is drawn centred on the square's bottom-right corner, (280,
        // 180).
        Bitmap handle = MainActivity.rotate;
        assertEquals(handle.getPixel(handle.getWidth() / 2, handle.getHeight() / 2), canvas.shown(280, 180));
    }

    @Test
    public void oneFingerDragsTheInsertAndTheEndShowsDone() throws IOException {
        insertRedSquare();
        View done = editor.findViewById(R.id.ButtonDone);
        // Done is hidden first, so the test can see a drag bring it back.
        done.setVisibility(View.GONE);

        // (60, 100) lies left of the square, which starts at x 120. This drag therefore starts off
        // the insert and leaves both the square and Done as they were.
        canvas.drag(new PointF(60, 100), new PointF(20, 100));
        assertEquals(PINK, canvas.shown(200, 100));
        assertEquals(View.GONE, done.getVisibility());

        // Starting on the insert, a move of 100 shifts its span to x 220..380, so 200 is now white
        // and 300 pink, and lifting the finger shows Done.
        canvas.drag(new PointF(200, 100), new PointF(300, 100));
        assertEquals(Color.WHITE, canvas.shown(200, 100));
        assertEquals(PINK, canvas.shown(300, 100));
        assertEquals(View.VISIBLE, done.getVisibility());
    }

    @Test
    public void twoFingersAndTheHandleTurnAndScaleTheInsert() throws IOException {
        insertRedSquare();

        // A turn of 45 degrees sets the square's corner on the right of its centre.
        canvas.twoFingers(new PointF(200, 60), new PointF(200, 140), new PointF(228.28f, 71.72f), new PointF(171.72f, 128.28f));
        // The fingers start 80 apart on a vertical line through the centre and end at (228.28,
        // 71.72) and (171.72, 128.28), still 80 apart and about the centre, so only the angle
        // changes. The corner is then 80 * 1.414 = 113 from the centre, reaching x 313, past 310,
        // while (125, 25) drops out.
        assertEquals(PINK, canvas.shown(310, 100));
        assertEquals(Color.WHITE, canvas.shown(125, 25));

        // Fingers going twice as far apart make it 320 wide: its corner reaches x 200 - 226.
        assertEquals(Color.WHITE, canvas.shown(30, 100));
        // Fingers 60 apart end 120 apart, a factor of 2 that makes the square 320 wide and keeps
        // its 45-degree turn.
        canvas.twoFingers(new PointF(170, 100), new PointF(230, 100), new PointF(140, 100), new PointF(260, 100));
        assertEquals(PINK, canvas.shown(30, 100));

        // The handle, on the turned bottom right corner, turns it back and scales it to 120 wide
        // about its centre.
        canvas.drag(new PointF(200, 100 + 320 * 1.41421f / 2), new PointF(200 + 60, 100 + 60));
        // The drag starts on the turned corner, half a diagonal (226) straight below the centre,
        // and ends 60 right and 60 down. That is 60 * 1.414 = 84.9 from the centre at 45 degrees,
        // where the corner of an unturned 120 square sits. The square then spans 140..260 by
        // 40..160, so (145, 45) is inside and (135, 100) outside.
        assertEquals(PINK, canvas.shown(145, 45));
        assertEquals(Color.WHITE, canvas.shown(135, 100));
    }

    @Test
    public void theSliderSetsTheOpacityAndASecondInsertOpensItsParameters() throws IOException {
        insertRedSquare();

        // Pressing and lifting at the right end sets full opacity, so the square is drawn pure
        // red.
        SeekBar slider = editor.findViewById(R.id.seekbarSpacing);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarSpacingLayout).getVisibility());
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        assertEquals(Color.RED, canvas.shown(200, 100));

        // A second press of Insert, with an insert open, starts ParametersActivity for FileInsert
        // rather than the picker.
        editor.findViewById(R.id.filterFileInsertImage).performClick();
        Intent parameters = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ParametersActivity.class.getName(), parameters.getComponent().getClassName());
        assertEquals(Filter.EffectType.FileInsert, parameters.getSerializableExtra("EFFECT_TYPE"));
    }

    @Test
    public void doneMergesTheInsertWhereItWasDraggedUndoAndCancelTakeItAway() throws IOException {
        insertRedSquare();
        // The square ends centred at (300, 100), spanning x 220..380.
        canvas.drag(new PointF(200, 100), new PointF(300, 100));
        editor.findViewById(R.id.ButtonDone).performClick();
        EditorRun.idle();

        assertEquals(STATE.DEFAULT, view.program.state);
        // Done merges the square where it was dragged, leaves (200, 100) white and returns the
        // view to DEFAULT; the view shows the merged bitmap.
        assertMerged(picture().getPixel(300, 100));
        assertEquals(picture().getPixel(300, 100), canvas.shown(300, 100));
        assertEquals(Color.WHITE, picture().getPixel(200, 100));

        // Undo puts back the picture from before the merge.
        editor.findViewById(R.id.ButtonUndo).performClick();
        assertEquals(Color.WHITE, picture().getPixel(300, 100));
        assertEquals(Color.WHITE, canvas.shown(300, 100));

        // A new insert with a Holga preview on top of it. The first Cancel drops only the Holga
        // preview and shows the insert again; the second removes the insert and returns to
        // DEFAULT.
        insertAgain();
        editor.findViewById(R.id.ButtonImage).performClick();
        editor.findViewById(R.id.filterHolga1Right).performClick();
        EditorRun.idle();
        assertNotEquals(PINK, canvas.shown(130, 30));
        editor.findViewById(R.id.ButtonCancel).performClick();
        assertEquals(PINK, canvas.shown(200, 100));
        assertEquals(PINK, canvas.shown(130, 30));
        editor.findViewById(R.id.ButtonCancel).performClick();
        assertEquals(Color.WHITE, canvas.shown(200, 100));
        assertEquals(STATE.DEFAULT, view.program.state);
    }

    @Test
    public void underZoomADragMovesTheInsertByTheViewDistanceOverTheScale() throws IOException {
        insertRedSquare();
        editor.findViewById(R.id.ButtonZoomIn).performClick();

        // The picture fits the view, centred, and the zoom makes it 1.25 times that.
        float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 200f) * 1.25f;
        // The view centre is the picture centre (200, 100), which lies on the square. A drag of
        // 100 * scale view pixels must move the insert 100 picture pixels, to span x 220..380, so
        // 223 is merged and 217 stays white.
        PointF centre = new PointF(view.getWidth() / 2f, view.getHeight() / 2f);
        canvas.dragOnView(centre, new PointF(centre.x + 100 * scale, centre.y));
        editor.findViewById(R.id.ButtonDone).performClick();
        EditorRun.idle();

        assertMerged(picture().getPixel(300, 100));
        assertMerged(picture().getPixel(223, 100));
        assertEquals(Color.WHITE, picture().getPixel(217, 100));
    }

    @Test
    public void aPinchStopsAtOnePixelAndFlipsUnderTheLeastSizeATurnStaysIn360Degrees() throws IOException {
        insertRedSquare();
        // The insert object the editor holds statically; the pinch reads its size, flags and
        // angle.
        FileInsert insert = MainActivity.fileInsert;

        // The least size is 4% of the picture's mean side, 12 pixels.
        canvas.twoFingers(new PointF(160, 100), new PointF(240, 100), new PointF(195, 100), new PointF(205, 100));
        // Fingers 80 apart end 10 apart, one eighth: 160 / 8 = 20, above the least size, so
        // neither flag is set.
        assertEquals(20, insert.getSize());
        assertFalse(insert.boolPar[0].value || insert.boolPar[1].value);
        // Going from 10 apart to 0.1 apart, one hundredth, would give 0.2. The size stops at 1
        // instead, and both boolPar flags turn true.
        canvas.twoFingers(new PointF(195, 100), new PointF(205, 100), new PointF(199.95f, 100), new PointF(200.05f, 100));
        assertEquals(1, insert.getSize());
        assertTrue(insert.boolPar[0].value && insert.boolPar[1].value);

        // The finger pair turns 45 degrees the other way from the first turning test. The angle is
        // stored as 315, not -45.
        canvas.twoFingers(new PointF(200, 60), new PointF(200, 140), new PointF(171.72f, 71.72f), new PointF(228.28f, 128.28f));
        assertEquals(315, insert.getAngle());
    }
}
