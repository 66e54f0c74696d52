/*
 * Shows the evaluation courses of one pupil for one period, reading both from its launch intent,
 * setting the period label as the toolbar title and placing the course list as the master
 * fragment. It acts as the course list's selection listener. On layouts with a detail pane it
 * shows the course grades beside the list; otherwise it opens a separate grades activity carrying
 * the course.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.courses;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;

import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesActivity;
import be.garvevel.mobile.modules.grades.ui.evaluations.grades.EvalGradesFragment;

import java.util.ArrayList;

public class EvalCoursesActivity extends BaseNavigationActivity implements EvalCoursesFragment.Listener {
    /**
     * True when the inflated layout has a detail container; set at the end of onCreate and read on
     * every selection.
     */
    public boolean mTwoPane;

    /**
     * Opens the evaluation courses of the given pupil and period, with the extras onCreate reads.
     */
    public static void launch(Fragment fragment, int pupilId, Period period) {
        Intent intent = new Intent(fragment.getContext(), EvalCoursesActivity.class);
        intent.putExtra("period", period);
        intent.putExtra("studentID", pupilId);
        fragment.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is rebuilt after its process was killed, setup stops here, so the
        // title and master fragment are not set and mTwoPane keeps its default false.
        if (restartingAfterProcessDeath) return;
        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        Period period = (Period) getIntent().getSerializableExtra("period");
        // A missing pupil id falls back to 0.
        int pupilId = getIntent().getIntExtra("studentID", 0);
        getSupportActionBar().setTitle(period.getLabel());

        setMasterFragment(EvalCoursesFragment.newInstance(period, pupilId), false, false);
        mTwoPane = findViewById(R.id.detail) != null;
    }

    @Override public void onItemSelected(GradesCourse course) {
        if (mTwoPane) {
            EvalGradesFragment fragment = EvalGradesFragment.newInstance(new ArrayList<>(course.getGrades()));
            getSupportFragmentManager().beginTransaction().replace(R.id.detail, fragment).commit();
        } else {
            Intent intent = new Intent(this, EvalGradesActivity.class);
            intent.putExtra("course", course);
            startActivity(intent);
        }
    }

    @Override public int getLayoutId() {
        return R.layout.activity_navigation_master_detail;
    }

    @Nullable @Override public String infoBarModule() {
        return "grades";
    }
}
