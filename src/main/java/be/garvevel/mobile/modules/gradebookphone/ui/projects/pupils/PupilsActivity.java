/*
 * Screen for one project's pupils: it reads the gradebook project context, shared gradebook,
 * period, template and project from the intent, titles the toolbar with the project's title, and
 * hands the five values to a new PupilsFragment as its arguments. That fragment becomes the master
 * fragment and does all the loading.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.BaseNavigationActivity;

/**
 * Hosts the pupils of one project (ProjectsFragment.showProject), passing the intent extras on to
 * the fragment.
 */
public class PupilsActivity extends BaseNavigationActivity {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a restart after process death, setup stops here, so no extras
        // are read and no fragment is added.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        final ProjectContext projectContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_PROJECT_CONTEXT");
        final SharedGradebook sharedGradebook = getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK");
        final Period period = getIntent().getParcelableExtra("ARG_PERIOD");
        final Template template = getIntent().getParcelableExtra("ARG_TEMPLATE");
        // The project must be present in the extras, because its title is read on the next line.
        final Project project = getIntent().getParcelableExtra("ARG_PROJECT");
        toolbar.setTitle(project.getTitle());

        // The keys are the ones AutoFragmentArgInjector reads for PupilsFragment.
        final Bundle args = new Bundle();
        args.putParcelable("period", period);
        args.putParcelable("project", project);
        // Unlike the other four values, the project context is stored with putSerializable.
        args.putSerializable("projectContext", projectContext);
        args.putParcelable("sharedGradebook", sharedGradebook);
        args.putParcelable("template", template);
        final Fragment fragment = new PupilsFragment();
        fragment.setArguments(args);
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
