/*
 * Holds the views of one dashboard grade row and colours its circular progress bar by score. The
 * constructor binds the views through ButterKnife and takes the shared ImageDownloader from the
 * application component. configurePieChartForGrade sets the colour from the grade percentage and
 * then animates the bar to that value.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.CircularProgressBar;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.grades.DashboardGrade;

import butterknife.BindView;
import butterknife.ButterKnife;

public class GradeViewHolder extends RecyclerView.ViewHolder {

	public ImageDownloader imageDownloader;

	@BindView(R.id.titleTextView)
	public TextView titleTextView;
	@BindView(R.id.dateTextView)
	public TextView dateTextView;
	@BindView(R.id.courseTextView)
	public TextView courseTextView;
	@BindView(R.id.ratingIconImageView)
	public ImageView ratingIconImageView;
	@BindView(R.id.percentageTextView)
	public TextView percentageTextView;
	@BindView(R.id.fullScoreTextView)
	public TextView fullScoreTextView;
	@BindView(R.id.medianTextView)
	public TextView medianTextView;
	@BindView(R.id.avgTextView)
	public TextView avgTextView;
	@BindView(R.id.descriptionTextView)
	public TextView descriptionTextView;
	@BindView(R.id.gradeInfoContainer)
	public LinearLayout gradeInfoContainer;
	@BindView(R.id.custom_progressBar)
	public CircularProgressBar progressbar;

	public GradeViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// The downloader comes from the application's component, so it can only be read after the
		// Application instance exists.
		imageDownloader = Application.getInstance().appComponent.imageDownloader();
	}

	public final void configurePieChartForGrade(DashboardGrade grade) {
		// intValue drops any fraction, so 50.7 counts as 50 and turns orange. From 51 the bar is
		// green, and 49 or below is red.
		if (grade.getGradePercent().intValue() == 50) {
			progressbar.applyForegroundColor(R.color.grades_result_orange);
		} else if (grade.getGradePercent().intValue() >= 50) {
			progressbar.applyForegroundColor(R.color.grades_result_green);
		} else {
			progressbar.applyForegroundColor(R.color.grades_result_red);
		}
		// The bar animates to the same truncated percentage that picked the colour.
		progressbar.setProgressWithAnimation(grade.getGradePercent().intValue());
	}

}
