/*
 * Shows a photo in a crop view locked to a square and passes the cropped bitmap on to the editing
 * screen. onCreate takes the picture from the Uri in Utillitty.image when one is set.
 * BitmapController decodes and orients that Uri, bounded by the screen height. When no Uri is set,
 * the picture comes from the shared temp file the camera wrote, decoded to the screen size and
 * then rotated to its stored orientation. Both paths turn the result into a mutable ARGB_8888 copy
 * before it enters the view. Next leaves the crop in Utillitty.bits for PhotoEditActivity to read,
 * while the back button and the back key return to MainActivitymy.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.io.IOException;

public class CropViewActivity extends Activity {

  public static final String IMAGE_PATH = null;
  public static final String ASPECT_X = null;
  public static final String ASPECT_Y = null;
  Context c;
  private CropImageView mImageView;
  private File mFileTemp;
  Uri selected;
  Bitmap bmp;
  /**
   * Display size in pixels, handed to BitmapController as the bounds for decoding the photo.
   */
  int screenHeight, screenWidth;
  ImageView back;
  ImageView next;
  Boolean ismain = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cropview);

    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    back = (ImageView) findViewById(R.id.btnback);
    next = (ImageView) findViewById(R.id.next);
    TextView applicationName = (TextView) findViewById(R.id.txt_top_crop);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    mImageView = (CropImageView) findViewById(R.id.cropImageView);

    DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
    screenWidth = dm.widthPixels;
    screenHeight = dm.heightPixels;

    // A fixed ratio of 3 by 3, which is 1:1, keeps the crop window square however the user drags
    // it.
    mImageView.setFixedAspectRatio(true);

    mImageView.setAspectRatio(3, 3);

    ismain = getIntent().getBooleanExtra("isFromMain", false);

    // Holds "cameraimage" or "gallery", as MainActivitymy sends it, or null when the extra is
    // absent.
    Utillitty.camera = getIntent().getStringExtra("camera");

    // MainActivitymy stores the camera result's Uri here, or null when the result carries no data,
    // so a null Uri means the photo is in the temp file.
    if (Utillitty.image != null) {

      selected = Utillitty.image;

      try {
        bmp = BitmapController.getCorrectlyOrientedImage(getApplicationContext(), selected, screenHeight);

        // copy(..., true) returns a mutable bitmap in a known config, whatever the decoder
        // produced.
        bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

      }catch (IOException e){
        e.printStackTrace();
        // A photo that can't be read leaves nothing to crop: back to the screen it came from.
        finish();
        return;
      }
    }
    else {
      // The same file MainActivitymy gave the camera as EXTRA_OUTPUT.
      mFileTemp = getTempFile(this);

      bmp = BitmapController.decodeFile(mFileTemp, screenHeight, screenWidth);

      bmp = BitmapController.adjustImageOrientation(mFileTemp, bmp);

      bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
    }
    mImageView.setImageBitmap(bmp);

    next.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {

        // The crop travels through a static field rather than the Intent, so PhotoEditActivity
        // must read Utillitty.bits after it starts.
        Utillitty.bits = mImageView.getCroppedImage();

        final Intent in = new Intent(CropViewActivity.this, PhotoEditActivity.class);
        startActivity(in);
        finish();
      }
    });

    back.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent newIntent = new Intent(CropViewActivity.this, MainActivitymy.class);
        startActivity(newIntent);
        finish();
      }
    });
  }


  @Override
  public void onBackPressed() {
    final Intent newIntent = new Intent(CropViewActivity.this, MainActivitymy.class);
    // CLEAR_TOP brings back an existing MainActivitymy and finishes anything above it, rather than
    // stacking a new copy.
    newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(newIntent);
    finish();
  }

  @Override
  protected void onDestroy() {
    // Undoes the keep-screen-on flag set in onCreate.
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    super.onDestroy();
  }

  /**
   * temp.jpg, where the camera writes the photo and this screen reads it when no Uri is given:
   * on external storage when mounted, otherwise in the app's private files directory.
   */
  public static File getTempFile(Context context) {
    String state = Environment.getExternalStorageState();
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return new File(Environment.getExternalStorageDirectory(), Util.TEMP_FILE_NAME);
    } else {
      return new File(context.getFilesDir(), Util.TEMP_FILE_NAME);
    }
  }

  /**
   * Reads the file path from the DATA column of the first row for the Uri. The finally block
   * closes the cursor even when the lookup throws.
   */
  public String getRealPathFromURI(Context context, Uri contentUri) {
    Cursor cursor = null;
    try {
      String[] proj = { MediaStore.Images.Media.DATA };
      cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
      cursor.moveToFirst();
      return cursor.getString(column_index);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }
}
