package admin.example.com.blenderphoto;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

public class BgBlendActivity extends AppCompatActivity {
    public static volatile Bitmap bitmap;
}
