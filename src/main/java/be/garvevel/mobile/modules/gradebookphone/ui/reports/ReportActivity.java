/*
 * Hosts one report in one of two modes, chosen by whether the intent carries ARG_COURSE_REPORT.
 * Without it, the remaining extras are copied into a ReportFragment's arguments; with it, the
 * result at ARG_CELL_INDEX of that course report is shown in a ReportResultFragment. In result
 * mode the activity is that fragment's listener, moving mCellIndex through the course's report
 * cells and building a new fragment on each move.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.modules.BaseNavigationActivity;

import java.util.ArrayList;

/**
 * One report of a period on the phone. Opened from the periods list it shows the report's results
 * per course (ReportFragment); opened with a result (newResultIntent) it edits that pupil's
 * comment (ReportResultFragment), where previous and next walk through the course's pupils.
 */
public class ReportActivity extends BaseNavigationActivity implements ReportResultFragment.Listener {

    /**
     * mCourseReport and mCellIndex are set only in result mode; mReport is set in both modes.
     */
    public CourseReport mCourseReport;
    public int mCellIndex;
    public Report mReport;

    /**
     * Builds the result-mode intent, storing the cell as its index in the course report's cells;
     * for example, the third of five cells gives index 2.
     */
    public static Intent newResultIntent(Context context, Report report, CourseReport courseReport, ReportCell reportCell) {
        final Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("ARG_REPORT", report);
        intent.putExtra("ARG_COURSE_REPORT", courseReport);
        intent.putExtra("ARG_CELL_INDEX", courseReport.getReportCells().indexOf(reportCell));
        return intent;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a restart after process death, nothing below runs and no
        // fragment is added.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        mReport = (Report) getIntent().getSerializableExtra("ARG_REPORT");
        toolbar.setTitle(mReport.getName());

        // The presence of the course report alone selects result mode; the cell index defaults to
        // 0 when it is absent.
        if (getIntent().hasExtra("ARG_COURSE_REPORT")) {
            mCourseReport = (CourseReport) getIntent().getSerializableExtra("ARG_COURSE_REPORT");
            mCellIndex = getIntent().getIntExtra("ARG_CELL_INDEX", 0);
            showResult();
            return;
        }

        // The keys are the ones AutoFragmentArgInjector reads for ReportFragment.
        final Bundle args = new Bundle();
        args.putSerializable("initGradebookObject", getIntent().getSerializableExtra("ARG_INIT_GRADEBOOK_OBJECT"));
        // The pupils extra is read as a Serializable and copied into a new ArrayList for
        // putParcelableArrayList.
        args.putParcelableArrayList("pupils", new ArrayList<>((ArrayList) getIntent().getSerializableExtra("ARG_PUPILS")));
        args.putParcelable("gradebookContext", getIntent().getParcelableExtra("ARG_GRADEBOOK_CONTEXT"));
        args.putSerializable("report", mReport);
        args.putSerializable("courses", getIntent().getSerializableExtra("ARG_COURSES"));
        args.putSerializable("gradebooks", getIntent().getSerializableExtra("ARG_GRADEBOOKS"));
        args.putParcelable("sharedGradebook", getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK"));
        final Fragment fragment = new ReportFragment();
        fragment.setArguments(args);
        setMasterFragment(fragment, false, false);
    }

    /** Shows the result at mCellIndex in a fresh ReportResultFragment. */
    public void showResult() {
        // mCellIndex must lie within the course report's cells, or get throws.
        final ReportCell cell = mCourseReport.getReportCells().get(mCellIndex);
        final String className = mCourseReport.getClazzNames().get(cell.getClassID());
        final ReportViewInfo info = new ReportViewInfo(mReport, cell, className, mCourseReport.getCourseName(), mCourseReport.isAllowComment());
        final Fragment fragment = new ReportResultFragment();
        // Each call creates a fresh fragment whose arguments carry the view info for the current
        // index.
        fragment.setArguments(new ReportResultFragmentBuilder(info).mArguments);
        setMasterFragment(fragment, false, false);
    }

    /** The last pupil's next, or the first pupil's previous, closes the screen. */
    @Override
    public void selectNextPupil() {
        // Example: with three cells, next at index 2 finds 2 + 1 >= 3 and finishes; at index 1 it
        // moves to 2.
        if (mCellIndex + 1 >= mCourseReport.getReportCells().size()) {
            finish();
            return;
        }
        mCellIndex++;
        showResult();
    }

    @Override
    public void selectPreviousPupil() {
        // Mirror of selectNextPupil: index 0 finishes, otherwise the index drops by one and the
        // result is shown again.
        if (mCellIndex <= 0) {
            finish();
            return;
        }
        mCellIndex--;
        showResult();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }
}
