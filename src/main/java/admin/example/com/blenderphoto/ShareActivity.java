package admin.example.com.blenderphoto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import daltevel.app.com.makeupeditor.activity.MainActivity;
import daltevel.app.com.makeupeditor.util.MyFile;

/**
 * Shows, saves and shares the editor's picture: Global.bitmap is saved once, on opening, in the
 * format picked for it (MainActivity.compressFormat); Share sends that file. Without a picture it
 * finishes at once.
 */
public class ShareActivity extends AppCompatActivity {

    private Bitmap.CompressFormat compressFormat;
    /**
     * Null when saving threw; Share is then handed null.
     */
    private Uri savedUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Global.bitmap == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.imageViewShare)).setImageBitmap(Global.bitmap);
        // Saving sets MainActivity.compressFormat back to the default, so the format is kept for Share.
        compressFormat = MainActivity.compressFormat;
        try {
            // Runs on every onCreate, so a recreated activity writes the picture again.
            savedUri = MainActivity.Save(this, Global.bitmap, MyFile.getFile("", compressFormat));
        } catch (IOException e) {
            // Resets the format as a successful save would, so a failed save does not leave the
            // picked format for the next one.
            MainActivity.compressFormat = MyFile.DEFAULT_COMPRESSFORMAT;
        }
    }

    /**
     * Shares in the format kept at opening, not MainActivity's current one.
     */
    public void onShareClicked(View v) {
        MainActivity.Share(this, savedUri, compressFormat);
    }
}
