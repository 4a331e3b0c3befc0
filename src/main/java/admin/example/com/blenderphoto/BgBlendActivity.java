package admin.example.com.blenderphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ixranor.photoblender.PopryUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a MyCanvasView blending the picture at the Intent's data Uri over {@link #bitmap}, in the
 * PorterDuff.Mode named by the extra MODE (SCREEN when absent) with the extra ALPHA (0..255, 255
 * when absent). Save in the options menu writes the blend with PopryUtils.saveBitmap, and says so
 * when it could not. Without a back picture or a readable front one it finishes at once.
 */
public class BgBlendActivity extends Activity {

    /** The back picture, put here by the caller; MyCanvasView's drawing thread reads it too. */
    public static volatile Bitmap bitmap;

    /**
     * Set only when onCreate gets past its checks.
     */
    private MyCanvasView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap front = null;
        if (getIntent().getData() != null) {
            // A missing or unreadable Uri throws IOException, and a Uri without read permission
            // throws SecurityException; both leave front null.
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                front = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException ignored) {
            }
        }
        // The return is needed: finish() only schedules the close, and the code below would still
        // run.
        if (bitmap == null || front == null) {
            finish();
            return;
        }
        String mode = getIntent().getStringExtra("MODE");
        view = new MyCanvasView(this);
        setContentView(view);
        // MODE must be the exact name of a PorterDuff.Mode constant, such as "MULTIPLY"; valueOf
        // throws on any other.
        view.initView(front, bitmap, mode == null ? PorterDuff.Mode.SCREEN : PorterDuff.Mode.valueOf(mode),
                getIntent().getIntExtra("ALPHA", 255));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_save, Menu.NONE, "Save");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            if (!PopryUtils.saveBitmap(this, view.getBlendedBitmap()))
                Toast.makeText(this, "The picture could not be saved.", Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
