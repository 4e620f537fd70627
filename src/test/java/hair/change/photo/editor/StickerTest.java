/*
 * Robolectric tests drive the sticker picker (GridListActivity) and the photo editor
 * (PhotoEditActivity). The first test checks each tab's grid against its asset folder. It then
 * checks that a tap stores the file name in the static Utils.SelectedHair and returns an OK
 * result. editorWithSticker routes the editor's start intent through a picker and back, so the
 * pick reaches the editor only through that static field. The last two tests act on the sticker it
 * adds through simulated touches.
 */
package hair.change.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import hair.crop.view.Utillitty;
import hair.sticker.view.StickerImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The picker lists each category's images, and a pick lands on the photo as a sticker that moves,
 * resizes, rotates, hides its controls and deletes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class StickerTest {

  /**
   * Down time and event time are both now; dispatchTouchEvent lets the view's listeners handle it
   * as a real touch, and recycle returns it to obtain's pool.
   */
  static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void eachTabListsItsFolderAndATapReturnsThePick() throws Exception {
    GridListActivity picker = Robolectric.buildActivity(GridListActivity.class).setup().get();
    GridView grid = (GridView) picker.findViewById(R.id.faceGrid);
    String[] folders = { "d_beard", "hair", "tattoos", "mustache", "eyewear" };
    int[] tabs = { R.id.d_beard, R.id.hair, R.id.tattoos, R.id.mustache, R.id.eyewear };
    for (int i = 0; i < tabs.length; i++) {
      picker.findViewById(tabs[i]).performClick();
      String[] names = picker.getAssets().list(folders[i]);
      // Comparing the whole listing with adapter items 0 and 1 requires each folder to hold
      // exactly two assets, shown in listing order.
      assertEquals(Arrays.asList(names), Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
      // A null convertView forces a fresh cell, which must already hold a drawable.
      ImageView cell = (ImageView) grid.getAdapter().getView(1, null, grid);
      assertNotNull(folders[i], cell.getDrawable());
    }

    picker.findViewById(R.id.hair).performClick();
    // Position 1 in the hair folder is its second listed asset, stored as the bare file name
    // hair_2.png.
    grid.performItemClick(null, 1, 1);
    assertEquals("hair_2.png", Utils.SelectedHair);
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    assertTrue(picker.isFinishing());
  }

  /** Opens the editor on a crop, picks a hair sticker through the picker and returns the editor. */
  static PhotoEditActivity editorWithSticker() {
    // Set before the editor is built, giving it a blank 300x300 photo.
    Utillitty.bits = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
    PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class).setup().windowFocusChanged(true).get();
    editor.findViewById(R.id.Sticker).performClick();
    // The intent is only recorded. Building the picker from it and passing the same intent to
    // receiveResult routes the result to the editor's request.
    Intent open = shadowOf(editor).getNextStartedActivity();
    GridListActivity picker = Robolectric.buildActivity(GridListActivity.class, open).setup().get();
    picker.findViewById(R.id.hair).performClick();
    ((GridView) picker.findViewById(R.id.faceGrid)).performItemClick(null, 0, 0);
    // With null data the pick can reach the editor only through Utils.SelectedHair.
    shadowOf(editor).receiveResult(open, shadowOf(picker).getResultCode(), null);
    // Drains the main looper so anything the result handler posted has run.
    shadowOf(Looper.getMainLooper()).idle();
    return editor;
  }

  @Test
  public void aPickLandsOnThePhotoAsASticker() {
    PhotoEditActivity editor = editorWithSticker();
    FrameLayout frame = (FrameLayout) editor.findViewById(R.id.framlayout);
    assertEquals(2, frame.getChildCount());
    StickerImageView sticker = (StickerImageView) frame.getChildAt(1);
    assertNotNull(((ImageView) sticker.getChildAt(0)).getDrawable());
    assertEquals("", Utils.SelectedHair);
  }

  @Test
  public void theStickerMovesResizesRotatesHidesAndDeletes() {
    PhotoEditActivity editor = editorWithSticker();
    FrameLayout frame = (FrameLayout) editor.findViewById(R.id.framlayout);
    StickerImageView sticker = (StickerImageView) frame.getChildAt(1);
    View delete = sticker.getChildAt(1);
    View scale = sticker.getChildAt(2);
    assertEquals(View.INVISIBLE, delete.getVisibility());

    // A drag on the sticker shows its controls and moves it.
    touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
    touch(sticker, MotionEvent.ACTION_MOVE, 80, 90);
    touch(sticker, MotionEvent.ACTION_UP, 80, 90);
    assertEquals(View.VISIBLE, delete.getVisibility());
    // The drag from (50,50) to (80,90) moves the sticker by (30,40), so it starts at the frame's
    // origin.
    assertEquals(30f, sticker.getX(), 0.01f);
    assertEquals(40f, sticker.getY(), 0.01f);

    // A tap on the photo beside the sticker reaches the frame, which hides every sticker's border
    // and buttons.
    touch(frame, MotionEvent.ACTION_DOWN, frame.getWidth() - 5, frame.getHeight() - 5);
    touch(frame, MotionEvent.ACTION_UP, frame.getWidth() - 5, frame.getHeight() - 5);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.INVISIBLE, delete.getVisibility());
    assertEquals(View.INVISIBLE, scale.getVisibility());
    touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);

    // The corner button, dragged from the centre's right to twice as far below it, doubles the
    // size and turns the sticker a quarter.
    int[] at = new int[2];
    frame.getLocationOnScreen(at);
    // Centre in screen coordinates, the same terms the corner button's events below use.
    float centreX = at[0] + sticker.getX() + sticker.getWidth() / 2f;
    float centreY = at[1] + sticker.getY() + sticker.getHeight() / 2f;
    int size = sticker.getWidth();
    // Seen from the centre, the touch goes from (50,0) to (0,100): distance 50 becomes 100, and
    // the angle turns 0 to 90 degrees.
    touch(scale, MotionEvent.ACTION_DOWN, centreX + 50, centreY);
    touch(scale, MotionEvent.ACTION_MOVE, centreX, centreY + 100);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2 * size, sticker.getWidth());
    assertEquals(90f, sticker.getRotation(), 0.01f);
    // With the centre held within 1 px, the doubled sticker must have shifted left by half its old
    // width.
    assertEquals(centreX, at[0] + sticker.getX() + sticker.getWidth() / 2f, 1f);

    touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
    delete.performClick();
    // Only the original child is left, so the click removed the sticker from the frame.
    assertEquals(1, frame.getChildCount());
  }
}
