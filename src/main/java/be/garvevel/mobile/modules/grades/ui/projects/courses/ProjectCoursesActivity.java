/*
 * Shows a pupil's project courses for one period as a screen of its own: launch packs the period
 * and pupil id into the intent, onCreate reads them back to title the action bar and install the
 * course list, and taps come back through onItemSelected. Whether a detail pane exists is decided
 * after the layout is set, and that decides between replacing the pane and starting
 * ProjectDetailActivity.
 */
package be.garvevel.mobile.modules.grades.ui.projects.courses;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectDetailActivity;
import be.garvevel.mobile.modules.grades.ui.projects.grades.ProjectGradesFragment;

/**
 * Hosts a pupil's project course list for one period, with the course's results in the detail
 * pane when the layout has one, as EvalCoursesActivity does for evaluations.
 */
public class ProjectCoursesActivity extends BaseNavigationActivity implements ProjectCoursesFragment.Listener {
    public boolean mTwoPane;

    /**
     * Opens the project courses of the given pupil and period.
     */
    public static void launch(Fragment fragment, int pupilId, Period period) {
        Intent intent = new Intent(fragment.getContext(), ProjectCoursesActivity.class);
        // The extra keys here must match the ones read in onCreate.
        intent.putExtra("period", period);
        intent.putExtra("studentID", pupilId);
        fragment.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restartingAfterProcessDeath is set, setup stops here and mTwoPane keeps its default
        // of false.
        if (restartingAfterProcessDeath) return;
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        Period period = (Period) getIntent().getSerializableExtra("period");
        // A missing studentID extra reads as 0.
        int pupilId = getIntent().getIntExtra("studentID", 0);
        getSupportActionBar().setTitle(period.getLabel());

        setMasterFragment(ProjectCoursesFragment.newInstance(period, pupilId), false, false);
        // The check runs on the layout from getLayoutId; only a layout that contains an
        // R.id.detail view gives two panes.
        mTwoPane = findViewById(R.id.detail) != null;
    }

    @Override public void onItemSelected(Course course) {
        if (mTwoPane) {
            getSupportFragmentManager().beginTransaction().replace(R.id.detail, ProjectGradesFragment.newInstance(course)).commit();
        } else {
            startActivity(ProjectDetailActivity.newIntent(this, course));
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_navigation_master_detail;
    }

    @Nullable @Override public String infoBarModule() {
        return "grades";
    }
}
