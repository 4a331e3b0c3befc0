/*
 * An activity that asks whether to save as JPG or PNG and returns the answer to its caller.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

public class FileFormatActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_format);
    }

    public void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns "jpg" or "png" in "COMPRESSFORMAT" with RESULT_OK. Any failure returns
     * RESULT_CANCELED.
     */
    public void onOkClicked(View v) {
        try {
            Intent i = new Intent();
            RadioButton jpgradio = findViewById(R.id.radioButtonJPG);
            // Anything other than the JPG button being checked, including no button checked,
            // yields "png".
            i.putExtra("COMPRESSFORMAT", jpgradio.isChecked() ? "jpg" : "png");
            setResult(RESULT_OK, i);
        }
        catch(Exception ex) { setResult(RESULT_CANCELED); }
        finish();
    }
}
