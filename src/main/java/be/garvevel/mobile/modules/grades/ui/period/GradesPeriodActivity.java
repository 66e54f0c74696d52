/*
 * Opens one grading period: it reads the serialized period from the launching intent, puts its
 * label in the toolbar and picks the master fragment. Evaluation periods get an evaluations
 * fragment and other periods a projects fragment. On wide layouts the full fragment receives the
 * period in its arguments; otherwise a course-list fragment is created through newInstance with
 * index 0.
 */
package be.garvevel.mobile.modules.grades.ui.period;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.grades.ui.evaluations.GradesEvaluationsFragment;
import be.garvevel.mobile.modules.grades.ui.evaluations.courses.EvalCoursesFragment;
import be.garvevel.mobile.modules.grades.ui.projects.GradesProjectsFragment;
import be.garvevel.mobile.modules.grades.ui.projects.courses.ProjectCoursesFragment;

public class GradesPeriodActivity extends BaseNavigationActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When restartingAfterProcessDeath is set, reading the "period" extra and choosing a
        // fragment are skipped.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();

        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        // The "period" key must match the extra that launches this activity, as in
        // GradesPeriodsReportsFragment.showPeriod.
        final Period period = (Period) getIntent().getSerializableExtra("period");

        toolbar.setTitle(period.getLabel());

        Fragment fragment;

        // Example: an evaluation period where isWide() is false gets
        // EvalCoursesFragment.newInstance(period, 0); with isWide() true it gets a
        // GradesEvaluationsFragment whose arguments hold the period under "period".
        if (period.isEvaluationPeriod()) {
            if (Application.getInstance().isWide()) {
                fragment = new GradesEvaluationsFragment();

                final Bundle args = new Bundle();
                args.putSerializable("period", period);
                fragment.setArguments(args);
            } else {
                fragment = EvalCoursesFragment.newInstance(period, 0);
            }
        } else {
            // The non-evaluation branch mirrors the one above, using GradesProjectsFragment on
            // wide layouts and ProjectCoursesFragment otherwise.
            if (Application.getInstance().isWide()) {
                fragment = new GradesProjectsFragment();
                final Bundle args = new Bundle();
                args.putSerializable("period", period);
                fragment.setArguments(args);
            } else {
                fragment = ProjectCoursesFragment.newInstance(period, 0);
            }
        }

        setMasterFragment(fragment, false, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Nullable
    @Override
    public String infoBarModule() {
        return "grades";
    }
}
