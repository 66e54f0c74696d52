/*
 * Feeds a list of dashboard grades to a RecyclerView, one row per grade. onCreateViewHolder
 * inflates the row layout and wraps it in a GradeViewHolder. onBindViewHolder then resets the
 * row's progress and fills the score area according to the grade's evaluation type. It goes on to
 * set the course, the title and the optional description, and finally writes the evaluation date.
 * Rows are recycled, so each branch sets visibility explicitly for both outcomes; nothing shown
 * for an earlier grade carries over into the next one.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.grades.DashboardGrade;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GradesAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and onBindViewHolder, so the adapter must be notified after
     * the list changes or the RecyclerView will not redraw.
     */
    public List<DashboardGrade> dashboardGrades = new ArrayList<>();

    @Override public int getItemCount() {
        return dashboardGrades.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_dashboard_grade, viewGroup, false);
        return new GradeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates a GradeViewHolder for every view type.
        GradeViewHolder holder = (GradeViewHolder) viewHolder;

        DashboardGrade grade = dashboardGrades.get(i);

        // Reset progressbar

        holder.progressbar.setProgress(0);

        // Grade info
        switch (grade.getEvalType()) {

            // Numeric grades show the score block and hide the rating icon. The average, median
            // and score each appear only when their value is present.
            case GRADE:
                holder.configurePieChartForGrade(grade);
                holder.gradeInfoContainer.setVisibility(View.VISIBLE);

                holder.ratingIconImageView.setVisibility(View.GONE);

                if (grade.getAvg()== null) {
                    holder.avgTextView.setVisibility(View.GONE);
                } else {
                    holder.avgTextView.setVisibility(View.VISIBLE);
                    // The text is the localized label, the average passed through
                    // formatDoubleOneDecimal and a percent sign, separated by single spaces.
                    holder.avgTextView.setText(String.format("%s %s %s", holder.itemView.getContext().getResources().getString(R.string.GRADES_CLASS_AVERAGE), StringUtils.formatDoubleOneDecimal(grade.getAvg()), "%"));
                }

                if (grade.getMedian() == null) {
                    holder.medianTextView.setVisibility(View.GONE);
                } else {
                    holder.medianTextView.setVisibility(View.VISIBLE);
                    holder.medianTextView.setText(String.format("%s %s %s", holder.itemView.getContext().getResources().getString(R.string.GRADES_MEDIAN), StringUtils.formatDoubleOneDecimal(grade.getMedian()), "%"));
                }

                // The full score and the percentage are shown or hidden together, keyed on the raw
                // grade and not on the percentage.
                if (grade.getGrade() == null) {
                    holder.fullScoreTextView.setVisibility(View.GONE);
                    holder.percentageTextView.setVisibility(View.GONE);
                } else {

                    holder.fullScoreTextView.setVisibility(View.VISIBLE);
                    holder.fullScoreTextView.setText(grade.getResultFull());
                    holder.fullScoreTextView.setTextColor(grade.getResultTextColor(holder.itemView.getContext()));

                    holder.percentageTextView.setVisibility(View.VISIBLE);
                    // Unlike the average and median lines, the percentage is followed directly by
                    // the sign, with no space.
                    holder.percentageTextView.setText(String.format("%s%s", grade.getGradePercent(), "%"));
                    holder.percentageTextView.setTextColor(grade.getResultTextColor(holder.itemView.getContext()));
                }

                break;

            // A rating shows either an icon or the raw grade text, and never a percentage.
            case RATING:
                holder.configurePieChartForGrade(grade);
                boolean noIcon = !grade.getImageURL().isPresent();
                // The score block appears only when there is no icon URL and a grade exists. A
                // rating that has both an icon and a grade still hides the block, because the icon
                // is shown in its place.
                if (noIcon && grade.getGrade() != null) {
                    holder.gradeInfoContainer.setVisibility(View.VISIBLE);

                    holder.fullScoreTextView.setVisibility(View.VISIBLE);
                    // Shows the grade value as given, not getResultFull as the numeric branch
                    // does.
                    holder.fullScoreTextView.setText(grade.getGrade());
                    holder.fullScoreTextView.setTextColor(grade.getResultTextColor(holder.itemView.getContext()));

                    holder.percentageTextView.setVisibility(View.GONE);
                } else {
                    holder.gradeInfoContainer.setVisibility(View.GONE);
                }

                Optional<String> imageUrl = grade.getImageURL();
                if (imageUrl.isPresent()) {
                    holder.ratingIconImageView.setVisibility(View.VISIBLE);
                    // The icon is fetched through the holder's downloader each time the row is
                    // bound.
                    holder.imageDownloader.downloadURLIntoImageView(imageUrl.get(), holder.ratingIconImageView);
                } else {
                    holder.ratingIconImageView.setVisibility(View.GONE);
                }

                if (grade.getAvg() == null) {
                    holder.avgTextView.setVisibility(View.GONE);
                } else {
                    holder.avgTextView.setVisibility(View.VISIBLE);
                    holder.avgTextView.setText(String.format("%s %s %s", holder.itemView.getContext().getResources().getString(R.string.GRADES_CLASS_AVERAGE), StringUtils.formatDoubleOneDecimal(grade.getAvg()), "%"));
                }

                if (grade.getMedian() == null) {
                    holder.medianTextView.setVisibility(View.GONE);
                } else {
                    holder.medianTextView.setVisibility(View.VISIBLE);
                    holder.medianTextView.setText(String.format("%s %s %s", holder.itemView.getContext().getResources().getString(R.string.GRADES_MEDIAN), StringUtils.formatDoubleOneDecimal(grade.getMedian()), "%"));
                }

                break;
        }

        // Grade header info
        holder.courseTextView.setText(grade.getCourseName());
        holder.titleTextView.setText(grade.getTitle());

        // Both null and empty info hide the description.
        if (StringUtils.isEmptyOrNull(grade.getInfo())) {
            holder.descriptionTextView.setVisibility(View.GONE);
        } else {
            holder.descriptionTextView.setText(grade.getInfo());
            holder.descriptionTextView.setVisibility(View.VISIBLE);
        }

        // Date
        try {
            // Any exception from parsing or formatting falls back to showing the stored date text
            // unchanged.
            Date gradeDate = DateFormatters.yyyyMMdd.parse(grade.getEvaluationDate());

            // The parsed date is shown again through a formatter built for the app locale, which
            // is taken from the row's context.
            holder.dateTextView.setText(DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(holder.itemView.getContext())).format(gradeDate));
        } catch (Exception e) {
            holder.dateTextView.setText(grade.getEvaluationDate());
        }
    }
}
