/*
 * Checks how the editor opens and reopens in Robolectric: the picture it shows, its tool strip,
 * the drawer handle, and which picture it falls back to when its own is gone. Pictures are
 * one-colour bitmaps from EditorRun, and what the editor shows is read by sampling a screenshot at
 * the centre of the ToolsView, as centre does. The last test also sets the static Globals.srcImg
 * to null before recreating the editor, so the picture has to be loaded again instead of taken
 * from memory.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import admin.example.com.blenderphoto.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import daltevel.app.com.makeupeditor.util.MyFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void selectingAPictureOpensTheEditorShowingIt() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.plain(40, 30, Color.RED));

        assertEquals("Color Blend", editor.getSupportActionBar().getTitle());
        Bitmap shown = EditorRun.screenshot(editor);
        int[] center = new int[2];
        ToolsView view = editor.findViewById(R.id.ToolsViewMain);
        view.getLocationInWindow(center);
        assertEquals(Color.RED, shown.getPixel(center[0] + view.getWidth() / 2, center[1] + view.getHeight() / 2));

        List<String> strip = new ArrayList<String>();
        ViewGroup items = editor.findViewById(R.id.LinearLayoutScrollView);
        // Only visible children are listed. Each child is either a TextView or a group whose first
        // child is the TextView holding the label; any other layout would fail the cast.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE)
                strip.add(item instanceof TextView ? ((TextView) item).getText().toString() : ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString());
        }
        // Hidden items are left out, so exactly these five labels must show, in this order.
        assertEquals("[Open, Image, Tools, Text, Insert]", strip.toString());
    }

    @Test
    public void touchingTheHandleOpensTheDrawerWithTheAdGridHidden() throws IOException {
        MainActivity editor = EditorRun.openEditor(EditorRun.plain(40, 30, Color.RED));
        DrawerLayout drawer = editor.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        long now = SystemClock.uptimeMillis();
        // A single down event at (5, 5) in the handle's own coordinates, with no move or up event,
        // is meant to be enough to open the drawer.
        editor.findViewById(R.id.handle).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The main looper is advanced in ten steps of 100 ms, one second in all, and a screenshot
        // is drawn after each step while the drawer opens.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            EditorRun.screenshot(editor);
        }

        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // The ad grid inside the open drawer stays GONE, so it takes up no space.
        assertEquals(View.GONE, editor.findViewById(R.id.ads).getVisibility());
    }

    /** Writes a picture of one colour to a PNG file. */
    private static File write(File file, int color) throws IOException {
        return EditorRun.written(file, EditorRun.plain(40, 30, color));
    }

    /** The colour at the centre of the editor's picture. */
    private static int centre(MainActivity editor) {
        ToolsView view = editor.findViewById(R.id.ToolsViewMain);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return EditorRun.screenshot(editor).getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    @Test
    public void thePictureFileTheGalleryGaveStaysWhereItWas() throws IOException {
        // A temp file outside the gallery is handed over as a plain file Uri.
        File picture = write(File.createTempFile("picture", ".png"), Color.RED);
        Intent intent = EditorRun.pickFirstPicture(Uri.fromFile(picture), Robolectric.buildActivity(ColorSelectIamgeActivity.class));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        EditorRun.idle();
        assertEquals(Color.RED, centre(editor));
        // Opening the picture must neither move nor delete the file the gallery gave.
        assertTrue(picture.exists());
    }

    @Test
    public void backAfterItsPictureIsGoneTheEditorShowsTheNewestSavedPicture() throws IOException {
        File picture = write(File.createTempFile("picture", ".png"), Color.RED);
        Intent intent = EditorRun.pickFirstPicture(EditorRun.inGallery(picture), Robolectric.buildActivity(ColorSelectIamgeActivity.class));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        EditorRun.idle();
        // A blue picture is written to a file MyFile.getFile names in the program's folder, after
        // the red one was opened, so it is the newest saved picture.
        write(MyFile.getFile("", Bitmap.CompressFormat.PNG), Color.BLUE);

        // the picture is deleted and the system ends the program, and with it the picture in memory
        assertTrue(picture.delete());
        Globals.srcImg = null;
        // recreate rebuilds the activity with the same intent, but that intent's picture is gone,
        // so the editor has to fall back to the blue file.
        MainActivity editor = controller.recreate().get();
        EditorRun.idle();
        assertEquals(Color.BLUE, centre(editor));
        // Globals.srcImg is filled again from the blue file; (20, 15) is the centre of the 40x30
        // picture.
        assertEquals(Color.BLUE, Globals.srcImg.getPixel(20, 15));
    }
}
