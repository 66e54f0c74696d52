/*
 * Supplies grade rows and sticky section headers to a StickyListHeaders list view. Each grade's
 * header id is the hash code of its header label, so rows with the same label share one header,
 * whose text is that label. Row and header views are reused through holders stored in each view's
 * tag. Filling a grade row is handed entirely to GradesViewHelper.setGradeView. The adapter keeps
 * the list it is given, not a copy.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.GradesGrade;
import be.garvevel.mobile.modules.grades.helpers.GradesViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GradesGradeAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    public Context mContext;
    public List<GradesGrade> mEntries;
    public LayoutInflater mInflater;

    /**
     * Caches the header's title view so a reused header skips findViewById.
     */
    public class HeaderViewHolder {
        public TextView title;
    }

    /**
     * Caches the eleven views of a grade row; Butter Knife fills them from the row view in the
     * constructor.
     */
    public class ViewHolder {
        @BindView(R.id.custom_progressBar)
        public CircularProgressBar chart;
        @BindView(R.id.grade_item_class_average)
        public TextView classAverage;
        @BindView(R.id.grade_item_comment)
        public TextView comment;
        @BindView(R.id.grade_item_date)
        public TextView date;
        @BindView(R.id.grade_item_description)
        public TextView description;
        @BindView(R.id.grade_item_median)
        public TextView median;
        @BindView(R.id.grade_item_options)
        public TextView options;
        @BindView(R.id.grade_item_result_full)
        public TextView resultFull;
        @BindView(R.id.grade_item_result_icon)
        public ImageView resultIcon;
        @BindView(R.id.grade_item_result_percentage)
        public TextView resultPercentage;
        @BindView(R.id.grade_item_title)
        public TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public GradesGradeAdapter(Context context, List<GradesGrade> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mEntries = list;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.mEntries.size();
    }

    @Override // se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
    public long getHeaderId(int i) {
        // Grades with equal header labels get equal ids, and the sticky list puts adjacent rows
        // with the same id under one header.
        return this.mEntries.get(i).getHeaderLabel().hashCode();
    }

    @Override // se.emilsjolander.stickylistheaders.StickyListHeadersAdapter
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder headerViewHolder;
        // A new header is inflated only when there is no view to reuse; the holder goes into the
        // tag, so a reused header reads it back.
        if (view == null) {
            headerViewHolder = new HeaderViewHolder();
            view = this.mInflater.inflate(R.layout.listitem_item_header_grey, viewGroup, false);
            headerViewHolder.title = (TextView) view.findViewById(R.id.title);
            view.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) view.getTag();
        }
        headerViewHolder.title.setText(this.mEntries.get(i).getHeaderLabel());
        return view;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.mEntries.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and bind once per new row; a reused row already carries its holder in the tag.
        if (view == null) {
            view = this.mInflater.inflate(R.layout.listitem_grade_new, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GradesGrade gradesGrade = this.mEntries.get(i);
        // The helper receives the row's root view and all eleven holder views and fills them from
        // this grade.
        GradesViewHelper.setGradeView(this.mContext, gradesGrade, null, view, viewHolder.chart, viewHolder.resultFull, viewHolder.resultPercentage, viewHolder.resultIcon, viewHolder.title, viewHolder.options, viewHolder.comment, viewHolder.date, viewHolder.classAverage, viewHolder.median, viewHolder.description);
        return view;
    }
}
