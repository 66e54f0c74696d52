/*
 * Feeds a RecyclerView listing gradebook projects, grouped under sticky headers that carry each
 * project's template title. Position 0 is a period header row and every later position is a
 * project row. getItemViewType chooses the type, onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it from mEntries at the same index. Taps go to mListener, and
 * getHeaderId with the two header callbacks lets the sticky-header decoration group neighbouring
 * projects that share a title.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsContract$Presenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProjectProjectRecylerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * Receives project and period taps; it is read when the click happens, not at bind time, so it
     * can be set or swapped after rows are bound.
     */
    public Listener mListener;
    public List<Project> mEntries = new ArrayList<>();

    public ProjectProjectRecylerAdapter() {
    }

    /**
     * Derives a group id from the template title: projects with equal titles get equal ids and so
     * share one sticky header. Projects with no template or an empty title get -1. Other ids are
     * made non-negative, so a hash of -5 becomes 5 and never equals that marker.
     */
    @Override
    public long getHeaderId(int position) {
        Project item = mEntries.get(position);

        String text = item.getTemplate() == null ? null : item.getTemplate().getTitle();

        if (text == null || text.isEmpty()) {
            return -1;
        }

        int hashCode = text.hashCode();

        return hashCode < 0 ? -hashCode : hashCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_item_header_grey, parent, false);
        return new StickyHeaderHolder(v);
    }

    /**
     * Shows the same template title that getHeaderId hashed for this position; a project without a
     * template passes null to setText.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int i) {
        StickyHeaderHolder h = (StickyHeaderHolder) holder;

        Project item = mEntries.get(i);

        String text = item.getTemplate() == null ? null : item.getTemplate().getTitle();

        h.title.setText(text);
    }

    public static class StickyHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;

        public StickyHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the row at position 0; it holds only the period layout and gets a click listener,
     * no project data.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_period)
        public LinearLayout period;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.gradebook_evaluation_title)
        public TextView title;
        @BindView(R.id.gradebook_evaluation_date)
        public TextView date;
        @BindView(R.id.gradebook_evaluation_max)
        public TextView max;
        @BindView(R.id.gradebook_evaluation_check)
        public ImageView check;
        @BindView(R.id.gradebook_evaluation_eye)
        public ImageView eye;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        final Project entry = mEntries.get(i);

        if (holder instanceof Holder) {

            Holder h = (Holder) holder;

            h.icon.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(), R.drawable.document_plain_pulse_green));
            h.title.setText(entry.getTitle());
            h.date.setText(DateFormatters.getDateAsFormattedString(entry.getFormattedDate(), DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext()))));

            h.max.setText("/" + StringUtils.formatDoubleOneDecimal(entry.getMax()));
            // INVISIBLE, unlike GONE, keeps the hidden check's and eye's space in the row layout.
            h.check.setVisibility(entry.isInCount() ? View.VISIBLE : View.INVISIBLE);
            h.eye.setVisibility(entry.isPublic() ? View.VISIBLE : View.INVISIBLE);
            // A public project whose publish time is later than now shows a clock, and one already
            // published shows the eye. With no publish time, or when the project is not public,
            // the eye keeps whatever drawable it had, possibly from a project bound earlier to
            // this holder.
            if (entry.isPublic() && entry.getPublicDateTimeAsObject() != null) {
                if (entry.getPublicDateTimeAsObject().after(new Date())) {
                    h.eye.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(), R.drawable.clock));
                } else {
                    h.eye.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(), R.drawable.eye));
                }
            }
            // The listener captures this row's entry, so a recycled holder gets a fresh listener
            // carrying its new project on each bind.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener lsn = ProjectProjectRecylerAdapter.this.mListener;
                    Project project = entry;
                    lsn.onProjectClicked(project);
                }
            });
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProjectProjectRecylerAdapter.this.mListener.onPeriodClicked();
                }
            });
        }
    }

    /**
     * Position 0 gives type 0, the period header, and any other position gives type 1, a project
     * row. For position 0 the inner test yields 1, which is non-zero, so 0 is returned; for
     * position 3 it yields 0, so 1 is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0 ? 1 : 0) != 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_phone_evaluation_period_header, parent, false));
            case 1:
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_phone_evaluation_period, parent, false));
            default:
                return null;
        }
    }


    /**
     * Implemented by the owner to react to a tapped project row and to a tap on the period header
     * at position 0.
     */
    public interface Listener {
        void onProjectClicked(Project project);

        void onPeriodClicked();
    }
}
