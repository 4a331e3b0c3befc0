package com.ixranor.photoblender;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PopryUtils {

    /**
     * True only when there is an active network that reports itself connected. A null active
     * network counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes to Pictures/PhotoBlender under a millisecond timestamp name, e.g. 1700000000000.jpg.
     * Two saves in the same millisecond target the same file. Returns false when the picture could
     * not be written.
     */
    public static boolean saveBitmap(Context c, Bitmap b) {
        final File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator + "PhotoBlender");
        final File file = new File(path, System.currentTimeMillis() + ".jpg");

        try {
            path.mkdirs(); // Don't forget to make directory
            OutputStream os = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, but the output is still lossy.
            boolean written = b.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            MediaScannerConnection.scanFile(c, new String[]{file.toString()}, null, null); // Let the media scanner pick up the new file so it shows in the gallery
            return written;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Always uses the same file name, so each call replaces the previous working copy. Returns null
     * when writing failed.
     */
    public static File saveWorkingBitmap(Bitmap b) {
        final File path = Environment.getExternalStoragePublicDirectory(Environment.getDownloadCacheDirectory() + File.separator + "PhotoBlender");
        File file = new File(path, "PhotoBlender.jpg");
        try {
            path.mkdirs(); // Don't forget to make directory
            OutputStream os = new FileOutputStream(file);
            boolean written = b.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return written ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
