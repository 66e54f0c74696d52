/*
 * Lays out a flattened tree of items as list rows, indenting each row by its depth level and
 * marking categories that have new items. All rows share header id 0, and the header view is an
 * empty View, so the sticky-header list shows no real section split. Clickability comes per row
 * from each item's isClickable through isEnabled. getView reuses rows through a ViewHolder kept in
 * the row tag.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.albatroz.utils.Android;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.TreeItem;
import be.garvevel.mobile.model.lvs.Category;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TreeItemAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public Context mContext;
    public LayoutInflater inflater;
    /**
     * The caller's list, kept as passed and not reordered; its order is the on-screen order of the
     * tree.
     */
    public List<TreeItem> entries;

    public TreeItemAdapter(Context context, List<TreeItem> entries) {
        mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.entries = entries;
    }

    public int getCount() {
        return entries.size();
    }

    public Object getItem(int position) {
        return entries.get(position);
    }

    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * A row whose item reports it is not clickable becomes disabled, so the list does not treat it
     * as selectable.
     */
    public boolean isEnabled(int position) {
        return entries.get(position).isClickable();
    }

    public long getHeaderId(int position) {
        // The constant id puts every row under one group, so the library never starts a second
        // header.
        return 0;
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A new empty View is returned on every call, so the single header takes up no content.
        return new View(mContext);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_lvs_tree_item, parent, false);

            listViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            listViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            listViewHolder.newIndicator = convertView.findViewById(R.id.view_new_indicator);
            listViewHolder.linearHolder = (LinearLayout) convertView.findViewById(R.id.view_class_content);
            listViewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        TreeItem item = entries.get(position);
        listViewHolder.title.setText(item.getName());
        listViewHolder.icon.setImageDrawable(item.getImage(mContext));

        // The indent is the item's level times the step that Android.dpToPx(15.0F) returns. Level
        // 0 gets no indent, and level 2 gets twice the step.
        int levelPixelSize = (int) Android.dpToPx(15.0F);
        int levelSize = (item.getLevel()) * levelPixelSize;
        listViewHolder.linearHolder.setPadding(levelSize, 0, 0, 0);
        // The divider gets the same left padding as the content, so it starts at the row's indent.
        listViewHolder.divider.setPadding(levelSize, 0, 0, 0);

        if (position + 1 == getCount()) {
            listViewHolder.divider.setVisibility(View.GONE);
        } else {
            listViewHolder.divider.setVisibility(View.VISIBLE);
        }

        // Only a Category can show the new-item marker. Every other branch hides it explicitly so
        // a recycled category row does not carry its marker over.
        if (item instanceof Category) {
            Category category = (Category) item;
            if (category.isHasNewItems()) {
                listViewHolder.newIndicator.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.newIndicator.setVisibility(View.GONE);
            }
        } else {
            listViewHolder.newIndicator.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public LinearLayout linearHolder;
        public TextView title;
        public View newIndicator;
        public View divider;
    }
}
