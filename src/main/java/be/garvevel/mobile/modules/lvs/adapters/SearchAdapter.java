/*
 * Turns a mixed list of search results, class matches and pupil matches, into rows and sticky
 * section headers for a StickyListHeaders list. getHeaderId and getHeaderView both branch on each
 * entry's runtime type, so a new result kind has to be added to both, and to getView. getView
 * reuses rows through a ViewHolder kept in the row tag. It rewrites the highlight spans in each
 * found name as bold HTML before display. The caller's list is kept as is and never copied or
 * reordered, so the caller must supply the order the sections should take.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.SearchClass;
import be.garvevel.mobile.model.lvs.SearchPupil;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SearchAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Elements are expected to be SearchClass or SearchPupil instances; anything else gets header
     * id 0 and an empty title.
     */
    public List<Object> mEntries;

    public SearchAdapter(Context context, List<Object> entries) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mEntries = entries;
    }

    public int getCount() {
        return mEntries.size();
    }

    public Object getItem(int position) {
        return mEntries.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The list library starts a new header wherever adjacent ids differ. Entries ordered as
     * classes then pupils give ids 1,1,2,2 and two headers. An interleaved order such as class,
     * pupil, class would show three headers.
     */
    public long getHeaderId(int position) {
        Object object = getItem(position);
        if (object instanceof SearchClass) {
            return 1;
        } else if (object instanceof SearchPupil) {
            return 2;
        }
        return 0;
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a header view is inflated on every call. For an entry of
        // neither type, the title stays as the layout defines it.
        View itemView = mInflater.inflate(R.layout.listitem_item_header_grey, parent, false);
        TextView title = (TextView) itemView.findViewById(R.id.title);

        Object object = getItem(position);
        if (object instanceof SearchClass) {
            title.setText(mContext.getString(R.string.LVS_CLASSES));
        } else if (object instanceof SearchPupil) {
            title.setText(mContext.getString(R.string.LVS_STUDENTS));
        }

        return itemView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        // A new row is inflated only when there is no recycled view; the holder saves repeated
        // findViewById lookups on later reuse.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_lvs_search_item, parent, false);

            listViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            listViewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            listViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            listViewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        // Starting from an empty string keeps the replace calls and fromHtml working for an entry
        // of neither type, which shows a blank title.
        String title = "";
        Object object = getItem(position);
        if (object instanceof SearchClass) {
            SearchClass searchClass = (SearchClass) object;
            title = searchClass.getFoundName();
            // Both image views are set in each branch because a recycled row may last have shown
            // the other kind of result.
            listViewHolder.icon.setVisibility(View.VISIBLE);
            listViewHolder.icon.setImageDrawable(searchClass.getImage(mContext));
            listViewHolder.avatar.setVisibility(View.GONE);
        } else if (object instanceof SearchPupil) {
            SearchPupil searchPupil = (SearchPupil) object;
            title = searchPupil.getFoundName();
            listViewHolder.icon.setVisibility(View.GONE);
            listViewHolder.avatar.setVisibility(View.VISIBLE);
            AvatarHelper.setAvatarUrlPng(listViewHolder.avatar, ((SearchPupil) object).getAvatarUrl());
        }

        // Example: "Jo<span class='searchMatch'>hn</span>" becomes "Jo<b>hn</b>" and renders with
        // "hn" in bold. The second replace changes every closing span tag, not only those of
        // highlight spans.
        title = title.replace("<span class='searchMatch'>", "<b>");
        title = title.replace("</span>", "</b>");
        listViewHolder.title.setText(Html.fromHtml(title));

        // The divider is hidden only under the final row, and shown again otherwise since rows are
        // recycled.
        if (position + 1 == getCount()) {
            listViewHolder.divider.setVisibility(View.GONE);
        } else {
            listViewHolder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public ImageView avatar;
        public TextView title;
        public View divider;
    }
}
