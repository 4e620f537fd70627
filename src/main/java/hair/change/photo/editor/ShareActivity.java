/*
 * On creation writes Utillitty.bitmap to a new JPEG in the creations folder, shows it and offers
 * to share that file. Every creation of the activity saves again under a fresh name. Back, whether
 * the on-screen button or the system key, goes to MainActivitymy and not to the editor.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the editor's finished picture from Utillitty.bitmap, saves it as a JPEG in the creations
 * folder and shares that file.
 */
public class ShareActivity extends Activity {

  ImageView imageView, Back, Share;
  File saved;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);

    imageView = (ImageView) findViewById(R.id.imageView1);
    imageView.setImageBitmap(Utillitty.bitmap);

    File folder = SelectGalleryActivity.getFolder(this);
    // Creates the folder on the first save, and a folder that already exists is left as it is.
    folder.mkdirs();
    // The current time in milliseconds keeps names distinct and makes their sorted order the order
    // of saving.
    saved = new File(folder, "Image-" + System.currentTimeMillis() + ".jpg");
    try {
      FileOutputStream out = new FileOutputStream(saved);
      // Writes at full quality. Utillitty.bitmap must be set before this screen starts, or this
      // call throws.
      Utillitty.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }

    Back = (ImageView) findViewById(R.id.back);
    Back.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    Share = (ImageView) findViewById(R.id.share_icon);
    Share.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.setType("image/jpg");
        // Shares the file written above by its file Uri, with the app name as subject.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(saved));
        startActivity(Intent.createChooser(sharingIntent, "Share Image"));
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Finishing removes this screen, so the user can't return to it.
    startActivity(new Intent(this, MainActivitymy.class));
    finish();
  }
}
