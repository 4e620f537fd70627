/*
 * Feeds the sticker grid with names of asset files. The names come from the caller, and the folder
 * they are looked up in follows Utils.Joseph at the time each cell is drawn. Cells are fixed
 * squares, reused as the grid recycles them, and each gets a fresh drawable read from the assets.
 */
package hair.change.photo.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid adapter for the sticker picker: one image a cell, read from the asset folder of the
 * category in Utils.Joseph.
 */
public class FAdapter extends BaseAdapter {

  Context context;
  ArrayList<String> names;

  public FAdapter(Context context, ArrayList<String> names) {
    this.context = context;
    this.names = names;
  }

  @Override
  public int getCount() {
    return names.size();
  }

  @Override
  public Object getItem(int position) {
    return names.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ImageView imageView = (ImageView) convertView;
    if (imageView == null) {
      imageView = new ImageView(context);
      int size = (int) (100 * context.getResources().getDisplayMetrics().density);
      imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
    // The tabs set Utils.Joseph after they give the grid its adapter, so it is read per cell.
    String folder = "d_beard";
    // Values 9, 10, 11 and 15 pick their folders, and any other value falls to d_beard.
    if (Utils.Joseph == 9) {
      folder = "hair";
    } else if (Utils.Joseph == 10) {
      folder = "tattoos";
    } else if (Utils.Joseph == 11) {
      folder = "mustache";
    } else if (Utils.Joseph == 15) {
      folder = "eyewear";
    }
    try {
      // When the asset can't be opened, the trace is printed and the view keeps whatever it showed
      // before, which for a recycled cell is another sticker.
      imageView.setImageDrawable(Drawable.createFromStream(context.getAssets().open(folder + "/" + names.get(position)), null));
    } catch (IOException e) {
      e.printStackTrace();
    }
    return imageView;
  }
}
