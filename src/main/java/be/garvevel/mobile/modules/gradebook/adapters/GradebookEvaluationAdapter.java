/*
 * Supplies evaluation cells to a sticky-header grid, showing each evaluation's course name, title,
 * date, column name, maximum, counted mark and public mark. Taps on the title or properties area
 * are forwarded to the TwoWayAdapterView click listener, with the row position read from the
 * tapped view's tag. The adapter reports no headers. clear empties the adapter and the evaluation
 * list and drops the inflater and listener. getView rebuilds the inflater when needed, but clicks
 * do nothing until the public listener field is set again.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.Evaluation;

import com.jess.ui.TwoWayAdapterView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class GradebookEvaluationAdapter extends ArrayAdapter<Evaluation> implements
        StickyGridHeadersBaseAdapter {

    // Fields
    // -----------------------------------------------------------------------------------------------------------------

    public TwoWayAdapterView.OnItemClickListener clickListener;
    /**
     * Kept alongside the list given to the superclass; clear() empties it as well.
     */
    public List<Evaluation> evaluations;
    /**
     * Maps course id to display name. An evaluation whose course id is missing gets null text,
     * which a TextView shows as empty.
     */
    public Map<Long, String> courses;
    public LayoutInflater inflater;

    // Constructors
    // -----------------------------------------------------------------------------------------------------------------

    public GradebookEvaluationAdapter(final Context context, int resource, List<Evaluation> items,
                                      Map<Long, String> courses, TwoWayAdapterView.OnItemClickListener clickListener) {
        super(context, resource, items);
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.evaluations = items;
        this.courses = courses;
        items.size();
    }

    @Override
    public void clear() {
        super.clear();
        // getView recreates the inflater when it finds it null, so rows still render after clear;
        // the click listener is not recreated.
        inflater = null;
        evaluations.clear();
        clickListener = null;
    }

    // View handling
    // -----------------------------------------------------------------------------------------------------------------

    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The position comes from the R.id.position tag set in getView. The parent argument is
            // null and the id is 0, so listeners must not rely on them.
            if (clickListener != null) {
                clickListener.onItemClick(null, view, (Integer) view.getTag(R.id.position), 0);
            }
        }
    };

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Always inflates a new empty header layout and ignores convertView.
        return LayoutInflater.from(getContext()).inflate(R.layout.listitem_gradebook_emptyheader, null, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Evaluation item = getItem(position);

        View view;
        ViewHolder holder;
        // For a new row, the ViewHolder constructor tags itself on the view; a recycled row reads
        // that holder back from its tag.
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            view = inflater.inflate(R.layout.listitem_gradebook_evaluation, null, false);
            holder = new ViewHolder(view);
        } else {
            view = convertView;
            holder = ((ViewHolder) view.getTag());
        }

        holder.course.setText(courses.get(item.getCourseId()));
        holder.title.setText(item.getTitle());
        holder.date.setText(item.getDate());
        // && binds before ||, so an item counts as cumulative when isCumulate is true or when it
        // has a non-blank formula. For example, a formula of "  " with isCumulate false is not
        // cumulative.
        boolean isCumul = item.isCumulate() || item.getFormula() != null && item.getFormula().trim().length() > 0;
        // Cumulative items get the green colours; other items get back the colours the view was
        // inflated with.
        if (isCumul) {
            holder.colName.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gradebook_evaluation_cumul_green)));
            holder.colName.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_f1));
        } else {
            holder.colName.setBackground(holder.colNameBackground);
            holder.colName.setTextColor(holder.colNameTextColors);
        }
        holder.colName.setText(item.getColumnName());
        holder.max.setText(StringUtils.formatFloatOneDecimal(item.getMax()));
        // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same layout.
        holder.check.setVisibility(item.isCount() ? View.VISIBLE : View.INVISIBLE);

        // Tags and listeners are reset on every bind because a recycled view still carries its old
        // position.
        holder.titles.setTag(R.id.position, position);
        holder.titles.setOnClickListener(titleClickListener);
        holder.props.setTag(R.id.position, position);
        holder.props.setOnClickListener(titleClickListener);

        // The eye shows only for public evaluations. Its icon is a clock while the public date is
        // still in the future and an eye otherwise; for example, a public date of tomorrow shows
        // the clock.
        holder.eye.setVisibility(item.isPublic() ? View.VISIBLE : View.INVISIBLE);
        if (item.getPublicDateTimeAsDate() != null) {
            if (item.getPublicDateTimeAsDate().after(new Date())) {
                holder.eye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.clock));
            } else {
                holder.eye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.eye));
            }
        } else {
            holder.eye.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.eye));
        }

        return view;
    }

    @Override
    public int getCountForHeader(int header) {
        // No header groups exist, so no items are counted under any header.
        return 0;
    }

    @Override
    public int getNumHeaders() {
        return 0;
    }

    /**
     * Looks up the row's views once and tags itself on the row. It also saves the column name's
     * inflated background and text colours, so getView can restore them after a cumulative item
     * has recoloured a recycled row.
     */
    public static class ViewHolder {
        public TextView course;
        public TextView title;
        public TextView date;
        public TextView colName;
        public TextView max;
        public ImageView check;
        public ImageView eye;
        public View titles;
        public View props;
        public Drawable colNameBackground;
        public ColorStateList colNameTextColors;

        public ViewHolder(View v) {
            course = (TextView) v.findViewById(R.id.gradebook_evaluation_course);
            title = (TextView) v.findViewById(R.id.gradebook_evaluation_title);
            date = (TextView) v.findViewById(R.id.gradebook_evaluation_date);
            colName = (TextView) v.findViewById(R.id.gradebook_evaluation_colname);
            colNameBackground = colName.getBackground();
            colNameTextColors = colName.getTextColors();
            max = (TextView) v.findViewById(R.id.gradebook_evaluation_max);
            check = (ImageView) v.findViewById(R.id.gradebook_evaluation_check);
            eye = (ImageView) v.findViewById(R.id.gradebook_evaluation_eye);
            titles = v.findViewById(R.id.evaluation_title);
            props = v.findViewById(R.id.evaluation_props);
            v.setTag(this);
        }
    }

}
