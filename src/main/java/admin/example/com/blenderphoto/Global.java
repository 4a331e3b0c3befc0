package admin.example.com.blenderphoto;

import android.graphics.Bitmap;

/**
 * The picture handed from the editor to the share screen.
 */
public class Global {
    /**
     * Set before ShareActivity starts; ShareActivity finishes at once when it is null.
     */
    public static Bitmap bitmap;
}
