/*
 * Shows one course's project results on a screen of its own: newIntent puts the course into the
 * intent, and onCreate reads it back to title the action bar and install ProjectGradesFragment as
 * the only fragment.
 */
package be.garvevel.mobile.modules.grades.ui.projects.grades;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Course;
import be.garvevel.mobile.modules.BaseNavigationActivity;

/**
 * One course's project results on a screen of their own (narrow layouts and project result
 * notifications).
 */
public class ProjectDetailActivity extends BaseNavigationActivity {

    public static Intent newIntent(Context context, Course course) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("course", course);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restartingAfterProcessDeath is set, no title is set and no fragment is added here.
        if (restartingAfterProcessDeath) return;

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        // The course must be a Serializable extra under "course", as newIntent stores it; without
        // it the getLabel call throws NullPointerException.
        final Course course = (Course) getIntent().getSerializableExtra("course");
        getSupportActionBar().setTitle(course.getLabel());
        setMasterFragment(ProjectGradesFragment.newInstance(course), false, false);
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
