/*
 * Tests PopryUtils under Robolectric: network availability, driven through the shadow
 * ConnectivityManager's active network, and the two bitmap savers, whose files are read back from
 * disk with BitmapFactory.
 */
package com.ixranor.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class PopryUtilsTest {

    @Test
    public void theNetworkIsAvailableOnlyWhenTheActiveOneIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(PopryUtils.isNetworkAvailable(context));
        // Same network type but disconnected, so only the connection state changes between the
        // first two checks.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(PopryUtils.isNetworkAvailable(context));
        // Having no active network at all must also count as unavailable.
        connectivity.setActiveNetworkInfo(null);
        assertFalse(PopryUtils.isNetworkAvailable(context));
    }

    @Test
    public void theWorkingCopyIsReplacedAndSavesLandInPicturesPhotoBlender() throws Exception {
        File working = PopryUtils.saveWorkingBitmap(oneColour(Color.RED));
        // Saving again returns the same File, now holding the blue picture, so the working copy is
        // overwritten rather than added beside the first.
        assertEquals(working, PopryUtils.saveWorkingBitmap(oneColour(Color.BLUE)));
        assertEquals("PhotoBlender.jpg", working.getName());
        assertColour(Color.BLUE, BitmapFactory.decodeFile(working.getPath()).getPixel(2, 2));
        // Under Robolectric the download cache folder is the host's own /cache, so clean up.
        working.delete();
        // Removes the folder too; delete succeeds only once the folder is empty.
        working.getParentFile().delete();

        PopryUtils.saveBitmap(RuntimeEnvironment.getApplication(), oneColour(Color.GREEN));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/PhotoBlender").listFiles();
        // Expecting exactly one file assumes the folder starts this test empty.
        assertEquals(1, saved.length);
        // The name must be thirteen digits and .jpg; matches tests the whole name.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{13}\\.jpg"));
        assertColour(Color.GREEN, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(2, 2));
    }

    private static Bitmap oneColour(int colour) {
        // A 4 by 4 picture, so the pixel (2, 2) that the tests read lies inside it.
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    // JPEG is lossy, so each channel may be a little off.
    private static void assertColour(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red with a slack of 3 each; alpha is skipped,
        // and the message shows the actual colour in hex.
        for (int shift = 0; shift <= 16; shift += 8)
            assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 3);
    }
}
