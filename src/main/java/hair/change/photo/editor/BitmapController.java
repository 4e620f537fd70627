/*
 * Loads photos as bitmaps that are small enough for the screen and upright. Both decoders read the
 * image twice. A bounds-only pass fills the options' out dimensions, sampleSize turns those into a
 * power-of-two step, and a second pass decodes the pixels at that step. rotate then applies the
 * degrees that PhotoEditActivity.getImageOrientation gives, either for a file path or for the path
 * the media store lists for a content Uri.
 */
package hair.change.photo.editor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos scaled down to the screen and turned upright by their EXIF orientation.
 */
public class BitmapController {

  /**
   * Reads the image behind the Uri through the content resolver, scaled down so that its longer
   * side fits maxSize, and turns it by the orientation of the file the media store names. Throws
   * IOException when the Uri can't be opened or holds no image.
   */
  public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, int maxSize) throws IOException {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With only bounds asked for, the decoder returns no pixels, just outWidth and outHeight, so
    // the full-size image is never held in memory.
    options.inJustDecodeBounds = true;
    InputStream is = context.getContentResolver().openInputStream(photoUri);
    BitmapFactory.decodeStream(is, null, options);
    is.close();

    // The first stream is spent, so a fresh one is opened for the real decode. maxSize bounds both
    // sides, which caps the longer one.
    options.inSampleSize = sampleSize(options, maxSize, maxSize);
    options.inJustDecodeBounds = false;
    is = context.getContentResolver().openInputStream(photoUri);
    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
    is.close();
    if (bitmap == null) {
      throw new IOException("Not an image: " + photoUri);
    }

    String path = null;
    Cursor cursor = context.getContentResolver().query(photoUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
    if (cursor != null) {
      int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      // A provider may answer without the DATA column, so getColumnIndex gives -1, or with no
      // rows. Either way path stays null and the bitmap comes back unturned.
      if (cursor.moveToFirst() && column >= 0) {
        path = cursor.getString(column);
      }
      cursor.close();
    }
    return path == null ? bitmap : rotate(bitmap, PhotoEditActivity.getImageOrientation(path));
  }

  /**
   * Decodes the file scaled down by a power of two until it fits maxHeight by maxWidth.
   */
  public static Bitmap decodeFile(File file, int maxHeight, int maxWidth) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    options.inSampleSize = sampleSize(options, maxHeight, maxWidth);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
  }

  /**
   * Turns the bitmap by the file's EXIF orientation.
   */
  public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
    return rotate(bitmap, PhotoEditActivity.getImageOrientation(file.getAbsolutePath()));
  }

  /**
   * Doubles the step until both divided sides fit. For a 400 by 300 photo in a 150 box, step 1
   * leaves 300 over, step 2 gives 200 by 150 with 200 over, and step 4 gives 100 by 75, so 4 is
   * returned. Sides of zero or less stop at 1.
   */
  private static int sampleSize(BitmapFactory.Options options, int maxHeight, int maxWidth) {
    int sample = 1;
    while (options.outHeight / sample > maxHeight || options.outWidth / sample > maxWidth) {
      sample *= 2;
    }
    return sample;
  }

  private static Bitmap rotate(Bitmap bitmap, int degrees) {
    // Zero returns the same instance. Any other angle returns a new, filtered bitmap, and a
    // quarter turn swaps width and height.
    if (degrees == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
}
