/*
 * Shows a list of grades in a RecyclerView. The owner fills the public mGrades list, and each row
 * is inflated from one layout. Each row's views are then handed to GradesViewHelper.setGradeView.
 * There is only one view type, so onCreateViewHolder ignores viewType and onBindViewHolder casts
 * every holder to GradeViewHolder. Nothing here calls a notify method, so whoever changes mGrades
 * must notify the RecyclerView itself.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.GradesGrade;
import be.garvevel.mobile.modules.grades.helpers.GradesViewHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class GradesGradeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by position. It starts empty, so getItemCount is zero until the
     * owner fills it.
     */
    public List<GradesGrade> mGrades = new ArrayList<>();
    /**
     * Stored for the life of the adapter and passed to the view helper on every bind.
     */
    public Context mContext;

    public GradesGradeRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mGrades.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GradeViewHolder viewHolder = (GradeViewHolder) holder;
        GradesGrade grade = mGrades.get(position);
        // All per-row drawing is left to the helper. It gets the row's root view and every bound
        // child view, and the third argument is passed as null. Binding a recycled holder
        // therefore relies on the helper to overwrite whatever the previous grade left in these
        // views.
        GradesViewHelper.setGradeView(mContext, grade, null, viewHolder.itemView, viewHolder.chart, viewHolder.resultFull, viewHolder.resultPercentage, viewHolder.resultIcon, viewHolder.title, viewHolder.options, viewHolder.comment, viewHolder.date, viewHolder.classAverage, viewHolder.median, viewHolder.description);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still takes layout params from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_grade_new, parent, false);
        return new GradeViewHolder(view);
    }



    /**
     * Holder class for the grade objects
     */
    public static class GradeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.custom_progressBar) public CircularProgressBar chart;
        @BindView(R.id.grade_item_result_full) public TextView resultFull;
        @BindView(R.id.grade_item_result_percentage) public TextView resultPercentage;
        @BindView(R.id.grade_item_result_icon) public ImageView resultIcon;
        @BindView(R.id.grade_item_title) public TextView title;
        @BindView(R.id.grade_item_options) public TextView options;
        @BindView(R.id.grade_item_comment) public TextView comment;
        @BindView(R.id.grade_item_date) public TextView date;
        @BindView(R.id.grade_item_class_average) public TextView classAverage;
        @BindView(R.id.grade_item_median) public TextView median;
        @BindView(R.id.grade_item_description) public TextView description;

        public GradeViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the holder's view binding class. A missing or
            // mistyped id fails here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
