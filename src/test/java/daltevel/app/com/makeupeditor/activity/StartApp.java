/*
 * Each test builds its screen from system properties and passes it to save, which writes
 * EditorRun.screenshot of it as a PNG named after the screen. start captures the launcher after
 * the gallery pick, then the editor built from the intent that pick produced. blend sets
 * BgBlendActivity's static background bitmap, builds the activity with the front picture as its
 * data Uri, presses Save, and copies out the first file found in the blend folder.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.robolectric.Shadows.shadowOf;

import admin.example.com.blenderphoto.BgBlendActivity;
import admin.example.com.blenderphoto.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the program in Robolectric, its host: mvn -B -q test -Dtest=StartApp#start -Dimage=PICTURE
 * opens the editor; mvn -B -q test -Dtest=StartApp#blend -Dimage=BACK -Dfront=FRONT opens the blend
 * screen and saves the blend. Writes a screenshot of each screen to target/screens/ and prints
 * their paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        ActivityController<ColorSelectIamgeActivity> launcher = Robolectric.buildActivity(ColorSelectIamgeActivity.class);
        // The picture file goes through EditorRun.inGallery and pickFirstPicture on the launcher;
        // the intent that comes back is what opens the editor.
        Intent intent = EditorRun.pickFirstPicture(EditorRun.inGallery(new File(System.getProperty("image"))), launcher);
        // The launcher is captured before the editor is built, so its screenshot shows the screen
        // as it was after the pick.
        save(launcher.get(), "launcher");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        EditorRun.idle();
        save(editor, "editor");
    }

    @Test
    public void blend() throws IOException {
        // The background goes into the static field before setup, because building the activity
        // already reads it together with the front picture from the intent.
        BgBlendActivity.bitmap = BitmapFactory.decodeFile(System.getProperty("image"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgBlendActivity.class)
                .setData(Uri.fromFile(new File(System.getProperty("front"))));
        BgBlendActivity activity = Robolectric.buildActivity(BgBlendActivity.class, intent).setup().get();
        save(activity, "blend");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The first file listed in Pictures/PhotoBlender is taken to be the blend just saved.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/PhotoBlender").listFiles();
        File copy = new File("target/screens/saved-blend.jpg");
        // target/screens already exists because save made it for the blend screenshot;
        // REPLACE_EXISTING lets a later run overwrite the last copy.
        Files.copy(saved[0].toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("Saved blend: " + saved[0].getAbsolutePath() + ", copied to " + copy.getAbsolutePath());
    }

    static void save(Activity activity, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on first use; its result is ignored because it returns
        // false when the folder is already there.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        EditorRun.screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
