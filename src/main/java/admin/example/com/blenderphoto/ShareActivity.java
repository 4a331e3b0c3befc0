package admin.example.com.blenderphoto;

import android.support.v7.app.AppCompatActivity;

/**
 * Shows, saves and shares the editor's picture.
 */
public class ShareActivity extends AppCompatActivity {
}
