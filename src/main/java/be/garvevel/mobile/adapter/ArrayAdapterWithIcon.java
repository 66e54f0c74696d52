/*
 * Shows string items beside icons in rows inflated from text_icon. Each item takes the icon
 * resource at the same index in a parallel array, and recycled rows reuse their views through a
 * tagged holder.
 */
package be.garvevel.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;

import java.util.Arrays;
import java.util.List;

public class ArrayAdapterWithIcon extends ArrayAdapter<String> {

  public Context mContext;
  public List<Integer> images;

  public ArrayAdapterWithIcon(Context context, String[] items, Integer[] images) {
    super(context, R.layout.text_icon, items);
    // Icons are looked up by the item's position, so the images array must be at least as long as
    // items. A shorter array makes get throw for the extra positions.
    this.images = Arrays.asList(images);
    mContext = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;

    if (convertView == null) {
      holder = new ViewHolder();
      LayoutInflater mInflater = LayoutInflater.from(mContext);

      convertView = mInflater.inflate(R.layout.text_icon, parent, false);

      holder.textView = (TextView) convertView.findViewById(R.id.text);
      holder.icon = (ImageView) convertView.findViewById(R.id.icon);

      convertView.setTag(holder);
    } else {
      // A recycled row already carries the holder set as its tag when it was first inflated.
      holder = (ViewHolder) convertView.getTag();
    }

    // A null icon entry clears the image, so a recycled row does not keep the icon of the item it
    // showed before.
    if (images.get(position) != null) {
      holder.icon.setImageResource(images.get(position));
    } else {
      holder.icon.setImageDrawable(null);
    }
    holder.textView.setText(getItem(position));

    return convertView;
  }

  public class ViewHolder {
    public TextView textView;
    public ImageView icon;
  }
}
