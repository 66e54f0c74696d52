/*
 * Fills a grade detail view from a GradesGrade, using views the caller passes in. It colors and
 * animates the circular progress from the grade percentage. It then chooses between the rating
 * icon, the rating text, or the numeric score and percentage. Last, it sets the title, options,
 * info, date, average, median and description, and hides each optional view when its value is
 * missing.
 */
package be.garvevel.mobile.modules.grades.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.grades.GradesGrade;

public class GradesViewHelper {
    public static void setGradeView(final Context context, final GradesGrade grade, Listener listener, View root, CircularProgressBar progressbar, TextView gradeResultFull, TextView gradeResultPercentage, ImageView ratingIcon, TextView titleTextView, TextView optionsTextView, TextView infoTextView, TextView gradeDate, TextView classAverageTextView, TextView medianTextView, TextView gradeDescription) {
        // Reset progressbar
        progressbar.setProgress(0);

        // Progressbar color + animation
        Double percentage = grade.getGradePercent();
        // With no percentage, the bar stays at the zero progress set above and keeps whatever
        // color it had.
        if (percentage != null) {
            // Exactly 50 is orange, above 50 is green and below 50 is red; for example 72.5 is
            // green and 49.9 is red.
            if (percentage == 50.0) {
                progressbar.applyForegroundColor(R.color.grades_result_orange);
            } else if (percentage >= 50) {
                progressbar.applyForegroundColor(R.color.grades_result_green);
            } else {
                progressbar.applyForegroundColor(R.color.grades_result_red);
            }
            progressbar.setProgressWithAnimation(percentage.floatValue());
        }

        // Starting with the icon hidden and both score texts visible means the type checks below
        // only need to hide what they do not use.
        ratingIcon.setVisibility(View.GONE);
        gradeResultFull.setVisibility(View.VISIBLE);
        gradeResultPercentage.setVisibility(View.VISIBLE);

        // A rating with an icon shows just the icon. Without an icon it shows the full result text
        // and no percentage.
        if (grade.isRatingType()) {
            gradeResultPercentage.setVisibility(View.GONE);

            final String iconUrl = grade.getIconUrl();
            if (iconUrl != null) {
                gradeResultFull.setVisibility(View.GONE);
                gradeResultPercentage.setVisibility(View.GONE);
                ratingIcon.setVisibility(View.VISIBLE);

                Application.getInstance().appComponent.imageDownloader().downloadURLIntoImageView(iconUrl, ratingIcon);
            } else {
                gradeResultFull.setText(grade.getResultFull());
            }
        }

        // The two type checks are independent, so a grade that reports both types passes through
        // both blocks, and this numeric block runs last.
        if (grade.isGradeType()) {
            if (grade.getGrade() != null) {
                gradeResultFull.setText(grade.getResultFull());
                gradeResultFull.setTextColor(grade.getResultTextColor(context));

                // The percent sign is added with no space.
                gradeResultPercentage.setText(String.format("%s%s", grade.getPercent(), "%"));
                gradeResultPercentage.setTextColor(grade.getResultTextColor(context));
            } else {
                gradeResultPercentage.setVisibility(View.GONE);
                gradeResultFull.setVisibility(View.GONE);
            }
        }

        titleTextView.setText(grade.getTitle());

        // The text is replaced only when options exist, but the view is hidden for null or empty
        // options in either case.
        if (grade.getOptions() != null) {
            optionsTextView.setText(StringUtils.join(grade.getOptions(), ", "));
        }
        optionsTextView.setVisibility(grade.getOptions() != null && !grade.getOptions().isEmpty() ? View.VISIBLE : View.GONE);

        infoTextView.setText(grade.getInfo());
        infoTextView.setVisibility(grade.getInfo() != null && !grade.getInfo().isEmpty() ? View.VISIBLE : View.GONE);

        gradeDate.setText(grade.getDateAsString());
        // Visibility follows the raw average value, while the text shown comes from
        // getClassAverageString; the median below works the same way.
        classAverageTextView.setVisibility(grade.getClassAverage() == null ? View.GONE : View.VISIBLE);
        classAverageTextView.setText(grade.getClassAverageString(context));

        medianTextView.setVisibility(grade.getClassMedian() == null ? View.GONE : View.VISIBLE);
        medianTextView.setText(grade.getMedianString(context));
        // Only a null description hides the view; an empty one is still shown.
        gradeDescription.setVisibility(grade.getDescription() ==null? View.GONE: View.VISIBLE);
        gradeDescription.setText(grade.getDescription());
    }

    public interface Listener {
        void onClick(GradesGrade grade);
    }
}
