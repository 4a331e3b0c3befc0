package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program in Robolectric, its host: mvn -B -q test -Dtest=StartApp -Dimage=PICTURE.
 * Writes a screenshot of each screen to target/screens/ and prints their paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        ActivityController<ColorSelectIamgeActivity> launcher = Robolectric.buildActivity(ColorSelectIamgeActivity.class);
        Intent intent = EditorRun.pickFirstPicture(EditorRun.copyOf(new File(System.getProperty("image"))), launcher);
        save(launcher.get(), "launcher");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        EditorRun.idle();
        save(editor, "editor");
    }

    static void save(Activity activity, String name) throws IOException {
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        EditorRun.screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
