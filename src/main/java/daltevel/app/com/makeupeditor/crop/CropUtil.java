package daltevel.app.com.makeupeditor.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Finds the file behind a picture's Uri and reads how the camera turned it.
 */
public class CropUtil {

    /**
     * A file: Uri gives its file. A content: Uri gives the MediaStore DATA path when the provider
     * has one, otherwise a copy of its stream in the cache folder. Null when neither works.
     */
    public static File getFromMediaUri(Context context, ContentResolver resolver, Uri uri) throws IOException {
        if (uri == null)
            return null;
        // The file is returned without checking that it exists.
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());
        if (!"content".equals(uri.getScheme()))
            return null;

        Cursor cursor = null;
        try {
            // A provider without a DATA column may throw here; the catch falls through to copying
            // the stream instead.
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A listed path that no longer exists, or is null, is skipped in favour of copying
                // the stream.
                if (path != null && new File(path).exists())
                    return new File(path);
            }
        } catch (RuntimeException e) {
            Log.error("No path for " + uri, e);
        } finally {
            closeSilently(cursor);
        }

        // A Uri that cannot be opened throws FileNotFoundException, which reaches the caller
        // rather than giving null.
        InputStream input = resolver.openInputStream(uri);
        if (input == null)
            return null;
        // Each call makes a new cache file named by the millisecond clock; two calls in the same
        // millisecond share a name, and the later copy overwrites the earlier.
        File file = new File(context.getCacheDir(), "media_" + System.currentTimeMillis());
        OutputStream output = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1)
                output.write(buffer, 0, read);
        } finally {
            closeSilently(input);
            closeSilently(output);
        }
        return file;
    }

    /**
     * The clockwise turn in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks
     * for; 0 when it can't tell.
     */
    public static int getExifRotation(File file) {
        if (file == null)
            return 0;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // A missing tag reads as ORIENTATION_NORMAL; flipped and transposed orientations also
            // fall to the default and give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.error("Cannot read EXIF of " + file, e);
            return 0;
        }
    }

    /**
     * Catches every Throwable, so closing in a finally block never replaces the exception already
     * in flight.
     */
    public static void closeSilently(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (Throwable t) {
            // ignored
        }
    }
}
