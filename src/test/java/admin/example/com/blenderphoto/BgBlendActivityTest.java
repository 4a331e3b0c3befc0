/*
 * Drives BgBlendActivity under Robolectric. Each test hands the activity a back bitmap through its
 * static field and a front picture as a PNG file Uri with a MODE extra. The save tests press the
 * save item and read what lands in Pictures/PhotoBlender. The pinch test feeds MyCanvasView
 * hand-made MotionEvents and runs its DrawingThread on the test thread against a proxy
 * SurfaceHolder that draws into a bitmap, then finds the front by its exact colour.
 */
package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import daltevel.app.com.makeupeditor.activity.EditorRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BgBlendActivityTest {

    @Test
    public void saveWritesTheMultiplyAndScreenBlendsOfTwoColours() throws Exception {
        int back = Color.rgb(200, 100, 50), front = Color.rgb(100, 150, 250);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/PhotoBlender");
        // Each saved file is deleted before the next mode runs, so listFiles sees only the file
        // that mode wrote.
        for (String mode : new String[] {"MULTIPLY", "SCREEN"}) {
            save(started(EditorRun.plain(8, 6, back), EditorRun.plain(8, 6, front), mode));
            File[] saved = dir.listFiles();
            assertEquals(mode, 1, saved.length);
            byte[] bytes = Files.readAllBytes(saved[0].toPath());
            saved[0].delete();
            Bitmap blend = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(8, blend.getWidth());
            assertEquals(6, blend.getHeight());
            // Shifts 0, 8 and 16 pick the blue, green and red bytes; alpha is not checked.
            for (int shift = 0; shift <= 16; shift += 8) {
                int b = (back >> shift) & 0xFF, f = (front >> shift) & 0xFF;
                // Integer maths; for the red bytes, b 200 and f 100, multiply is 20000 / 255 = 78
                // and screen is 200 + 100 - 78 = 222.
                int expected = mode.equals("MULTIPLY") ? b * f / 255 : b + f - b * f / 255;
                // A slack of 3 allows for rounding in the blend; pixels at two opposite corners
                // are checked.
                assertEquals(mode, expected, (blend.getPixel(0, 0) >> shift) & 0xFF, 3);
                assertEquals(mode, expected, (blend.getPixel(7, 5) >> shift) & 0xFF, 3);
            }
        }
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        // The folder leads where no file can be made, even by root, as when storage cannot be written.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/PhotoBlender");
        // The folder must be gone before the link can take its path.
        dir.delete();
        Files.createSymbolicLink(dir.toPath(), Paths.get("/proc"));
        save(started(EditorRun.plain(8, 6, Color.RED), EditorRun.plain(8, 6, Color.BLUE), "SCREEN"));
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFrontStaysWhereItIsDraggedAndPinchedOnScreenAndInTheSave() throws Exception {
        // The front is opaque and drawn with SRC_OVER, so its inner pixels keep exactly this
        // colour and frontOn can find them.
        int back = Color.rgb(200, 100, 50), front = Color.rgb(100, 150, 250);
        // A tall back picture, drawn 4 times its size on the screen; the front fits the screen's width.
        BgBlendActivity activity = started(EditorRun.plain(60, 80, back), EditorRun.plain(16, 12, front), "SRC_OVER");
        MyCanvasView view = (MyCanvasView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(320, view.getWidth());
        // Frames come between the finger's moves and after two of them.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 80, 120);
        frames(view, 3);
        touch(view, MotionEvent.ACTION_MOVE, 70, 130);
        touch(view, MotionEvent.ACTION_MOVE, 60, 140);
        frames(view, 2);
        touch(view, MotionEvent.ACTION_UP, 60, 140);
        // The drag moves by (-40, +40); a 320 by 240 front at the origin then spans -40..280
        // across and 40..280 down, and the shot clips its left edge to 0.
        assertEquals(new Rect(0, 40, 280, 280), frontOn(frames(view, 2), front));
        // The second finger comes from 420 to 180 pixels off the first.
        touch(view, MotionEvent.ACTION_DOWN, 0, 300);
        // x runs 420, 380, ..., 180: the first event adds pointer index 1, and the rest move it
        // while the first finger stays at (0, 300).
        for (int x = 420; x >= 180; x -= 40)
            touch(view, x == 420 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : MotionEvent.ACTION_MOVE, 0, 300, x, 300);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 300, 180, 300);
        touch(view, MotionEvent.ACTION_UP, 0, 300);
        Rect shown = frontOn(frames(view, 2), front);
        // Zoomed out about its centre
        assertTrue(shown.toString(), shown.width() < 200);
        // Before the pinch the front's centre was ((-40 + 280) / 2, (40 + 280) / 2) = (120, 160),
        // so the pinch must leave it there within 1 pixel.
        assertEquals(120, shown.centerX(), 1);
        assertEquals(160, shown.centerY(), 1);
        // The saved picture is the back's own size and holds what the screen shows of it.
        Bitmap picture = view.getBlendedBitmap();
        Rect saved = frontOn(picture, front);
        // The screen draws the back four times larger, so each screen edge divided by 4 gives the
        // matching saved edge.
        assertEquals(shown.left / 4f, saved.left, 1);
        assertEquals(shown.top / 4f, saved.top, 1);
        assertEquals(shown.right / 4f, saved.right, 1);
        assertEquals(shown.bottom / 4f, saved.bottom, 1);
        // The front's centre maps to (30, 40) and its width to under 50, so its right edge is
        // below 55, short of column 59.
        assertEquals(back, picture.getPixel(59, 79));
    }

    /**
     * The back goes through the static field, set before setup() creates the activity; the front
     * arrives only as a file Uri.
     */
    private static BgBlendActivity started(Bitmap back, Bitmap front, String mode) throws Exception {
        File frontFile = EditorRun.written(new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png"), front);
        BgBlendActivity.bitmap = back;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgBlendActivity.class)
                .setData(Uri.fromFile(frontFile)).putExtra("MODE", mode);
        return Robolectric.buildActivity(BgBlendActivity.class, intent).setup().get();
    }

    private static void save(BgBlendActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
    }

    /** One touch event with a finger on each x, y pair. */
    private static void touch(MyCanvasView view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Lets the view's drawing thread draw the frames on a surface of the view's size, and gives the last. */
    private static Bitmap frames(MyCanvasView view, int count) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // One-element arrays let the lambda read and change the thread and the countdown.
        MyCanvasView.DrawingThread[] thread = new MyCanvasView.DrawingThread[1];
        int[] left = {count};
        SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (holder, method, args) -> {
                    if (method.getName().equals("lockCanvas"))
                        return new Canvas(shot);
                    // Every holder call other than lockCanvas counts one down; at 0 the thread is
                    // told to stop, so run() returns after count such calls.
                    thread[0].setRunning(--left[0] > 0);
                    return null;
                });
        thread[0] = view.new DrawingThread(surface, view);
        thread[0].setRunning(true);
        // run() is called on the test thread, not start(), so every frame is drawn before
        // returning; the frames overwrite the same bitmap, leaving the last one.
        thread[0].run();
        return shot;
    }

    /** The bounds of the pixels of the colour. */
    private static Rect frontOn(Bitmap picture, int colour) {
        // union on an empty Rect takes the given box, so the result bounds every matching pixel,
        // or stays empty at (0, 0, 0, 0) when none match.
        Rect bounds = new Rect();
        int width = picture.getWidth(), height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        // Index i is pixel (i % width, i / width); with width 320, i = 12805 is (5, 40).
        for (int i = 0; i < pixels.length; i++)
            if (pixels[i] == colour)
                bounds.union(i % width, i / width, i % width + 1, i / width + 1);
        return bounds;
    }
}
