/*
 * Shows each project as a row with title, formatted date, maximum score, counted and public
 * markers, and morning and afternoon presence badges. Dummy projects get a blank score and hidden
 * badges. Tapping a dummy row asks the listener for a date selector, while tapping a real row
 * passes its position to showProject. Each badge takes its text and colours from its presence code
 * when that code is flagged for the grid, and is otherwise cleared to grey. Every piece of row
 * state is rewritten on each bind because row views are recycled.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.modules.gradebook.listeners.ProjectListener;

import java.util.Date;
import java.util.List;

public class ProjectProjectAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<Project> entries;
    /**
     * Receives row clicks and badge clicks.
     */
    public ProjectListener mListener;

    public Context mContext;

    public ProjectProjectAdapter(Context context
            , List<Project> objects
            , ProjectListener listener) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        entries = objects;

        mListener = listener;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_gradebook_project_project, viewGroup, false);
            holder.title = view.findViewById(R.id.title);
            holder.date = view.findViewById(R.id.date);
            holder.score = view.findViewById(R.id.txt_score);
            holder.presenceAm = view.findViewById(R.id.gradebook_grade_presence_am);
            holder.presencePm = view.findViewById(R.id.gradebook_grade_presence_pm);
            holder.check = view.findViewById(R.id.img_check);
            holder.eye = view.findViewById(R.id.img_eye);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final Project entry = entries.get(position);

        // Final so the click listener below can capture it.
        final boolean isDummyProject = entry.isDummy();

        holder.title.setText(entry.getTitle());
        holder.date.setText(entry.getFormattedDate());


        if (isDummyProject) {
            // Dummy rows show no score. Real rows show the maximum formatted by StringUtils to one
            // decimal.
            holder.score.setText("");
        } else {
            holder.score.setText(StringUtils.formatDoubleOneDecimal(entry.getMax()));
        }

        // The check marks projects counted in the total, and the eye marks public ones.
        holder.check.setVisibility(
                entry.isInCount() ? View.VISIBLE : View.INVISIBLE);
        holder.eye.setVisibility(
                entry.isPublic() ? View.VISIBLE : View.INVISIBLE);

        // A public project with a publish time later than now shows a clock, and one whose time
        // has passed shows the eye. For example, a time of tomorrow gives the clock and one of
        // yesterday gives the eye.
        if (entry.isPublic() && entry.getPublicDateTimeAsObject() != null) {
            if (entry.getPublicDateTimeAsObject().after(new Date())) {
                holder.eye.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.clock));
            } else {
                holder.eye.setImageDrawable(
                        ContextCompat.getDrawable(mContext, R.drawable.eye));
            }
        }


        // A new listener is set on each bind, replacing the one the recycled view had. It captures
        // this bind's position and dummy flag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDummyProject) {
                    mListener.showDateSelectorDialog();
                } else {
                    mListener.showProject(position);
                }
            }
        });


        // Presence
        boolean isSetAm = false;
        boolean isSetPm = false;
        // The two flags record whether each badge got a code, so the fallback below can reset the
        // ones that did not.
        if (entry.getPresence() != null
                && entry.getPresence().getPresence() != null) {

            GradePresence gradePresence = entry.getPresence().getPresence();
            // AM

            if (gradePresence.getAm() != null
                    && gradePresence.getAm().getCode() != null
                    && gradePresence.getAm().getCode().showInSkoreGrid()) {

                // The morning badge is filled only when its code's showInSkoreGrid is true. Other
                // codes fall through to the grey fallback.
                isSetAm = true;

                holder.presenceAm.setText(gradePresence.getAm().getCode().getCode());
                holder.presenceAm.setTextColor(ContextCompat.getColor(mContext, gradePresence.getAm().getCode().getTextColor()));
                holder.presenceAm.setBackgroundColor(ContextCompat.getColor(mContext, gradePresence.getAm().getCode().getSkoreBackgroundColor()));
            }

            // PM

            if (gradePresence.getPm() != null
                    && gradePresence.getPm().getCode() != null
                    && gradePresence.getPm().getCode().showInSkoreGrid()) {

                isSetPm = true;

                holder.presencePm.setText(gradePresence.getPm().getCode().getCode());
                holder.presencePm.setTextColor(ContextCompat.getColor(mContext, gradePresence.getPm().getCode().getTextColor()));
                holder.presencePm.setBackgroundColor(ContextCompat.getColor(mContext, gradePresence.getPm().getCode().getSkoreBackgroundColor()));
            }
        }

        // Clears the text and greys the badge. Without this, a recycled row would keep an earlier
        // project's badge.
        if (!isSetAm) {
            holder.presenceAm.setText(null);
            holder.presenceAm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_cc));
        }

        if (!isSetPm) {
            holder.presencePm.setText(null);
            holder.presencePm.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_cc));
        }


        // Dummy rows hide both badges and drop their listeners, so a recycled view cannot open a
        // presence alert for them.
        if (isDummyProject) {
            holder.presenceAm.setVisibility(View.INVISIBLE);
            holder.presencePm.setVisibility(View.INVISIBLE);

            holder.presenceAm.setOnClickListener(null);
            holder.presencePm.setOnClickListener(null);

        } else {
            holder.presenceAm.setVisibility(View.VISIBLE);
            holder.presencePm.setVisibility(View.VISIBLE);

            // One listener serves both badges. It hands over the whole project, not which half-day
            // was tapped.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.showPresenceAlert(entry);
                }
            };

            holder.presenceAm.setOnClickListener(listener);
            holder.presencePm.setOnClickListener(listener);

        }

        return view;
    }

    public class ViewHolder {
        public TextView title;
        public TextView date;
        public TextView score;
        public TextView presenceAm;
        public TextView presencePm;
        public ImageView check;
        public ImageView eye;
    }
}
