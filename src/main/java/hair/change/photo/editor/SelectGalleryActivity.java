/*
 * Lists the files of the creations folder into a static array, sorts it and shows it as a grid
 * through CustomAdapter. A tap stores the index in Utillitty.position for ImageViewActivity, which
 * reads the same array. getFolder is shared with ShareActivity, so saving and listing use one
 * place.
 */
package hair.change.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.util.Arrays;

/**
 * My creations: a grid of the saved pictures. A tap opens ImageViewActivity on that picture
 * through Utillitty.position.
 */
public class SelectGalleryActivity extends Activity {

  /**
   * The saved pictures, read by CustomAdapter and ImageViewActivity.
   */
  public static File[] listFile;
  GridView grid;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery);

    // No folder yet means nothing is saved.
    listFile = getFolder(this).listFiles();
    // listFiles gives null when the folder is missing or unreadable, and an empty array keeps the
    // adapter's count at 0.
    if (listFile == null) {
      listFile = new File[0];
    }
    // Sorts by path, so names such as Image-<millis>.jpg run oldest first as long as the
    // millisecond counts have equal length, and index 1 is the second save.
    Arrays.sort(listFile);

    grid = (GridView) findViewById(R.id.grid);
    grid.setAdapter(new CustomAdapter(this));
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is valid against listFile only while the array isn't refilled before the
        // viewer reads it.
        Utillitty.position = position;
        // The viewer's Back and Delete open a new grid, so this one closes.
        startActivity(new Intent(SelectGalleryActivity.this, ImageViewActivity.class));
        finish();
      }
    });
  }

  /**
   * The creations folder, named after the app: on external storage when it is mounted, otherwise
   * in the app's private files directory. ShareActivity saves there.
   */
  public static File getFolder(Context context) {
    String name = context.getResources().getString(R.string.app_name);
    // The choice is made at each call, so external storage that is mounted or removed between a
    // save and a listing points the two at different folders.
    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      return new File(Environment.getExternalStorageDirectory(), name);
    }
    return new File(context.getFilesDir(), name);
  }
}
