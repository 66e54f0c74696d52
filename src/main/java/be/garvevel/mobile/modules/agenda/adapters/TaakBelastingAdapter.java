/*
 * Shows workload entries in a sticky-header list grouped by class name. It keeps the list passed
 * in rather than a copy, and serves count, items and rows straight from it. Each header reads the
 * localized workload title followed by the class of the entry at that position. Each row shows an
 * icon chosen by the entry type and the entry's description. No row is enabled.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.agenda.WorkLoad;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TaakBelastingAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    public Context mContext;
    public List<WorkLoad> mEntries;
    public LayoutInflater mInflater;

    public class HeaderViewHolder {
        public TextView title;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView text;
    }

    public TaakBelastingAdapter(Context context, List<WorkLoad> entries) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mEntries = entries;
    }

    /**
     * Together with isEnabled returning false, this marks every row as disabled, so the list does
     * not treat taps on the rows as clicks.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return this.mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mEntries.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive entries whose getKlas strings are equal share one header. A null class name
        // throws here.
        return this.mEntries.get(position).getKlas().hashCode();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when entries are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = this.mInflater.inflate(R.layout.listitem_item_header_grey, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // For class "3A" the header reads the AGENDA_TITLE_WORKLOAD string, a space, then "3A".
        holder.title.setText(this.mContext.getString(R.string.AGENDA_TITLE_WORKLOAD) + " " + this.mEntries.get(position).getKlas());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag, so the icon and text views are only
        // looked up once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.listitem_text_icon, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkLoad bean = this.mEntries.get(position);
        holder.icon.setImageResource(bean.getTypeResourceId());
        holder.text.setText(bean.getDescription());
        return convertView;
    }
}
