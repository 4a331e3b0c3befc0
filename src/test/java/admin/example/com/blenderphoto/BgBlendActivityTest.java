package admin.example.com.blenderphoto;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class BgBlendActivityTest {

    @Test
    public void saveWritesTheMultiplyAndScreenBlendsOfTwoColours() throws Exception {
        int back = Color.rgb(200, 100, 50), front = Color.rgb(100, 150, 250);
        File frontFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (OutputStream os = new FileOutputStream(frontFile)) {
            oneColour(front).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/PhotoBlender");
        for (String mode : new String[] {"MULTIPLY", "SCREEN"}) {
            BgBlendActivity.bitmap = oneColour(back);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgBlendActivity.class)
                    .setData(Uri.fromFile(frontFile)).putExtra("MODE", mode);
            BgBlendActivity activity = Robolectric.buildActivity(BgBlendActivity.class, intent).setup().get();
            RoboMenu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            activity.onOptionsItemSelected(menu.findItem(R.id.action_save));

            File[] saved = dir.listFiles();
            assertEquals(mode, 1, saved.length);
            byte[] bytes = Files.readAllBytes(saved[0].toPath());
            saved[0].delete();
            Bitmap blend = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(8, blend.getWidth());
            assertEquals(6, blend.getHeight());
            for (int shift = 0; shift <= 16; shift += 8) {
                int b = (back >> shift) & 0xFF, f = (front >> shift) & 0xFF;
                int expected = mode.equals("MULTIPLY") ? b * f / 255 : b + f - b * f / 255;
                assertEquals(mode, expected, (blend.getPixel(0, 0) >> shift) & 0xFF, 3);
                assertEquals(mode, expected, (blend.getPixel(7, 5) >> shift) & 0xFF, 3);
            }
        }
    }

    private static Bitmap oneColour(int colour) {
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }
}
