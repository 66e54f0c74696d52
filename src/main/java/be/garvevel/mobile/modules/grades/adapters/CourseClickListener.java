/*
 * Handles a tap on one course row: on wide layouts it moves the adapter's selected position to
 * this row and asks for the old and new rows to be redrawn, then passes the bound course to the
 * adapter's listener. It writes the adapter's mSelectedPosition and reads mListener directly, so
 * it shares that state with the adapter.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.view.View;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesContract$Presenter;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

/**
 * Click handler for one course row; it keeps the adapter, holder and course that were bound to it.
 */
public class CourseClickListener implements View.OnClickListener {
    public final GradesCourseAdapter adapter;
    public final GradesCourseAdapter.Holder holder;
    public final GradesCourse course;

    public CourseClickListener(GradesCourseAdapter gradesCourseAdapter, GradesCourseAdapter.Holder holder, GradesCourse gradesCourse) {
        this.adapter = gradesCourseAdapter;
        this.holder = holder;
        this.course = gradesCourse;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Selection is highlighted only on wide layouts; both the old row and the new row are
        // redrawn.
        if (Application.getInstance().isWide()) {
            // The old position is notified before the field changes, so that row is redrawn
            // without its highlight.
            adapter.notifyItemChanged(adapter.mSelectedPosition);
            // Uses the holder's current position instead of the bind-time index, which is stale
            // after items move.
            adapter.mSelectedPosition = holder.getAdapterPosition();
            // If the holder is no longer attached, getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1), and that value is stored and notified here.
            adapter.notifyItemChanged(adapter.mSelectedPosition);
        }
        // The listener is the course list fragment, which opens the course through its presenter.
        adapter.mListener.onCourseClick(course);
    }
}
