/*
 * Opens the evaluations list for one period. onCreate reads six values from the launching Intent,
 * titles the toolbar with the period name, and places a new EvaluationsFragment as the master
 * fragment with those values as its arguments. After the process is restarted, setup stops early
 * and nothing is read or created.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.ArrayList;

public class EvaluationsActivity extends BaseNavigationActivity {

    @Override public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves onCreate as soon as the base class reports a restart after process death, before
        // any Intent extra is read.
        if (restartingAfterProcessDeath) return;

        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        // The launching Intent must carry each of these keys; the period in particular must be
        // present, since its name is read right below.
        GradebookContext gradebookContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_CONTEXT");
        SharedGradebook sharedGradebook = getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK");
        InitGradebookResponseObject initGradebookResponse = (InitGradebookResponseObject) getIntent().getSerializableExtra("ARG_INIT_GRADEBOOK_OBJECT");
        ArrayList<Pupil> pupils = getIntent().getParcelableArrayListExtra("ARG_PUPILS");
        Period period = getIntent().getParcelableExtra("ARG_PERIOD");
        // Courses arrive as a Serializable and are cast to a list without a type check.
        ArrayList<Course> courses = (ArrayList<Course>) getIntent().getSerializableExtra("ARG_COURSES");

        toolbar.setTitle(period.getName());

        EvaluationsFragmentBuilder builder = new EvaluationsFragmentBuilder(
            courses,
            gradebookContext,
            initGradebookResponse,
            period,
            pupils,
            sharedGradebook
        );
        Fragment fragment = new EvaluationsFragment();
        // The builder only fills a Bundle, so it is attached here by hand before the fragment is
        // shown.
        fragment.setArguments(builder.mArguments);
        setMasterFragment(fragment, false, false);

    }

    /**
     * Returns the fixed module name string that the base navigation activity uses for its info
     * bar.
     */
    @Override public String infoBarModule() { return "SkoreGradebook"; }
}
