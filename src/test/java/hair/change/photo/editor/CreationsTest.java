/*
 * Runs the save, list, view, share and delete path end to end under Robolectric, starting each
 * screen from the intent the previous one started. myCreations opens the grid from the start
 * screen. save fills Utillitty.bits, opens the editor and goes on to ShareActivity, which writes a
 * file. After each step the test checks the shared Uri and the grid count against the creations
 * folder.
 */
package hair.change.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import hair.crop.view.Utillitty;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's picture is saved and shared, listed under My creations, viewed, shared again and
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

  static GridView myCreations() {
    // setup takes the activity through create, start and resume, so its views and listeners exist.
    MainActivitymy main = Robolectric.buildActivity(MainActivitymy.class).setup().get();
    main.findViewById(R.id.mycreation).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    SelectGalleryActivity gallery = Robolectric.buildActivity(SelectGalleryActivity.class, open).setup().get();
    return (GridView) gallery.findViewById(R.id.grid);
  }

  @Test
  public void withNothingSavedTheGridIsEmpty() {
    assertEquals(0, myCreations().getAdapter().getCount());
  }

  /** Opens the editor on a crop and presses Next, which opens the share screen. */
  static ShareActivity save() {
    // The editor takes its crop from this static, so it is set before the editor is built.
    Utillitty.bits = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().get();
    // Runs main-looper work posted for up to a second, so the editor is ready before Next is
    // pressed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    editor.findViewById(R.id.Next).performClick();
    Intent next = shadowOf(editor).getNextStartedActivity();
    return Robolectric.buildActivity(ShareActivity.class, next).setup().get();
  }

  @Test
  public void savedPicturesAreListedViewedSharedAndDeleted() throws Exception {
    // Two saves give two files. Their names must differ in milliseconds, or the second would
    // overwrite the first.
    save();
    ShareActivity share = save();
    File[] saved = SelectGalleryActivity.getFolder(share).listFiles();
    // Sorted as the gallery sorts, so saved[1] is the second save, which the share screen refers
    // to.
    Arrays.sort(saved);
    assertEquals(2, saved.length);
    assertTrue(isJpeg(saved[1]));
    // The file decodes to the width of the editor's finished picture, so the JPEG holds that
    // picture.
    assertEquals(Utillitty.bitmap.getWidth(), BitmapFactory.decodeFile(saved[1].getPath()).getWidth());
    share.findViewById(R.id.share_icon).performClick();
    assertEquals(Uri.fromFile(saved[1]), sharedUri(shadowOf(share).getNextStartedActivity()));
    share.findViewById(R.id.back).performClick();
    assertEquals(MainActivitymy.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());

    // A tap on the second picture opens the viewer on it.
    GridView grid = myCreations();
    assertEquals(2, grid.getAdapter().getCount());
    SelectGalleryActivity gallery = (SelectGalleryActivity) grid.getContext();
    // Position 1 goes into Utillitty.position, so the viewer opens on saved[1].
    grid.performItemClick(null, 1, 1);
    Intent open = shadowOf(gallery).getNextStartedActivity();
    ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
    // Lets the viewer finish the work it posted to the main looper before its buttons are pressed.
    shadowOf(Looper.getMainLooper()).idle();

    viewer.findViewById(R.id.share_icon).performClick();
    assertEquals(Uri.fromFile(saved[1]), sharedUri(shadowOf(viewer).getNextStartedActivity()));
    viewer.findViewById(R.id.back).performClick();
    assertEquals(SelectGalleryActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    // Delete removes only the file on show, closes the viewer and reopens the grid, which then
    // lists one picture.
    viewer.findViewById(R.id.deletebutton).performClick();
    assertFalse(saved[1].exists());
    assertTrue(saved[0].exists());
    assertTrue(viewer.isFinishing());
    assertEquals(SelectGalleryActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    assertEquals(1, myCreations().getAdapter().getCount());
  }

  /** A JPEG starts with the bytes FF D8. */
  static boolean isJpeg(File file) throws Exception {
    FileInputStream in = new FileInputStream(file);
    // The second byte is read only when the first one matched.
    boolean jpeg = in.read() == 0xFF && in.read() == 0xD8;
    in.close();
    return jpeg;
  }

  static Uri sharedUri(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the send intent, whose stream extra is the shared file.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send.getParcelableExtra(Intent.EXTRA_STREAM);
  }
}
