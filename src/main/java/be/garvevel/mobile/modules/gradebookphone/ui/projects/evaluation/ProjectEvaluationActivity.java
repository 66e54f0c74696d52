/*
 * Opens the project evaluation editor as a full screen. newIntent packs the project context,
 * shared gradebook, period, template, config and optional project as extras. onCreate copies them
 * under the editor's argument names into a new ProjectEvaluationFragment, which it sets as the
 * master fragment. The editor finishes this activity itself after a save or delete, since it has
 * no dialog parent here.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.BaseNavigationActivity;

/**
 * Hosts the editor of one project evaluation; a null project makes a new one.
 */
public class ProjectEvaluationActivity extends BaseNavigationActivity {

    /**
     * project may be null, which makes the editor create a new evaluation; among the other objects
     * only config and shared gradebook are optional editor arguments.
     */
    public static Intent newIntent(Context context, ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, GradebookConfig config, Project project) {
        final Intent intent = new Intent(context, ProjectEvaluationActivity.class);
        // The cast picks the Serializable overload of putExtra, matching getSerializableExtra in
        // onCreate.
        intent.putExtra("ARG_GRADEBOOK_PROJECT_CONTEXT", (java.io.Serializable) projectContext);
        intent.putExtra("ARG_SHARED_GRADEBOOK", sharedGradebook);
        intent.putExtra("ARG_PERIOD", period);
        intent.putExtra("ARG_TEMPLATE", template);
        intent.putExtra("ARG_GRADEBOOK_CONFIG", config);
        intent.putExtra("ARG_PROJECT", project);
        return intent;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base activity reports a restart after process death, nothing below runs.
        if (restartingAfterProcessDeath) return;

        final Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        final Project project = getIntent().getParcelableExtra("ARG_PROJECT");
        // The title is set on every creation, recreations included, before the early return below.
        toolbar.setTitle(project == null ? getString(R.string.GRADEBOOK_NEW_EVALUATION) : project.getTitle());
        // On recreation the fragment manager restores the editor with its arguments, so adding a
        // new one would stack a second copy.
        if (savedInstanceState != null) return;

        // The keys are the ones AutoFragmentArgInjector reads for ProjectEvaluationFragment.
        final Bundle args = new Bundle();
        args.putParcelable("period", getIntent().getParcelableExtra("ARG_PERIOD"));
        args.putParcelable("project", project);
        args.putSerializable("projectContext", getIntent().getSerializableExtra("ARG_GRADEBOOK_PROJECT_CONTEXT"));
        args.putParcelable("gradebookConfig", (Parcelable) getIntent().getParcelableExtra("ARG_GRADEBOOK_CONFIG"));
        args.putParcelable("sharedGradebook", getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK"));
        args.putParcelable("template", getIntent().getParcelableExtra("ARG_TEMPLATE"));
        final Fragment fragment = new ProjectEvaluationFragment();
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
