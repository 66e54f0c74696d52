/*
 * Shows a school year's evaluation periods, project periods and reports in a sticky-headers list,
 * with one header per item type and class. setEntries sorts the caller's list in place, first by
 * type and then by class ID, and keeps a reference to it. getHeaderId derives each item's header
 * from the same text getHeaderString builds for display, so neighbouring items with equal header
 * text share one header. Row views are reused through a ViewHolder in the row tag. Period rows
 * show a duration line and report rows hide it.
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
import be.garvevel.mobile.model.lvs.BaseSkoreItem;
import be.garvevel.mobile.model.lvs.Period;
import be.garvevel.mobile.model.lvs.Report;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class SkoreAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Holds the same list object that was passed in, already sorted by setEntries.
     */
    public List<BaseSkoreItem> mEntries;

    public SkoreAdapter(Context context, List<BaseSkoreItem> entries) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        setEntries(entries);
    }

    /**
     * Shows entries (the list of one school year), sorted so each header group is contiguous.
     */
    public void setEntries(List<BaseSkoreItem> entries) {
        // Collections.sort reorders this same list in place, so the caller's list is sorted too.
        this.mEntries = entries;
        // The raw Comparator is why both arguments are cast. Items of one type are ordered by
        // ascending class ID. Items of different types go evalPeriod before projectPeriod before
        // report. Example: (report, 3), (evalPeriod, 5), (evalPeriod, 2) sorts to (evalPeriod, 2),
        // (evalPeriod, 5), (report, 3). Collections.sort is stable, so items with equal type and
        // class ID keep their original relative order.
        Collections.sort(entries, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                BaseSkoreItem BaseSkoreItem1 = (BaseSkoreItem) o1;
                BaseSkoreItem BaseSkoreItem2 = (BaseSkoreItem) o2;

                int result = 0;
                // The nested switches below only run when the two types differ.
                if (BaseSkoreItem1.getType().equals(BaseSkoreItem2.getType())) {
                    if (BaseSkoreItem1.getSkoreClassID() < BaseSkoreItem2.getSkoreClassID()) {
                        result = -1;
                    } else if (BaseSkoreItem1.getSkoreClassID() == BaseSkoreItem2.getSkoreClassID()) {
                        result = 0;
                    } else {
                        result = 1;
                    }
                } else {
                    switch (BaseSkoreItem1.getType()) {
                        case evalPeriod:
                            switch (BaseSkoreItem2.getType()) {
                                case evalPeriod:
                                    result = 0;
                                    break;
                                case projectPeriod:
                                    result = -1;
                                    break;
                                case report:
                                    result = -1;
                                    break;
                            }
                            break;
                        case projectPeriod:
                            switch (BaseSkoreItem2.getType()) {
                                case evalPeriod:
                                    result = 1;
                                    break;
                                case projectPeriod:
                                    result = 0;
                                    break;
                                case report:
                                    result = -1;
                                    break;
                            }
                            break;
                        case report:
                            switch (BaseSkoreItem2.getType()) {
                                case evalPeriod:
                                    result = 1;
                                    break;
                                case projectPeriod:
                                    result = 1;
                                    break;
                                case report:
                                    result = 0;
                                    break;
                            }
                            break;
                    }

                }
                return result;
            }
        });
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
     * The id is the hash of the header text, so equal text gives equal ids and one shared header.
     * Grouping follows class names while the sort follows class IDs. Two classes with the same
     * name that sort next to each other would merge under a single header.
     */
    public long getHeaderId(int position) {
        return getHeaderString(mEntries.get(position)).hashCode();
    }

    /**
     * Builds the header label from the type's localized prefix, a space, and the class name, such
     * as the evaluations label followed by the class name. A type outside the three cases yields
     * an empty string. This method is used both for the displayed header and for the header id.
     */
    public final String getHeaderString(BaseSkoreItem skoreItem) {
        String title = "";
        switch (skoreItem.getType()) {
            case evalPeriod:
                title = mContext.getString(R.string.LVS_EVALUATIONS) + " " + skoreItem.getSkoreClassName();
                break;
            case report:
                title = mContext.getString(R.string.LVS_REPORTS) + " " + skoreItem.getSkoreClassName();
                break;
            case projectPeriod:
                title = mContext.getString(R.string.LVS_PROJECT_EVALUATIONS) + " " + skoreItem.getSkoreClassName();
                break;
        }
        return title;
    }

    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        BaseSkoreItem skoreItem = mEntries.get(position);

        // A fresh header view is inflated every time, and convertView is not reused.
        View itemView = mInflater.inflate(R.layout.listitem_item_header_grey, parent, false);
        TextView title = (TextView) itemView.findViewById(R.id.title);

        title.setText(getHeaderString(skoreItem));
        return itemView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listViewHolder;
        // Inflation and view lookup happen only for a new row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            listViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_lvs_skore_item, parent, false);

            listViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            listViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            listViewHolder.dateEditor = (TextView) convertView.findViewById(R.id.date_editor);
            ImageView imageViewType = (ImageView) convertView.findViewById(R.id.icon_info);
            listViewHolder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ViewHolder) convertView.getTag();
        }

        BaseSkoreItem item = mEntries.get(position);
        if (item instanceof Period) {
            Period period = (Period) item;

            listViewHolder.icon.setImageDrawable(period.getIconDrawable(mContext));
            listViewHolder.title.setText(period.getName());
            // The date line is made visible again here because a recycled row may have been a
            // report row with it hidden.
            listViewHolder.dateEditor.setVisibility(View.VISIBLE);
            listViewHolder.dateEditor.setText(period.getPeriodDuration(mContext));
        } else if (item instanceof Report) {
            Report report = (Report) item;

            listViewHolder.icon.setImageResource(R.drawable.document_certificate);
            listViewHolder.title.setText(report.getName());
            listViewHolder.dateEditor.setVisibility(View.GONE);
        }

        // Only the last row's divider is hidden; other rows reset it to visible since rows are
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
        public TextView title;
        public TextView dateEditor;
        public View divider;
    }
}
