/*
 * Lists courses in a RecyclerView, one row per entry of mCourses. Each row shows the label, the
 * teachers joined by commas, an icon loaded by the image downloader, and the grade count.
 * mSelectedPosition marks one row as selected. The list starts empty, so the count is zero until
 * courses are put into mCourses.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.grades.GradesCourse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class GradesCourseAdapter extends RecyclerView.Adapter {
    public ImageDownloader imageDownloader;
    public List<GradesCourse> mCourses = new ArrayList<>();
    public Listener mListener;
    /**
     * -1 matches no adapter position, so no row is selected until this is changed.
     */
    public int mSelectedPosition = -1;

    public GradesCourseAdapter(Context context) {
        // The image downloader is taken from the application's component; the context argument is
        // not used here.
        this.imageDownloader = Application.getInstance().appComponent.imageDownloader();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mCourses.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final Holder holder = (Holder) viewHolder;
        final GradesCourse gradesCourse = this.mCourses.get(i);
        holder.label.setText(gradesCourse.getLabel());
        holder.teachers.setText(TextUtils.join(", ", gradesCourse.getTeachers()));
        this.imageDownloader.downloadURLIntoImageView(gradesCourse.getIconUrl(), holder.icon);
        // Three grades show "3"; with none, the count becomes "0" and is made INVISIBLE, which
        // hides it but keeps its space in the row layout.
        if (gradesCourse.getGrades().size() > 0) {
            holder.gradeCount.setText(String.valueOf(gradesCourse.getGrades().size()));
            holder.gradeCount.setVisibility(View.VISIBLE);
        } else {
            holder.gradeCount.setText("0");
            holder.gradeCount.setVisibility(View.INVISIBLE);
        }
        // A new click listener is set on every bind, because holders are recycled across courses
        // and must not keep an old course.
        holder.itemView.setOnClickListener(new CourseClickListener(this, holder, gradesCourse));
        // Selection is set on every bind, both true and false, so a recycled row never keeps the
        // selected state of an earlier position.
        holder.itemView.setSelected(this.mSelectedPosition == i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_course, viewGroup, false));
    }

    /**
     * Holds one inflated course row; Butter Knife fills its four view fields in the constructor.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_item_grade_count)
        public TextView gradeCount;
        @BindView(R.id.course_item_icon)
        public ImageView icon;
        @BindView(R.id.course_item_label)
        public TextView label;
        @BindView(R.id.course_item_teachers)
        public TextView teachers;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Click and long-click callbacks, each carrying the course of the row.
     */
    public interface Listener {
        void onCourseClick(GradesCourse course);

        void onCourseLongClick(GradesCourse course);
    }
}
