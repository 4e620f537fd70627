/*
 * Pages through saved images at full size, using the file list held in
 * SelectGalleryActivity.listFile. onCreate decodes each file into its own ImageView up front and
 * gives the views to ImagePagerAdapter. The pager opens at Utillitty.position. Each scroll
 * callback rebinds the delete and share buttons to the file at the page being scrolled. Delete
 * removes that file and returns to the gallery screen, while share sends it through a chooser.
 */
package hair.change.photo.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends Activity {

  String applicationname;
  ViewPager Viewpage;
  List<ImageView> images;
  ImageView imageView;
  Context context;
  SelectGalleryActivity cg;
  protected static Object[] listFile;
  public static GridView grid;
  CustomAdapter ca;
  ImageView Back;
  ImageView Delete;
  ImageView Share;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_image);

    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    TextView applicationName = (TextView) findViewById(R.id.textView1);
    Delete = (ImageView) findViewById(R.id.deletebutton);

    context = ImageViewActivity.this;

    // The adapter only supplies the count. The loop reads SelectGalleryActivity.listFile[i] for
    // each index, so that count must not exceed the list's length.
    CustomAdapter adapter = new CustomAdapter(context);

    images = new ArrayList<ImageView>();

    for (int i = 0; i < adapter.getCount(); i++) {
      imageView = new ImageView(this);
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      images.add(imageView);

      String filePath = SelectGalleryActivity.listFile[i].toString();
      BitmapFactory.Options bmOptions = new BitmapFactory.Options();
      // Default options decode each image at full resolution, all of them before the pager
      // appears.
      Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmOptions);
      imageView.setImageBitmap(bitmap);
      applicationname = getResources().getString(R.string.app_name);

      Back = (ImageView) findViewById(R.id.back);

      Back.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(final View v) {
          Intent i = new Intent(getApplicationContext(), SelectGalleryActivity.class);
          startActivity(i);
          finish();
        }
      });
    }
    Viewpage = (ViewPager) findViewById(R.id.displayimage);
    ImagePagerAdapter pp = new ImagePagerAdapter(images);
    Viewpage.setAdapter(pp);
    // Opens on the page whose index is stored in Utillitty.position.
    Viewpage.setCurrentItem(Utillitty.position);

    Viewpage.addOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

        Delete.setOnClickListener(new OnClickListener() {
          File fdelete = new File(SelectGalleryActivity.listFile[position].toString());

          @Override
          @SuppressLint("ShowToast")
          public void onClick(View v) {
            if (fdelete.exists()) {
              fdelete.delete();

              // The pager still holds the removed page, so the gallery screen is started afresh
              // and this one is finished.
              Intent i = new Intent(ImageViewActivity.this, SelectGalleryActivity.class);
              startActivity(i);
              finish();
            } else {
              Toast.makeText(getApplicationContext(), "file not Deleted ", 2000).show();
            }
          }
        });

        Share = (ImageView) findViewById(R.id.share_icon);
        Share.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            String appnameString = getResources().getString(R.string.app_name);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
            Uri screenshotUri = Uri.fromFile(new File(SelectGalleryActivity.listFile[position].toString()));

            sharingIntent.setType("image/jpg");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            startActivity(Intent.createChooser(sharingIntent, "Share Image"));
          }
        });
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }
}
