/*
 * Shows an item's history as a plain, non-clickable list. Each ItemHistory becomes a row with the
 * author's avatar, the author's name and a subtitle that the entry builds from the given context.
 * Row views are looked up once per new row, cached in a ViewHolder stored as the tag, and re-bound
 * when the list recycles the row.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.ItemHistory;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.List;

public class ItemHistoryAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater inflater;
    /**
     * Kept by reference, so the row count follows whatever the caller's list holds at bind time.
     */
    public List<ItemHistory> entries;

    public ItemHistoryAdapter(Context context, List<ItemHistory> entries) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.entries = entries;
    }

    @Override public int getCount() {
        return entries.size();
    }

    @Override public Object getItem(int position) {
        return entries.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is disabled, which matches areAllItemsEnabled returning false.
     */
    @Override public boolean isEnabled(int position) {
        return false;
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches views only when no recycled row is supplied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_lvs_item_history, parent, false);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemHistory entry = entries.get(position);

        // The avatar is loaded from the entry's URL through AvatarHelper on every bind, so a
        // recycled row gets the new author's image.
        AvatarHelper.setAvatarUrlPng(holder.avatar, entry.getAvatarUrl());
        holder.title.setText(entry.getAuthorName());
        // The context is passed in so the entry can build its own subtitle text.
        holder.subTitle.setText(entry.getSubTitle(mContext));
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        public TextView subTitle;
        public ImageView avatar;
    }
}
