/*
 * Sends crop error messages, with or without a throwable, to Android's error log under one fixed
 * tag.
 */
package daltevel.app.com.makeupeditor.crop;

class Log {
    private static final String TAG = "android-crop";

    public static void error(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        android.util.Log.e(TAG, msg, t);
    }
}
