/*
 * Reads the project context, gradebook context, shared gradebook, init response and period from
 * the launching intent and titles the toolbar with the period's name. It then installs a
 * ProjectsFragment as the master fragment, with those objects packed by ProjectsFragmentBuilder.
 * The intent extras use ARG_ keys, while the fragment's arguments use the builder's own keys, so
 * the two sets of names are separate.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

/**
 * Hosts the list of projects of a period.
 */
public class ProjectsActivity extends BaseNavigationActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports a restart after process death, the rest of setup is skipped,
        // so no toolbar title or fragment is set here.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        // Read from the intent.
        final ProjectContext mProjectContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_PROJECT_CONTEXT");
        final GradebookContext mGradebookContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_CONTEXT");
        final SharedGradebook mSharedGradebook = getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK");
        final InitGradebookResponseObject mInitGradebookObject = (InitGradebookResponseObject) getIntent().getSerializableExtra("ARG_INIT_GRADEBOOK_OBJECT");
        final Period mPeriod = getIntent().getParcelableExtra("ARG_PERIOD");
        // Reading the period's name assumes the ARG_PERIOD extra is present; a missing period
        // makes this line throw.
        toolbar.setTitle(mPeriod.getName());

        ProjectsFragmentBuilder builder = new ProjectsFragmentBuilder(mGradebookContext, mInitGradebookObject, mPeriod, mProjectContext, mSharedGradebook);
        Fragment fragment = new ProjectsFragment();
        fragment.setArguments(builder.mArguments);
        setMasterFragment(fragment, false, false);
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
