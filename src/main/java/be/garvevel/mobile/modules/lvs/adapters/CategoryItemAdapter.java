/*
 * Adapts a mixed list of ICategoryItem entries (categories and items) for a sticky-header list and
 * groups rows by header text. getHeader builds that text from the entry, and when
 * mShowCategoryInHeader is set it appends the name of an Item's category. The name is looked up in
 * a map built from the constructor's category list. getHeaderId hashes that text, so neighbouring
 * rows with equal text share one header, while Category entries get an empty header view. Rows are
 * recycled through a tagged ViewHolder and fully re-bound on each call.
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
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.ICategoryItem;
import be.garvevel.mobile.model.lvs.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CategoryItemAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Keyed by category id. When two categories share an id, the later one in the list wins; the
     * map stays empty when no category list is given.
     */
    public Map<Integer, Category> mMapCategories = new HashMap<>();
    public Context mContext;
    public LayoutInflater mInflater;
    public List<ICategoryItem> mEntries;
    /**
     * When true, Item headers get their category's name appended.
     */
    public boolean mShowCategoryInHeader;

    public CategoryItemAdapter(Context context, List<ICategoryItem> items, boolean showCategoryInHeader, List<Category> categories) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEntries = items;
        mShowCategoryInHeader = showCategoryInHeader;
        if (categories != null) {
            for (Category cat : categories) {
                mMapCategories.put(cat.getId(), cat);
            }
        }
    }

    @Override public int getCount() {
        return mEntries.size();
    }

    @Override public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * Categories decide their own clickability; every other entry is enabled.
     */
    @Override public boolean isEnabled(int position) {
        ICategoryItem entry = mEntries.get(position);
        if (entry instanceof Category) {
            return ((Category) entry).isClickable();
        }
        return true;
    }

    public final String getHeader(int position) {
        ICategoryItem entry = mEntries.get(position);
        String header = entry.getHeader();
        if (mShowCategoryInHeader) {
            if (entry instanceof Item) {
                // If the item's catID is not in the map, get returns null and getName throws; the
                // catch keeps the plain header. For example, a header "A" with a category named
                // "B" becomes "A B", and with the category missing it stays "A".
                try {
                    header += " " + mMapCategories.get(((Item) entry).getCatID()).getName();
                } catch (NullPointerException e) {
                    // the item's category may be missing from the map
                }
            }
        }
        return header;
    }

    @Override public long getHeaderId(int position) {
        // Equal header text gives an equal id, which is how rows end up grouped. getHeader must
        // return a non-null string here, or hashCode throws.
        return getHeader(position).hashCode();
    }

    @Override public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ICategoryItem entry = mEntries.get(position);
        // Category rows get an empty View, so no header text appears above them.
        if (entry instanceof Category) {
            return new View(mContext);
        }
        // The header layout is inflated fresh on every call; the passed convertView is ignored.
        convertView = mInflater.inflate(R.layout.listitem_item_header_grey, parent, false);
        TextView textHeader = (TextView) convertView.findViewById(R.id.title);
        textHeader.setText(getHeader(position));
        return convertView;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_lvs_category_item, parent, false);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            holder.newIndicator = convertView.findViewById(R.id.view_new_indicator);
            holder.txtPrivate = (TextView) convertView.findViewById(R.id.txt_private);
            holder.txtFollowing = (TextView) convertView.findViewById(R.id.txt_following);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        ICategoryItem entry = mEntries.get(position);

        holder.txtPrivate.setVisibility(View.GONE);
        holder.txtFollowing.setVisibility(View.GONE);
        // Icon, title and subtitle all come through the ICategoryItem interface. A null subtitle
        // hides its view, and any other value shows it again for recycled rows.
        holder.icon.setImageDrawable(entry.getIconDrawable(mContext));
        holder.title.setText(entry.getTitle());
        CharSequence subTitle = entry.getSubTitle();
        if (subTitle == null) {
            holder.subTitle.setVisibility(View.GONE);
        }
        else {
            holder.subTitle.setText(subTitle);
            holder.subTitle.setVisibility(View.VISIBLE);
        }

        // The new-items marker appears only for categories that report new items; it is set both
        // ways because views are recycled.
        if (entry instanceof Category && ((Category) entry).isHasNewItems()) {
            holder.newIndicator.setVisibility(View.VISIBLE);
        }
        else {
            holder.newIndicator.setVisibility(View.GONE);
        }

        // Private and following badges apply only to Items and build on the reset done at the top
        // of the bind.
        if (entry instanceof Item) {
            Item item = (Item) entry;
            if (item.isPrivate()) {
                holder.txtPrivate.setVisibility(View.VISIBLE);
            }
            if (item.isFollowing()) {
                holder.txtFollowing.setVisibility(View.VISIBLE);
            }
        }

        // The divider is hidden under the last row only. For example, with 3 entries, position 2
        // hides it.
        if (position + 1 == getCount()) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override public boolean areAllItemsEnabled() {
        return true;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView subTitle;
        public View newIndicator;
        public TextView txtPrivate;
        public TextView txtFollowing;
        public View divider;
    }
}
