/*
 * Lists courses under sticky headers grouped by each course's template title, and tracks one
 * selected row for highlighting on wide screens. The owner fills mCourses and sets mListener. Each
 * bind shows only the course label and hides the icon, and the teacher and grade-count views are
 * hidden when each row is inflated. A tap on a wide screen moves mSelectedPosition and refreshes
 * the old and new rows so their selected state is redrawn; then the course goes to mListener.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesContract$Presenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectCourseAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    public ImageDownloader imageDownloader;
    public List<Course> mCourses;
    public Listener mListener;

    /**
     * Adapter position of the highlighted row, or -1 while nothing has been selected.
     */
    public int mSelectedPosition = -1;

    public ProjectCourseAdapter(Context context) {
        imageDownloader = Application.getInstance().appComponent.imageDownloader();
        mCourses = new ArrayList<>();
    }

    @Override
    public long getHeaderId(int position) {
        Course individual = mCourses.get(position);
        int hashCode = individual.getTemplateTitle().hashCode();
        return hashCode < 0 ? -hashCode : hashCode;
    }

    @Override
    public int getItemCount() {
        return mCourses.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int position) {
        HeaderHolder holder = (HeaderHolder) headerHolder;
        final Course course = mCourses.get(position);
        holder.title.setText(course.getTemplateTitle());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        final Course course = mCourses.get(position);

        holder.label.setText(course.getLabel());
        // The icon is hidden on every bind, so course rows never show it.
        holder.icon.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trick to highlight the item that is selected
                if (Application.getInstance().isWide()) {
                    // Example: with row 2 selected, a tap on row 5 refreshes row 2, sets
                    // mSelectedPosition to 5, then refreshes row 5. Both rows rebind, and
                    // setSelected reflects only row 5.
                    ProjectCourseAdapter.this.notifyItemChanged(mSelectedPosition);
                    // The position is read at tap time rather than captured at bind time, because
                    // items may have moved since this holder was bound.
                    mSelectedPosition = holder.getAdapterPosition();
                    ProjectCourseAdapter.this.notifyItemChanged(mSelectedPosition);
                }
                // The course list fragment's listener opens the course through its presenter.
                mListener.onCourseClick(course);
            }
        });
        // Set on every bind, so a recycled holder does not keep the highlight of the row it showed
        // before.
        holder.itemView.setSelected(mSelectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_item_header_grey, viewGroup, false);
        return new HeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_course, viewGroup, false);
        // The teacher and grade-count views are hidden once at inflation. No bind path shows them
        // again, so they stay hidden in every holder this adapter creates.
        view.findViewById(R.id.course_item_teachers).setVisibility(View.GONE);
        view.findViewById(R.id.course_item_grade_count).setVisibility(View.GONE);
        return new Holder(view);
    }

    /**
     * Holder class for the course objects
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_item_icon) public ImageView icon;
        @BindView(R.id.course_item_label) public TextView label;


        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder class for the headers
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title) public TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped course. It is called on every tap, whether or not the screen is wide.
     */
    public interface Listener {
        void onCourseClick(Course course);
    }
}
