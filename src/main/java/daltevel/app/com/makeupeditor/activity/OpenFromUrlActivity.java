/*
 * Builds its layout in code: a text field above OK and Cancel buttons. OK returns RESULT_OK with
 * the field's text, unchecked, under "URL"; Cancel returns RESULT_CANCELED; both then finish.
 */
package daltevel.app.com.makeupeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a picture's address and returns it in the "URL" extra.
 */
public class OpenFromUrlActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText url = new EditText(this);
        // The hint shows only while the field is empty and is not part of its text, so OK on an
        // empty field returns "".
        url.setHint("http://");
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("URL", url.getText().toString()));
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(url);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
