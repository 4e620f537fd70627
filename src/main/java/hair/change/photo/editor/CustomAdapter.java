/*
 * Feeds the creations grid from the static array SelectGalleryActivity.listFile. The array must be
 * filled before the adapter is set, and its order is the order of the cells. Each cell is a square
 * image view whose picture is decoded again on every getView.
 */
package hair.change.photo.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter over the saved pictures in SelectGalleryActivity.listFile, each scaled down to its
 * cell.
 */
public class CustomAdapter extends BaseAdapter {

  Context context;

  public CustomAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getCount() {
    return SelectGalleryActivity.listFile.length;
  }

  @Override
  public Object getItem(int position) {
    return SelectGalleryActivity.listFile[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A side of 100 density-independent pixels in real pixels, used both for the cell and as the
    // decode bound.
    int size = (int) (100 * context.getResources().getDisplayMetrics().density);
    ImageView imageView = (ImageView) convertView;
    if (imageView == null) {
      imageView = new ImageView(context);
      imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    // The decode is at most size on each side, and the centre crop then fills the square.
    imageView.setImageBitmap(BitmapController.decodeFile(SelectGalleryActivity.listFile[position], size, size));
    return imageView;
  }
}
