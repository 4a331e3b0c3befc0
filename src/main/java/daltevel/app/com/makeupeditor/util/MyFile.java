package daltevel.app.com.makeupeditor.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Static methods for handling the default storage folder. */
public class MyFile {

    public final static String FOLDER_NAME = "Photo Blender";
    public final static Bitmap.CompressFormat DEFAULT_COMPRESSFORMAT =  Bitmap.CompressFormat.PNG;

    /**
     * Name is built from the current local time to the second, so two calls within one second give
     * the same name.
     */
    public static String getFileName() {
        return "PhotoBlender_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * Any format other than JPEG, including WEBP, gets the "png" suffix.
     */
    public static String getSuffix(Bitmap.CompressFormat compressFormat) {
        return (compressFormat == Bitmap.CompressFormat.JPEG) ? "jpg" : "png";
    }

    /** Get a File in the default directory, named by filename or by the current time if filename is empty. */
    public static File getFile(String filename, Bitmap.CompressFormat compressFormat) {
        File path = getStorageDir();
        File file;
        // A non-empty filename is used as given, with no suffix added; a null filename throws.
        if (filename.length() > 0)
            file = new File(path + File.separator + "/" + filename);
        else
            file = new File(path + File.separator + "/" +  getFileName() + "." + getSuffix(compressFormat));
        return file;
    }

    /** Create a unique File in the default directory */
    @SuppressWarnings("unused")
    public static File createTempFile(Bitmap.CompressFormat compressFormat) throws IOException {
        // The temp file is created on disk immediately, with random characters between the prefix
        // and the suffix.
        return File.createTempFile(getFileName() + "_", "." + getSuffix(compressFormat), getStorageDir());
    }

    /** Get the path to this program's photo folder, or its parent folder if the photo folder cannot be created. */
    public static File getStorageDir() {
        boolean exists = true;
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Falls back to the storage root when the public Pictures folder is not a directory.
        if (!rootDir.isDirectory())
            rootDir = Environment.getExternalStorageDirectory();
        File path = new File(rootDir + File.separator + FOLDER_NAME);
        if (!path.exists()) {
            //Make sure the directory exists.
            exists = path.mkdir();
        }
        //noinspection ConstantConditions
        return exists ? path : rootDir;
    }

    /** Get reference to the most recently modified file in the default directory. */
    @SuppressWarnings("unused")
    public static File getLatestFilefromDir(int selectedSortPositionInt){
        File dir = getStorageDir();
        File[] files = dir.listFiles();
        // Returns null if the folder cannot be listed or the index is outside the listing.
        if ((files == null) || (selectedSortPositionInt < 0) || (selectedSortPositionInt >= files.length))
            return null;
        File lastModifiedFile = files[selectedSortPositionInt];
        // The scan covers every file and keeps the newest, so the index only picks the starting
        // candidate.
        for (int i = 0; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                lastModifiedFile = files[i];
            }
        }
        return lastModifiedFile;

    }

    /** Delete the File associated with this Uri */
    @SuppressWarnings("unused")
    public static void deleteFile(Uri uri) throws IOException {
        // Any failure, including a null path or a refused delete, is swallowed.
        if (uri != null) try {
            File file = new File(uri.getPath());
            if (file.exists()) file.delete();
        } catch (Exception e) { }
    }

}
