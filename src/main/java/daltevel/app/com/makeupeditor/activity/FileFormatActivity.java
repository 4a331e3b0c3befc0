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
        setResult(0);
        finish();
    }

    /**
     * Returns "jpg" or "png" in "COMPRESSFORMAT" with -1, which is RESULT_OK. Any failure returns
     * 0, which is RESULT_CANCELED.
     */
    public void onOkClicked(View v) {
        try {
            Intent i = new Intent();
            RadioButton jpgradio = findViewById(R.id.radioButtonJPG);
            i.putExtra("COMPRESSFORMAT", jpgradio.isChecked() ? "jpg" : "png");
            setResult(-1, i);
        }
        catch(Exception ex) { setResult(0); }
        finish();
    }
}
