/*
 * Lets the user pick a gallery image, loads it as the editor's working image and hands over to
 * MainActivity. A button click opens the gallery when read-storage permission is already granted,
 * and asks for that permission either way. The picked Uri comes back in onActivityResult, which
 * decodes it through openImage and openBitmap (downsampled and turned upright by EXIF). It then
 * fills the shared Globals fields srcImg, dstImg and orgUri, starts MainActivity and finishes.
 * Camera capture and a chooser step that answers with ACTION 1 or 2 go through the same result
 * handler.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.R;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import daltevel.app.com.makeupeditor.crop.CropUtil;
import daltevel.app.com.makeupeditor.util.MyFile;
import daltevel.app.com.makeupeditor.util.MyImage;

public class ColorSelectIamgeActivity extends AppCompatActivity {
    private Button btnselectimage;
    public static Uri selectedUri;
    public static Bitmap bitmap;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final int REQUEST_OPEN_IMAGE = 1;
    private static final int REQUEST_OPEN_FIRST_IMAGE = 15;
    public static final int PICK_IMAGE = 1;
    /**
     * Matched in onRequestPermissionsResult to recognise this activity's own request.
     */
    private int STORAGE_PERMISSION_CODE = 23;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_select_iamge);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }

        btnselectimage=findViewById(R.id.btn_selectimage);
        btnselectimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // requestStoragePermission runs on every click. onRequestPermissionsResult only
                // shows a toast on denial, so after a fresh grant the gallery opens on the next
                // click.
                if(isReadStorageAllowed())
                {
                    //Show the chooser
                    dispatchOpenPictureIntent();
                }
                requestStoragePermission();

            }
        });
    }

    private void dispatchOpenPictureIntent() {
        dispatchOpenPictureIntent(REQUEST_OPEN_IMAGE);
    }

    private void dispatchOpenPictureIntent(int actionCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);

        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();

        // Get the Uri Path
        Uri uri = Uri.parse(savePath);

        // Set the data and type. Get all image types.
        intent.setDataAndType(uri, "image/*");

        startActivityForResult(intent, actionCode);
    }

    /**
     * Creates a temporary JPEG through MyFile and asks the camera app to write the photo there.
     * The path is kept in Globals.photoPath because onActivityResult rebuilds the Uri from it, not
     * from the returned intent. Nothing starts if no camera app resolves or the file cannot be
     * created.
     */
    private void dispatchTakePictureIntent(int actionCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = MyFile.createTempFile(Bitmap.CompressFormat.JPEG);
                // The file: prefix makes Uri.parse yield a file Uri for this path later.
                Globals.photoPath = "file:"+photoFile.getAbsolutePath();
            } catch (IOException ex) {	}

            if(photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, actionCode);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestCode:",""+requestCode);
        Log.e("resultCode:",""+resultCode);
        if(requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_CANCELED){
            Log.e("Camera......null",""+(data==null));
        }
        if (resultCode == Activity.RESULT_OK) {
            //返回时直接打开图片.
            {
                // ACTION 1 opens the gallery, ACTION 2 starts the camera, and any other value, or
                // missing data, does nothing.
                if (requestCode == REQUEST_OPEN_FIRST_IMAGE) {
                    if (data != null) {
                        int action = data.getIntExtra("ACTION", 0);
                        if (action == 1) {
                            dispatchOpenPictureIntent();
                        }
                        else if (action == 2) {
                            dispatchTakePictureIntent(REQUEST_TAKE_PHOTO);
                        }
                    }
                }
                else if (requestCode == REQUEST_OPEN_IMAGE || requestCode == REQUEST_TAKE_PHOTO) {
                    Uri u = null;
                    Log.e("4444444","................."+u);

                    if (requestCode == REQUEST_OPEN_IMAGE) {
                        Log.e("5555555",".................");
                        // For a gallery pick, the selected image's Uri is the result intent's
                        // data.
                        u = data.getData();
                    }
                    else if (requestCode == REQUEST_TAKE_PHOTO) {
                        Log.e("6666666",".................");
                        try {
                            // Uses the path stored by dispatchTakePictureIntent.
                            u = Uri.parse(Globals.photoPath);}
                        catch (Exception e){
                            Log.e("Errorrrr",""+(Globals.photoPath == null));
                        }

                    }

                    if (u == null) {
                        Log.e("7777777777",".................");
                    }
                    else
                    {
                        Log.e("0000","................."+u+"...."+getRealPathFromURI(u));
                        // openImage decodes the picture and stores it in Globals.srcImg. The rest
                        // runs only when that decode succeeds.
                        if(openImage(u)) {
                            Log.e(">>>>>>>>>>>>>>>>>>>>", "<<<<<<<<<<<<<<<<<");
                            Log.e("999999999",".................");

                            Globals.orgUri = u;
                            // 直接用用户选择的图片.
                            try
                            {

                                // Both fields are then replaced by two separate full decodes from
                                // the content resolver, so srcImg and dstImg hold distinct
                                // bitmaps. If a decode throws, the field it was meant for keeps
                                // the value openImage left.
                                Globals.srcImg = MediaStore.Images.Media.getBitmap(getContentResolver(),u);
                                Globals.dstImg = MediaStore.Images.Media.getBitmap(getContentResolver(),u);
                                Log.e("Globals.srcImg",""+Globals.srcImg.toString());
                                Log.e("Globals.dstImg",""+Globals.dstImg.toString());
                            }catch(IOException e)
                            {
                                e.printStackTrace();
                            }
                            Globals.orgUri = u;
                            // The picked picture is the user's own; only an earlier working file
                            // is deleted.
                            try{
                                MyFile.deleteFile(Globals.dstUri);
                            }
                            catch (IOException ex){ex.printStackTrace();}
                            Globals.dstUri = null;

                            // MainActivity is started and this activity finishes, so Back from the
                            // editor does not return here.
                            Intent blend = new Intent(this, MainActivity.class);
                            startActivity(blend);
                            finish();

                        }
                    }
                }
            }
        }
    }

    /**
     * Gives null when no provider answers, as for a file Uri. Throws if the Uri has no DATA column
     * or the cursor is empty.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked; the gallery pick needs nothing else here.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission(){

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},STORAGE_PERMISSION_CODE);
    }


    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if(requestCode == STORAGE_PERMISSION_CODE){

            //If permission is not granted
            if(!(grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)){
                //Displaying a toast
                Toast.makeText(this,"Oops you just denied the permission",Toast.LENGTH_LONG).show();
            }
        }
    }

    //Opens the image and makes it the source image.
    private boolean openImage(Uri u) {
        // On a non-null decode, openImage disposes of the old source bitmap, clears
        // MainActivity.canUndo and canRedo, stores the new bitmap as Globals.srcImg and disposes
        // of Globals.dstImg. A null decode or any exception returns false.
        try {
            Bitmap img = this.openBitmap(u);
            if(img != null)
            {
                MyImage.DisposeBitmap(srcImg());
                MainActivity.canUndo = false;
                MainActivity.canRedo = false;

                srcImg(img);
                Globals.dstImg = MyImage.DisposeBitmap(Globals.dstImg);

                return true;
            }
        }
        catch(Exception e) {}
        return false;
    }


    private Bitmap openBitmap(Uri u) {
        try {
            // If CropUtil cannot resolve the Uri to a file, f stays null. The NullPointerException
            // from getAbsolutePath is then caught below, and the method returns null.
            File f = null;
            try {
                f = CropUtil.getFromMediaUri(this, getContentResolver(), u);
            }
            catch (Throwable e) {
                e.printStackTrace();
            }
            String path = f.getAbsolutePath();
            BitmapFactory.Options bo = new BitmapFactory.Options();
            // This first pass reads only the width and height, so no pixel memory is allocated.
            bo.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bo);
            int srcW = bo.outWidth;
            int srcH = bo.outHeight;
            bo.inJustDecodeBounds = false;

            int maxSize = Globals.MaxSize();
            Bitmap bm = null;
            // An image no larger than Globals.MaxSize() on either side loads at full size.
            if(srcW <= maxSize && srcH <= maxSize) {
                bm = BitmapFactory.decodeFile(path, bo);
            }
            else {
                Point maxSz = MyImage.GetMaxSize(srcW, srcH);
                // Otherwise the sample factor is the source width divided by GetMaxSize's width,
                // at least 2. Ratios from 3 to 16 are rounded up to 4, 8 or 16. For example, 3000
                // against 1000 gives 3, which becomes 4, and 5000 against 1000 gives 5, which
                // becomes 8. Ratios above 16 stay as computed.
                int rate = Math.max(2, srcW / maxSz.x);
                if (rate > 2 && rate <= 4)
                    rate = 4;
                else if (rate > 4 && rate <= 8)
                    rate = 8;
                else if (rate > 8 && rate <= 16)
                    rate = 16;

                bo.inSampleSize = rate;
                bm = BitmapFactory.decodeFile(path, bo);
            }

            if(bm != null) {
                // getExifRotation gives degrees. A non-zero value builds a filtered, rotated copy,
                // so the returned bitmap is upright.
                int orientation = CropUtil.getExifRotation(f);
                if(orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(orientation);
                    // Image rotating.
                    Bitmap dstBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                    Log.e("rorated" , dstBitmap+"  ::");
                    bm = dstBitmap;
                }else
                    Log.e("exifRotation" ,orientation+"  ::");

            }else
                Log.e("bm",bm +"  ::");
            return bm;
        }
        catch (Exception e) {Log.e("em message", e.getMessage()+":::"); return null;}
    }

    /**
     * Returns Globals.srcImg. When that is null and MainActivity.createDefault is set, it first
     * makes a white 800 by 600 bitmap, records it as Globals.defaultBitmap and stores it as the
     * source.
     */
    private Bitmap srcImg() {
        Bitmap srcImg = Globals.srcImg;
        // 如果没有读取到图片, 新建一个默认图片.
        if(srcImg == null  && MainActivity.createDefault) {
            srcImg = MyImage.NewImage(800, 600, Color.WHITE, false);
            Globals.defaultBitmap = srcImg;
            srcImg(srcImg);
        }
        return srcImg;
    }
    /**
     * Setter overload, paired with the getter by argument count.
     */
    private void srcImg(Bitmap srcImg) {
        Globals.srcImg = srcImg;
    }
}
