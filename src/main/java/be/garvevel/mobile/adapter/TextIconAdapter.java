/*
 * Binds a list of text-and-icon entries to rows inflated from listitem_text_icon. The count, items
 * and row contents are all read from the list the adapter was given. Rows are recycled through a
 * holder stored as the view's tag.
 */
package be.garvevel.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.ITextIcon;

import java.util.List;

public class TextIconAdapter extends BaseAdapter {

  public Context mContext;
  public LayoutInflater mInflater;
  public List<ITextIcon> mEntries;

  public TextIconAdapter(Context context, List<ITextIcon> entries) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    // The list is kept by reference, so getCount and getView always use its current contents.
    mEntries = entries;
  }

  @Override
  public int getCount() {
    return mEntries.size();
  }

  @Override
  public Object getItem(int position) {
    return mEntries.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The item id is just the position, so ids change when entries are inserted or removed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      holder = new ViewHolder();
      convertView = mInflater.inflate(R.layout.listitem_text_icon, parent, false);

      holder.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
      holder.txtText = (TextView) convertView.findViewById(R.id.text);

      convertView.setTag(holder);
    } else {
      // A recycled row already holds the holder tagged when it was first inflated.
      holder = (ViewHolder) convertView.getTag();
    }

    ITextIcon entry = mEntries.get(position);
    // The icon is built on every bind from the entry with the adapter's context, and the text is
    // set next.
    holder.imgIcon.setImageDrawable(entry.getIcon(mContext));
    holder.txtText.setText(entry.getText());

    return convertView;
  }

  public class ViewHolder {
    public ImageView imgIcon;
    public TextView txtText;
  }
}
