/*
 * Hosts the project grades screen for one pupil. On a normal start it reads the gradebook context
 * from the launching intent into its fields and shows a grades fragment for the intent's project.
 * Bus events later swap the fragment: a loaded project gets a new grades fragment built from the
 * same stored context, a deletion closes the activity, and a save shows a loading fragment in its
 * place.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.events.GradebookProjectLoadedEvent;
import be.garvevel.mobile.events.GradebookProjectSavedDeletedEvent;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.LoadingFragment;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ProjectGradesActivity extends BaseNavigationActivity {
    public ArrayList<Category> categories;
    public TemplateFilter currentFilter;
    public GradebookConfig gradebookConfig;
    public Period period;
    public Pupil pupil;
    public ProjectContext projectContext;
    public SharedGradebook sharedGradebook;
    public Template template;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After process death the intent extras are not read, so the fields stay null and no
        // fragment is added here.
        if (restartingAfterProcessDeath) {
            return;
        }

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        Intent intent = getIntent();
        projectContext = intent.getParcelableExtra("ARG_GRADEBOOK_PROJECT_CONTEXT");
        sharedGradebook = intent.getParcelableExtra("ARG_SHARED_GRADEBOOK");
        period = intent.getParcelableExtra("ARG_PERIOD");
        template = intent.getParcelableExtra("ARG_TEMPLATE");
        pupil = intent.getParcelableExtra("ARG_PUPIL");
        gradebookConfig = intent.getParcelableExtra("ARG_GRADEBOOK_CONFIG");
        currentFilter = intent.getParcelableExtra("ARG_CURRENT_FILTER");
        categories = intent.getParcelableArrayListExtra("ARG_CATEGORIES");
        // The project is not kept in a field; later fragments get their project from
        // GradebookProjectLoadedEvent instead.
        Project project = intent.getParcelableExtra("ARG_PROJECT");
        showFragment(project);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }
    
    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }

    @Subscribe
    public void projectLoaded(GradebookProjectLoadedEvent event) {
        showFragment(event.project);
    }

    @Subscribe
    public void projectSavedOrDeleted(GradebookProjectSavedDeletedEvent event) {
        // A deleted project leaves nothing to show, so the activity closes.
        if (event.deleted) {
            finish();
            return;
        }

        // A loading fragment stays until a GradebookProjectLoadedEvent calls showFragment with the
        // project.
        setMasterFragment(new LoadingFragment(), false, true);
    }

    /**
     * Builds a fresh fragment each time from the stored context fields plus the given project, and
     * replaces the master fragment with it.
     */
    public final void showFragment(Project project) {
        getActionBarToolbar().setTitle(project.getTitle());

        ProjectGradesFragmentBuilder builder = new ProjectGradesFragmentBuilder(categories, currentFilter, gradebookConfig, period, project, projectContext, pupil, sharedGradebook, template);
        Fragment fragment = new ProjectGradesFragment();
        fragment.setArguments(builder.mArguments);
        setMasterFragment(fragment, false, true);
    }
}
