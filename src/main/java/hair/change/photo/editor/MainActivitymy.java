/*
 * Serves as the home screen: it loads a banner and an interstitial, then offers three choices:
 * pick from the gallery, take a photo, or open saved creations. Both picture sources end in
 * CropViewActivity, with the Uri and path handed over through Utillitty statics plus the
 * "isFromMain" and "camera" extras. Both request codes equal 1, so camera_pressed decides how a
 * result is read. The camera writes into the shared temp file from CropViewActivity.getTempFile,
 * which the crop screen reads when the result carries no Uri. A wake lock, when present, is held
 * only between onResume and onPause.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import hair.crop.view.Utillitty;

import java.io.File;

public class MainActivitymy extends Activity {

  public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
  /**
   * Both codes are 1, so requestCode alone cannot tell a camera result from a gallery one.
   */
  public static final int RESULT_FROM_CAMERA = 1;
  public static final int RESULT_FROM_GALLERY = 1;
  public static boolean issecondActivity = false;
  public static boolean isFirstActivity = false;
  /**
   * Set just before the camera starts and cleared by the next result, sending that result down the
   * camera branch.
   */
  public boolean camera_pressed = false;
  public boolean gallery_pressed = false;
  InterstitialAd intrstialadd;
  Bitmap bitmap;
  int weight, height;

  File FileTemp;
  PowerManager.WakeLock mlock;
  static int rotate;
  static boolean portrait;

  static Bitmap selectedImage;
  File to;
  ImageView mycreation;
  ImageView gallery;
  ImageView camera;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);



    intrstialadd = new InterstitialAd(this);
    intrstialadd.setAdUnitId(getResources().getString(R.string.interestial_add));
    AdRequest adRequest1 = new AdRequest.Builder().build();
    intrstialadd.loadAd(adRequest1);
    // The interstitial is shown as soon as it loads, on each onCreate.
    intrstialadd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        if (intrstialadd.isLoaded()) {
          intrstialadd.show();
        }
      }

      @Override
      public void onAdClosed() {
        super.onAdClosed();
      }
    });

    gallery = (ImageView) findViewById(R.id.gallery);
    camera = (ImageView) findViewById(R.id.Camera);
    mycreation = (ImageView) findViewById(R.id.mycreation);

    gallery.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        // Returns a content Uri in data.getData(), handled in the else branch of onActivityResult.
        startActivityForResult(pickIntent, RESULT_FROM_GALLERY);
      }
    });

    camera.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        camera_pressed = true;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to temp.jpg, where CropViewActivity reads it when the result
        // holds no Uri.
        FileTemp = CropViewActivity.getTempFile(MainActivitymy.this);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileTemp));
        startActivityForResult(cameraIntent, RESULT_FROM_CAMERA);
      }
    });

    mycreation.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(getApplicationContext(), SelectGalleryActivity.class));
        // Zero for both animations turns off the transition.
        overridePendingTransition(0, 0);
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Sends the whole task to the background, then finishes this screen.
    moveTaskToBack(true);
    super.onBackPressed();
    finish();
  }

  @Override
  protected void onDestroy() {
    // Deletes the file held in to, if any, when the screen is destroyed.
    if (to != null && to.exists()) {
      to.delete();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    // Acquire and release are paired with resume and pause, so a lock is held only while in the
    // foreground.
    if (mlock != null) {
      mlock.acquire();
    }
    super.onResume();
  }

  @Override
  protected void onPause() {
    if (mlock != null) {
      mlock.release();
    }
    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (camera_pressed) {
      camera_pressed = false;

      if (requestCode == RESULT_FROM_CAMERA) {
        if (resultCode == RESULT_OK) {
          // With EXTRA_OUTPUT the camera may return no data. The Uri is then null, and
          // CropViewActivity falls back to the temp file.
          Uri selectedImage = data == null ? null : data.getData();
          Utillitty.image = selectedImage;

          final Intent newIntent = new Intent(MainActivitymy.this, CropViewActivity.class);
          newIntent.putExtra("isFromMain", true);
          newIntent.putExtra("camera", "cameraimage");
          startActivity(newIntent);
        }
      }

    } else {
      // Runs when camera_pressed was false. A cancelled pick or null data starts nothing.
      if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK && null != data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // The path comes from the DATA column of the first row, when the provider has one.
        // Utillitty.pth and Utillitty.image are set before CropViewActivity starts and reads them.
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex >= 0) {
              String picturePath = cursor.getString(columnIndex);
              Utillitty.pth = picturePath;
            }
          }
          cursor.close();
        }
        // Set even when no path was found, since CropViewActivity loads from the Uri.
        Utillitty.image = selectedImage;
        final Intent intent = new Intent(this, CropViewActivity.class);
        intent.putExtra("isFromMain", true);
        intent.putExtra("camera", "gallery");
        startActivity(intent);
      }
    }
  }
}
