/*
 * Drives saving from the editor through the format screen to the share screen in Robolectric, and
 * checks what is shown, what is written and what is broadcast. The save helper plays both sides of
 * the activity-result exchange by hand: it builds the format screen from the intent the editor
 * started, clicks in it, and hands its result back to the editor before looking for a share
 * screen. saved and decode then read back the file written to the program's picture folder, and
 * assertPixels compares it with a fresh copy of the source picture channel by channel.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.Global;
import admin.example.com.blenderphoto.R;
import admin.example.com.blenderphoto.ShareActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import daltevel.app.com.makeupeditor.util.MyFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {

    /** A white picture with a black middle, its edges on JPEG's blocks. */
    private static Bitmap picture() {
        Bitmap bm = EditorRun.plain(48, 48, Color.WHITE);
        for (int x = 16; x < 32; x++)
            for (int y = 16; y < 32; y++)
                bm.setPixel(x, y, Color.BLACK);
        return bm;
    }

    /**
     * Presses the menu's Save, picks the format on the format screen and leaves it with the button,
     * and gives the screen the editor opens then, or null.
     */
    private static ShareActivity save(MainActivity editor, String format, String button) {
        // Pressing Save in the menu starts the format screen; Robolectric only records the intent,
        // so the test has to build that screen itself.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        // Clearing the queue means the later lookup finds only an activity the editor starts after
        // it gets the result.
        shadowOf(editor).clearNextStartedActivities();
        FileFormatActivity formats = Robolectric.buildActivity(FileFormatActivity.class, intent).setup().get();
        EditorRun.withText(formats, format).performClick();
        EditorRun.withText(formats, button).performClick();
        // The format screen's result code and intent go back to the editor as the answer to the
        // same intent, which is what the system does when that screen finishes.
        shadowOf(editor).receiveResult(intent, shadowOf(formats).getResultCode(), shadowOf(formats).getResultIntent());
        EditorRun.idle();
        Intent next = shadowOf(editor).getNextStartedActivity();
        // A null intent means the editor opened no share screen, which is what Cancel leads to.
        return next == null ? null : Robolectric.buildActivity(ShareActivity.class, next).setup().get();
    }

    /** The one file in the program's picture folder with the suffix. */
    private static File saved(String suffix) {
        // Only names ending in the suffix are counted, so a PNG and a JPG from two saves don't
        // clash, but a second file with the same suffix fails the count.
        File[] files = MyFile.getStorageDir().listFiles((dir, name) -> name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    /** Decodes the file, which must be of the type. */
    private static Bitmap decode(File file, String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bm = BitmapFactory.decodeFile(file.getPath(), options);
        // The decoder fills outMimeType from the file's bytes, so this checks the format actually
        // written and not just the file name.
        assertEquals(type, options.outMimeType);
        return bm;
    }

    private static void assertPixels(Bitmap expected, Bitmap actual, int tolerance) {
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for (int x = 0; x < expected.getWidth(); x++)
            for (int y = 0; y < expected.getHeight(); y++) {
                int e = expected.getPixel(x, y), a = actual.getPixel(x, y);
                // Shifts of 0, 8, 16 and 24 pick out the blue, green, red and alpha bytes of the
                // ARGB int. Each byte may differ by at most the tolerance: 0 for the PNG, 4 for
                // the JPG.
                for (int shift = 0; shift < 32; shift += 8)
                    assertTrue(x + "," + y, Math.abs((e >>> shift & 255) - (a >>> shift & 255)) <= tolerance);
            }
    }

    @Test
    public void saveShowsThePictureAndWritesItInTheChosenFormat() throws IOException {
        MainActivity editor = EditorRun.openEditor(picture());

        ShareActivity share = save(editor, "PNG", "OK");
        View shown = share.findViewById(R.id.imageViewShare);
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        // getLocationInWindow gives the view's top left corner in the window, so adding half its
        // width and height samples the screenshot at the view's centre, where the black middle is
        // expected.
        assertEquals(Color.BLACK, EditorRun.screenshot(share).getPixel(at[0] + shown.getWidth() / 2, at[1] + shown.getHeight() / 2));
        File png = saved(".png");
        assertPixels(picture(), decode(png, "image/png"), 0);
        List<Intent> broadcasts = shadowOf(share.getApplication()).getBroadcastIntents();
        // The newest broadcast must carry the saved PNG's file Uri as its data.
        assertEquals(Uri.fromFile(png), broadcasts.get(broadcasts.size() - 1).getData());

        save(editor, "JPG", "OK");
        assertPixels(picture(), decode(saved(".jpg"), "image/jpeg"), 4);
        // After the JPG save, the editor's static compressFormat is expected to be back at
        // MyFile's default.
        assertEquals(MyFile.DEFAULT_COMPRESSFORMAT, MainActivity.compressFormat);
    }

    @Test
    public void cancelOrNoPictureSavesNothing() throws IOException {
        MainActivity editor = EditorRun.openEditor(picture());

        // Cancel on the format screen opens no share screen.
        assertNull(save(editor, "PNG", "Cancel"));
        Global.bitmap = null;
        // With Global.bitmap cleared, a share screen started on its own finishes straight away.
        assertTrue(Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
        // Neither the cancelled save nor the empty share screen may leave a file in the folder.
        assertEquals(0, MyFile.getStorageDir().listFiles().length);
    }

    @Test
    public void shareSendsTheSavedFile() throws IOException {
        ShareActivity share = save(EditorRun.openEditor(picture()), "JPG", "OK");

        // Share wraps an ACTION_SEND intent in a chooser; the stream it sends is the saved JPG's
        // file Uri, and its type is the exact string image/jpg.
        share.findViewById(R.id.buttonShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.fromFile(saved(".jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
