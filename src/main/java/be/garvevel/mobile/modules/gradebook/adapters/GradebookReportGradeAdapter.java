/*
 * Feeds a sticky-header grid with a report's grade cells, grouped by source class, with an
 * averages row as each group's header. The constructor walks the cells once. It starts a new
 * header whenever the source class changes, counts the cells under each header, and ends by
 * putting an overall average row in header 0. getCountForHeader, getNumHeaders and getHeaderView
 * only read the maps built there, so the cell list must already be ordered by class. getView
 * colors each grade and picks the cell background from the cell's error flag and the report's open
 * state.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.ReportCell;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradebookReportGradeAdapter extends ArrayAdapter<ReportCell> implements StickyGridHeadersBaseAdapter {
	public LayoutInflater inflater;
	public CourseReport report;
	/**
	 * Ends as the number of header indices that have a count; header indices run from 0 upward
	 * with no gaps.
	 */
	public Integer numHeaders = 0;
	/**
	 * Cells per header index. An entry with count 0 can exist for header 0, which then holds only
	 * the overall average.
	 */
	public Map<Integer, Integer> countForHead = new HashMap<>();
	public Map<Integer, View> headers = new HashMap<>();


	public GradebookReportGradeAdapter(Context context, int textViewResourceId, CourseReport report) {
		super(context, textViewResourceId, report.getReportCells());
		this.report = report;
		int count = report.getReportCells().size();
		inflater = LayoutInflater.from(getContext());
		List<Long> classes = new ArrayList<>();
		for (Pupil pupil : report.getPupils()) {
			if (!classes.contains(pupil.getSourceClass())) {
				classes.add(pupil.getSourceClass());
			}
		}
		List<Float> marks = new ArrayList<>();
		Long currentCourseId = -1L;
		// With pupils from more than one class, header 0 is kept for the overall average with no
		// cells, and the first class starts at header 1.
		if (report.getReportCells().size() > 0 && classes.size() > 1) {
			headers.put(0, getAveragesRow(0F));
			countForHead.put(0, 0);
			++numHeaders;
		}
		for(ReportCell cell : report.getReportCells()) {
			if (cell != null) {
				long cellCourseID = cell.getSourceClassID();
				// Cells of one class must be consecutive. For example, with pupils in classes 5
				// and 7, three cells of class 5 and then two of class 7 give counts {0: 0, 1: 3,
				// 2: 2} and three headers.
				if (cellCourseID != currentCourseId) {
					// currentCourseId is -1 only before the first cell, so the first class stays
					// at the current index (0, or 1 when several classes are present).
					if (currentCourseId >= 0) {
						++numHeaders;
					}
					headers.put(numHeaders, getAveragesRow(report.getAverages()
							.get(cellCourseID)));
					currentCourseId = cellCourseID;
					marks.add(cell.getGrade());
				} else {
					// Every cell of each class, the first included, counts toward the overall
					// average.
					marks.add(cell.getGrade());
				}
				Integer countHead = countForHead.get(numHeaders);
				if (countHead == null) {
					countHead = 0;
				}
				countForHead.put(numHeaders, countHead + 1);
			}
		}
		Float avg = 0F;
		if (!marks.isEmpty()) {
			int graded = 0;
			for (Float mark : marks) {
				if (mark != null) {
					avg += mark;
					++graded;
				}
			}
			// Null grades add nothing and are left out of the divisor. For example, marks 8,
			// null and 6 average to 14/2, that is 7.
			if (graded > 0) {
				avg /= graded;
			}
		}
		// This replaces header 0 in every case. With a single class, that class's own average row
		// is overwritten by the overall average of its cells.
		headers.put(0, getAveragesRow(avg));
		numHeaders = countForHead.keySet().size();
	}

	public final View getAveragesRow(Float avg) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View toRet =
				inflater.inflate(R.layout.listitem_gradebook_report_averages, null, false);
		// With a null average, the text keeps whatever the layout defines.
		if (avg != null) {
			((TextView) toRet.findViewById(R.id.gradebook_average)).setText(StringUtils
					.formatFloatOneDecimal(avg));
		}
		// The rating column shows only for rating reports, matching the same rule in getView's
		// cells.
		toRet.findViewById(R.id.gradebook_rating).setVisibility(
				report.isRating() ? View.VISIBLE : View.GONE);
		return toRet;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View recycle, ViewGroup parent) {
		ReportCell item = getItem(position);
		ViewHolder holder;
		if (recycle == null) {
			recycle = inflater.inflate(R.layout.listitem_gradebook_report_grade, null, false);
			holder = new ViewHolder();
			holder.grade = (TextView) recycle.findViewById(R.id.gradebook_grade);

			holder.rating = recycle.findViewById(R.id.gradebook_rating);
			holder.rating.setVisibility(report.isRating() ? View.VISIBLE : View.GONE);
			holder.symbol = (TextView) recycle.findViewById(R.id.gradebook_rating_symbol);
			holder.info = (TextView) recycle.findViewById(R.id.gradebook_info);
			// holder.error records which background the view has, so that a recycled view is given
			// a new background only when the error state differs.
			holder.error = item.isError();
			if (!item.isError()) {
				if (report.isOpen()) {
					recycle.setBackgroundResource(R.drawable.grade_cell_white);
				} else {
					recycle.setBackgroundResource(R.drawable.grade_cell_white_inactive);
				}
			} else {
				recycle.setBackgroundResource(R.drawable.grade_cell_white_error);
			}
			recycle.setTag(holder);
		} else {
			holder = (ViewHolder) recycle.getTag();
			if (item.isError() != holder.error) {
				holder.error = item.isError();
				if (!item.isError()) {
					if (report.isOpen()) {
						recycle.setBackgroundResource(R.drawable.grade_cell_white);
					} else {
						recycle.setBackgroundResource(R.drawable.grade_cell_white_inactive);
					}
				} else {
					recycle.setBackgroundResource(R.drawable.grade_cell_white_error);
				}
			}
			// The grade text is cleared because a cell without a grade sets no text below and
			// would otherwise show the previous cell's value.
			holder.grade.setText("");
		}

		if (item != null && item.getGrade() != null) {
			// Grades are on a 0–100 scale: 45 gives 0.45 and is shown red, while 72 gives 0.72 and
			// is shown black.
			if((item.getGrade() / 100) < .5) {
				holder.grade.setTextColor(Color.RED);
			}
			else {
				holder.grade.setTextColor(Color.BLACK);
			}
			holder.grade.setText(StringUtils.formatFloatOneDecimal(item.getGrade()));
		}

		if(report.isRating()) {
			holder.symbol.setText(item.getRating());
		}

		holder.info.setText(item.getInfo());

		return recycle;

	}

	@Override
	public int getCountForHeader(int header) {
		// Returns the count the constructor recorded for this header index.
		return countForHead.get(header);
	}

	@Override
	public int getNumHeaders() {
		return numHeaders;
	}

	@Override
	public View getHeaderView(int position, View recycled, ViewGroup parent) {
		// Header views are built once in the constructor, so the recycled view is ignored and the
		// same view is returned each time.
		return headers.get(position);
	}

	/**
	 * Cached child views of a grade cell, stored as the view's tag.
	 */
	public static class ViewHolder {
		public TextView grade;
		public View rating;
		public TextView symbol;
		public TextView info;
		public boolean error;
	}
}
