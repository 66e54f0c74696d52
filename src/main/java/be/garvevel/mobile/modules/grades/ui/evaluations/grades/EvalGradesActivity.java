/*
 * Shows the grades of one course: it reads the serialized course from the launching intent, puts
 * its label in the action bar and hosts a fragment listing a copy of its grades in the master
 * container.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import android.os.Bundle;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.modules.BaseNavigationActivity;

import java.util.ArrayList;

public class EvalGradesActivity extends BaseNavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When restartingAfterProcessDeath is set, the method returns before touching the toolbar
        // or the "course" extra, so no fragment is added here.
        if (restartingAfterProcessDeath) return;

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        final GradesCourse course = (GradesCourse) getIntent().getSerializableExtra("course");

        getSupportActionBar().setTitle(course.getLabel());

        // The grades are copied into a new ArrayList because newInstance takes an ArrayList for
        // putParcelableArrayList.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.master, EvalGradesFragment.newInstance(new ArrayList<>(course.getGrades())))
                .commit();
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
