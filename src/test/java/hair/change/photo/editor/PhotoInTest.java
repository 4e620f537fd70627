/*
 * Drives a photo from the start screen or the editor into the crop screen and on to the editor. A
 * ContentProvider registered under the media store authority stands in for the phone's store. The
 * provider serves one file for every Uri, and a test can switch whether queries give its path, or
 * replace the file. photo writes real JPEGs, with an EXIF orientation when asked, so decoding and
 * turning run on actual files. The @Before method resets the provider and Utillitty.image, so that
 * values left by an earlier test don't carry over.
 */
package hair.change.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A photo from the gallery or the camera reaches the crop screen, and its crop the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {

  /**
   * A content Uri for one image row of the external store, which the provider answers like any
   * other Uri.
   */
  static final Uri PICKED = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");

  /** Stands in for the phone's media store: every Uri is the one photo file, with or without its path. */
  public static class MediaStoreProvider extends ContentProvider {
    /**
     * The file every Uri opens. Camera flows replace it through call.
     */
    static File photo;
    /**
     * When false, queries return a row with no columns, which sends the code down its path for a
     * Uri without a file path.
     */
    static boolean withPath;

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // The columns are whatever the caller projected, so the one value lines up only with a
      // single-column projection such as DATA.
      MatrixCursor cursor = new MatrixCursor(withPath ? projection : new String[0]);
      cursor.addRow(withPath ? new Object[] { photo.getPath() } : new Object[0]);
      return cursor;
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      // A missing file throws FileNotFoundException here, and the last crop check relies on that.
      return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
    }
    /** The platform scans a camera's file:// output into the store; from then on it is the photo. */
    @Override public Bundle call(String method, String arg, Bundle extras) {
      // From then on every Uri opens the file at arg.
      photo = new File(arg);
      Bundle out = new Bundle();
      out.putParcelable(Intent.EXTRA_STREAM, PICKED);
      return out;
    }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  /** Writes a width x height JPEG, with an EXIF orientation when it is not null. */
  static File photo(int width, int height, String orientation) throws Exception {
    // The name follows the size, so two photos of one size share a file and the later one
    // overwrites the earlier.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), width + "x" + height + ".jpg");
    FileOutputStream out = new FileOutputStream(file);
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    out.close();
    if (orientation != null) {
      ExifInterface exif = new ExifInterface(file.getPath());
      exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
      // Rewrites the file with the tag added, which the decoders read back as a rotation.
      exif.saveAttributes();
    }
    return file;
  }

  static Bitmap shown(ImageView view) {
    // Fails with ClassCastException when the view shows a drawable that isn't a BitmapDrawable.
    return ((BitmapDrawable) view.getDrawable()).getBitmap();
  }

  @Before
  public void mediaStore() throws Exception {
    MediaStoreProvider.photo = photo(400, 300, null);
    MediaStoreProvider.withPath = true;
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    // Cleared, so a crop screen started with a bare intent sees only what a test sets.
    Utillitty.image = null;
  }

  /** Opens the crop screen that the start screen started, and lays it out. */
  static CropViewActivity crop(Intent started) {
    // Fails early when the last started screen was not the crop screen.
    assertEquals(CropViewActivity.class.getName(), started.getComponent().getClassName());
    CropViewActivity crop = Robolectric.buildActivity(CropViewActivity.class, started).setup().get();
    // Runs the work the crop screen posted to the main looper, so the image is set before it is
    // checked.
    shadowOf(Looper.getMainLooper()).idle();
    return crop;
  }

  @Test
  public void galleryPickOpensTheCropScreenWithThatPhoto() {
    MainActivitymy main = Robolectric.buildActivity(MainActivitymy.class).setup().get();
    main.findViewById(R.id.gallery).performClick();
    Intent pick = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, pick.getAction());

    // A cancelled pick starts nothing.
    shadowOf(main).receiveResult(pick, MainActivitymy.RESULT_CANCELED, null);
    assertNull(shadowOf(main).getNextStartedActivity());

    main.findViewById(R.id.gallery).performClick();
    shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), MainActivitymy.RESULT_OK, new Intent().setData(PICKED));
    // With the path on, the picked Uri's DATA column reaches Utillitty.pth.
    assertEquals(MediaStoreProvider.photo.getPath(), Utillitty.pth);
    CropViewActivity crop = crop(shadowOf(main).getNextStartedActivity());
    Bitmap shown = shown((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image));
    // The 400 by 300 photo is shown at full size, so nothing was sampled down on this screen.
    assertEquals(400, shown.getWidth());
    assertEquals(300, shown.getHeight());
    assertEquals("gallery", Utillitty.camera);

    // A photo from a provider that gives no path opens too.
    MediaStoreProvider.withPath = false;
    main.findViewById(R.id.gallery).performClick();
    shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), MainActivitymy.RESULT_OK, new Intent().setData(PICKED));
    crop = crop(shadowOf(main).getNextStartedActivity());
    assertEquals(400, shown((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getWidth());
  }

  @Test
  public void cameraPhotoOpensTheCropScreen() {
    // Kept before the click, because the Camera click makes the provider's photo the camera's
    // output path.
    File taken = MediaStoreProvider.photo;
    MainActivitymy main = Robolectric.buildActivity(MainActivitymy.class).setup().get();
    main.findViewById(R.id.Camera).performClick();
    Intent capture = shadowOf(main).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    // The camera writes the photo to the output it is given, which the store lists as PICKED.
    assertEquals(PICKED, capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    // Moving the photo there acts as the camera writing its output.
    assertTrue(taken.renameTo(MediaStoreProvider.photo));

    shadowOf(main).receiveResult(capture, MainActivitymy.RESULT_OK, new Intent().setData(PICKED));
    CropViewActivity crop = crop(shadowOf(main).getNextStartedActivity());
    assertEquals(400, shown((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getWidth());
    // The source tag tells the camera path apart from the gallery one.
    assertEquals("cameraimage", Utillitty.camera);

    // A camera that returns no Uri: the crop screen reads the output file, halved to fit the
    // 320-pixel screen.
    main.findViewById(R.id.Camera).performClick();
    shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), MainActivitymy.RESULT_OK, null);
    crop = crop(shadowOf(main).getNextStartedActivity());
    // 400 wide against 320: step 1 leaves 400 over, so step 2 gives 200.
    assertEquals(200, shown((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getWidth());
  }

  @Test
  public void cropNextOpensTheEditorWithASquareAndBackReturnsToStart() {
    // Set before a bare intent, so the crop screen reads the photo from this static.
    Utillitty.image = PICKED;
    CropViewActivity crop = crop(new Intent(RuntimeEnvironment.getApplication(), CropViewActivity.class));
    crop.findViewById(R.id.next).performClick();
    Bitmap cropped = Utillitty.bits;
    // Next crops to a square, stores it in Utillitty.bits and closes the crop screen.
    assertEquals(cropped.getWidth(), cropped.getHeight());
    assertTrue(crop.isFinishing());

    Intent started = shadowOf(crop).getNextStartedActivity();
    assertEquals(PhotoEditActivity.class.getName(), started.getComponent().getClassName());
    PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, started).setup().get();
    // The editor shows that very bitmap, not a copy.
    assertSame(cropped, shown((ImageView) editor.findViewById(R.id.imageView1)));

    // The editor's Gallery picks another photo, from a provider that gives no path, and crops it.
    MediaStoreProvider.withPath = false;
    editor.findViewById(R.id.Gallery).performClick();
    shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), PhotoEditActivity.RESULT_OK, new Intent().setData(PICKED));
    crop(shadowOf(editor).getNextStartedActivity());

    // Both Back buttons return to the start screen.
    crop.findViewById(R.id.btnback).performClick();
    assertEquals(MainActivitymy.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    editor.findViewById(R.id.Back).performClick();
    assertEquals(MainActivitymy.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

    // A photo that can't be read closes the crop screen instead of showing it empty.
    MediaStoreProvider.photo = new File("gone.jpg");
    // The missing file makes openFile throw, and the crop screen finishes.
    assertTrue(crop(new Intent(RuntimeEnvironment.getApplication(), CropViewActivity.class)).isFinishing());
  }

  @Test
  public void bitmapControllerScalesDownAndTurnsByExif() throws Exception {
    // Overwrites the @Before photo, which has the same name, with one tagged a quarter turn.
    File file = photo(400, 300, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
    // In a 150 by 150 bound, step 4 gives 100 by 75.
    Bitmap decoded = BitmapController.decodeFile(file, 150, 150);
    assertEquals(100, decoded.getWidth());
    assertEquals(75, decoded.getHeight());
    Bitmap upright = BitmapController.adjustImageOrientation(file, decoded);
    // The quarter turn swaps the sides.
    assertEquals(75, upright.getWidth());
    assertEquals(100, upright.getHeight());

    MediaStoreProvider.photo = file;
    // In a 200 bound, 400 by 300 at step 2 is 200 by 150, which fits. The store's path names the
    // tagged file, so the turn gives 150 by 200.
    Bitmap picked = BitmapController.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), PICKED, 200);
    assertEquals(150, picked.getWidth());
    assertEquals(200, picked.getHeight());
  }
}
