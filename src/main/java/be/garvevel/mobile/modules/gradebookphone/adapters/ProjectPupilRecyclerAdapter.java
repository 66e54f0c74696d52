/*
 * Feeds a RecyclerView with the pupils of one project, grouped under sticky headers by class name.
 * Position 0 is a header row summarizing mProject, and later positions are pupil rows.
 * getItemViewType picks the type, onCreateViewHolder inflates the layout and onBindViewHolder
 * reads mEntries at the same index. mProject must be set before position 0 is bound, and mListener
 * before any tap, since both are dereferenced there.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.modules.gradebook.helpers.ViewHelper;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsContract$Presenter;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectPupilRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * The pupils screen's callback; a pupil tap opens their grades, the header tap the project.
     */
    public Listener mListener;
    /**
     * Project summarized by the header row; it is read on each header bind and again when the
     * header is tapped, so replacing it changes what the tap reports.
     */
    public Project mProject;
    /**
     * Pupils by adapter position. The header row at position 0 also counts as one of these
     * entries, so an empty list shows no header either.
     */
    public List<Pupil> mEntries = new ArrayList<>();

    public ProjectPupilRecyclerAdapter() {
    }

    /**
     * Groups pupils by class name: equal names give equal ids and one shared sticky header. A
     * missing or empty class name yields -1. Other ids are made non-negative, so a hash of -42
     * becomes 42 and stays apart from -1.
     */
    @Override
    public long getHeaderId(int position) {
        Pupil item = mEntries.get(position);
        String text = item.getClassName();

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

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // Shows the same class name that getHeaderId hashed for this position.
        StickyHeaderHolder h = (StickyHeaderHolder) holder;
        Pupil item = mEntries.get(i);
        h.title.setText(item.getClassName());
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
     * Holder for the position-0 row, which shows mProject's title, date, max, check and eye state.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.evaluation_project)
        public View evaluationProject;
        @BindView(R.id.gradebook_evaluation_check)
        public ImageView check;
        @BindView(R.id.gradebook_evaluation_eye)
        public ImageView eye;
        @BindView(R.id.gradebook_evaluation_max)
        public TextView max;
        @BindView(R.id.evaluation_title)
        public TextView title;
        @BindView(R.id.gradebook_evaluation_date)
        public TextView date;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView avatar;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.gradebook_grade_presence_am)
        public View presenceAm;
        @BindView(R.id.gradebook_grade_presence_pm)
        public View presencePm;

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

        final Pupil entry = mEntries.get(i);

        if (holder instanceof Holder) {
            Holder h = (Holder) holder;
            // The name, avatar and presence views are set on every bind, so a recycled row shows
            // only this pupil's data.
            h.title.setText(entry.getFullname());
            AvatarHelper.setAvatarUrlPng(h.avatar, entry.getAvatarUrl());
            ViewHelper.setPresencesAmPmView(entry.getPresence(), h.presenceAm, h.presencePm);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener lsn = ProjectPupilRecyclerAdapter.this.mListener;
                    Pupil pupil = entry;
                    lsn.onPupilClicked(pupil);
                }
            });
        } else if (holder instanceof HeaderHolder) {

            final HeaderHolder h = (HeaderHolder) holder;
            h.title.setText(mProject.getTitle());
            // The date is formatted with DateFormatters.EEEEdMMMMyyyy in the locale that
            // LanguageUtils derives from the application context.
            h.date.setText(DateFormatters.getDateAsFormattedString(mProject.getFormattedDate(), DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext()))));

            h.max.setText(mProject.getMaxString());
            h.check.setVisibility(mProject.isInCount() ? View.VISIBLE : View.INVISIBLE);
            // Here the eye image comes from the project through getPublicDateTimeImage and is set
            // on every bind.
            h.eye.setVisibility(mProject.isPublic() ? View.VISIBLE : View.INVISIBLE);
            h.eye.setImageDrawable(mProject.getPublicDateTimeImage());
            // Only the project area reacts to taps, not the whole header row.
            h.evaluationProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Listener lsn = ProjectPupilRecyclerAdapter.this.mListener;
                    Project project = mProject;
                    lsn.onProjectClicked(project);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to type 0, the project header, and every other position to type 1, a
        // pupil row. At position 0 the inner test gives 1, which is non-zero, so 0 is returned; at
        // position 2 it gives 0, so 1 is returned.
        return (position == 0 ? 1 : 0) != 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_project_header, parent, false));
            }
            case 1: {
                return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_project_pupil, parent, false));
            }
            default:
                return null;
        }
    }


    /**
     * Implemented by the screen owner: onPupilClicked receives the tapped row's pupil, and
     * onProjectClicked receives the current mProject.
     */
    public interface Listener {
        void onPupilClicked(Pupil pupil);

        void onProjectClicked(Project project);
    }
}
