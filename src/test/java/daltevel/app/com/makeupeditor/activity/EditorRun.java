package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.R;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the program as a person does: the launcher, its Select image button, a picture picked in
 * the gallery, and the editor that it opens.
 */
public class EditorRun {

    /**
     * The device's gallery: like a device's, its content Uris have a path that is not the file's;
     * it gives the file's path as the DATA column and opens the file's bytes.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Stripped from the Uri's path to leave the file's absolute path.
         */
        private static final String MEDIA = "/external/images/media";

        private static File file(Uri uri) {
            return new File(uri.getPath().substring(MEDIA.length()));
        }

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every requested column gets the file's path, not just DATA; a null projection
            // throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            Arrays.fill(row, file(uri).getPath());
            cursor.addRow(row);
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Always read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) {
            return "image/*";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * MediaStore's getBitmap decoding the picture's bytes, where Robolectric's own gives a blank
     * stand-in.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            InputStream in = resolver.openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
    }

    /** Puts a picture in the gallery as a PNG file in a temporary folder and gives its Uri. */
    public static Uri pictureFile(Bitmap picture) throws IOException {
        return inGallery(written(File.createTempFile("picture", ".png"), picture));
    }

    /** Writes the picture to the file as a PNG. */
    public static File written(File file, Bitmap picture) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 has no effect and the pixels read back
        // exactly.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Puts a picture file in the gallery and gives its Uri. */
    public static Uri inGallery(File file) {
        // Registers the gallery under the authority media that the Uri below uses.
        Robolectric.setupContentProvider(Gallery.class, "media");
        return Uri.parse("content://media" + Gallery.MEDIA + file.getAbsolutePath());
    }

    /** Starts the launcher, presses Select image and answers the gallery with the picture. */
    public static Intent pickFirstPicture(Uri picture, ActivityController<ColorSelectIamgeActivity> launcher) {
        // AsyncTasks run inline as soon as they are executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        // Granted first, so the launcher's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ColorSelectIamgeActivity activity = launcher.setup().get();
        activity.findViewById(R.id.btn_selectimage).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Skips other activities the launcher started; if no pick was started, pick becomes null
        // and this throws NullPointerException.
        while (!Intent.ACTION_PICK.equals(pick.intent.getAction()))
            pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The activity the launcher starts after the pick is taken to be the editor's intent.
        return shadow.getNextStartedActivity();
    }

    /** The editor opened with the picture, as the launcher starts it. */
    public static MainActivity openEditor(Bitmap picture) throws IOException {
        Intent intent = pickFirstPicture(pictureFile(picture), Robolectric.buildActivity(ColorSelectIamgeActivity.class));
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Lets the main looper run what is posted to it; background tasks run as they start. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** A picture of the whole window of an activity. */
    public static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap throws on a zero size, which a window not yet laid out would give.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        return shot;
    }

    /** A picture of one colour. */
    public static Bitmap plain(int width, int height, int color) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        return bm;
    }

    /** A 40x30 picture of one colour on its left half and another on its right. */
    public static Bitmap halves(int left, int right) {
        Bitmap bm = plain(40, 30, left);
        Paint paint = new Paint();
        paint.setColor(right);
        new Canvas(bm).drawRect(20, 0, 40, 30, paint);
        return bm;
    }

    /** The visible view of an activity that shows exactly the word. */
    public static View withText(Activity activity, String word) {
        ArrayList<View> views = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views)
            if (word.equals(((TextView) view).getText().toString()))
                return view;
        // The message is the word that was not found.
        throw new AssertionError(word);
    }

    /** The parameters screen the editor has just started, as the system starts it. */
    public static ParametersActivity parametersStarted(MainActivity editor) {
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Fails unless the editor's last started-for-result activity is the parameters screen.
        assertEquals(ParametersActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ParametersActivity.class, started.intent).setup().get();
    }

    /** Gives the editor what the parameters screen returned when it closed. */
    public static void parametersClosed(MainActivity editor, ParametersActivity screen) {
        // The screen must already have called finish.
        assertTrue(screen.isFinishing());
        // Robolectric finds the request code by matching this intent against the one the editor
        // started, so both must name the same component.
        shadowOf(editor).receiveResult(new Intent(editor, ParametersActivity.class), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
