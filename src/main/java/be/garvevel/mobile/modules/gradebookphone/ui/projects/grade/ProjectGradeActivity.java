/*
 * Hosts the grading screen for one project grade and lets the user step through a list of grades.
 * onCreate reads its inputs from the launching intent into public fields. It then builds a
 * ProjectGradeNavigationHelper holding the grade list and the current selection, and shows a
 * ProjectGradeFragment for the selected grade. The fragment calls back through getSelectedGrades,
 * selectNext and selectPrevious. Each move changes the helper's selection and builds a new
 * fragment. Saved-grade events update the helper's grades in place.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.events.GradebookProjectGradesSavedEvent;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.gradebook.helpers.ProjectGradeNavigationHelper;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectGradeActivity extends BaseNavigationActivity implements ProjectGradeFragment.Listener {
    /**
     * Filled from the intent in onCreate and read by showFragment each time a fragment is built;
     * they stay null when onCreate returns early.
     */
    public HashMap<String, String> rubricsMap;
    public ArrayList<Category> categories;
    public SharedGradebook sharedGradebook;
    public ProjectContext projectContext;
    public Project project;
    public GradebookConfig gradebookConfig;
    public ProjectGradeNavigationHelper mProjectGradeNavigationHelper;
    public TemplateFilter currentFilter;
    public Template template;
    public Pupil pupil;
    public Period period;

    @Override
    public String infoBarModule() {
        return "SkoreGradebook";
    }

    @Override
    public List<ProjectGrade> getSelectedGrades() {
        // The fragment's save and delete act on whatever list the helper returns here.
        return mProjectGradeNavigationHelper.getSelectedGrades();
    }

    @Subscribe
    public void gradesSaved(GradebookProjectGradesSavedEvent event) {
        // Copy the saved values into the matching grades held by the navigation helper
        HashMap<Object, ProjectGrade> savedById = new HashMap<>();
        // Indexes saved grades by id; if the event holds two grades with the same id, the later
        // one wins.
        for (ProjectGrade grade : event.grades) {
            savedById.put(grade.getId(), grade);
        }
        // Only grades already held by the helper are updated, and saved grades with no match are
        // ignored. For example, event ids 5 and 7 against helper ids 3 and 5 update grade 5 only.
        for (ProjectGrade grade : mProjectGradeNavigationHelper.projectGrades) {
            if (savedById.containsKey(grade.getId())) {
                grade.update(savedById.get(grade.getId()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When restartingAfterProcessDeath is true, the extras are not read and no fragment is
        // shown, so every field below stays null.
        if (restartingAfterProcessDeath) {
            return;
        }

        Toolbar toolbar = getActionBarToolbar();
        setSupportActionBar(toolbar);
        setDefaultUpNavigation(false);

        projectContext = getIntent().getParcelableExtra("ARG_GRADEBOOK_PROJECT_CONTEXT");
        sharedGradebook = getIntent().getParcelableExtra("ARG_SHARED_GRADEBOOK");
        period = getIntent().getParcelableExtra("ARG_PERIOD");
        template = getIntent().getParcelableExtra("ARG_TEMPLATE");
        pupil = getIntent().getParcelableExtra("ARG_PUPIL");
        gradebookConfig = getIntent().getParcelableExtra("ARG_GRADEBOOK_CONFIG");
        currentFilter = getIntent().getParcelableExtra("ARG_CURRENT_FILTER");
        categories = getIntent().getParcelableArrayListExtra("ARG_CATEGORIES");
        project = getIntent().getParcelableExtra("ARG_PROJECT");

        // The rubric map arrives as a Serializable extra, so it is cast back to a HashMap.
        rubricsMap = (HashMap<String, String>) getIntent().getSerializableExtra("ARG_RUBRICS_MAP");

        ProjectGrade projectGrade = getIntent().getParcelableExtra("ARG_PROJECT_GRADE");
        ArrayList<ProjectGrade> arrayList = getIntent().getParcelableArrayListExtra("ARG_PROJECT_GRADE_LIST");
        // The helper starts from the launched grade and the full list; selectNext, selectPrevious
        // and showFragment read the selection it holds.
        mProjectGradeNavigationHelper = new ProjectGradeNavigationHelper(projectGrade, arrayList, null);
        // The project extra must be present, because its title is read at once.
        toolbar.setTitle(project.getTitle());
        showFragment();
    }

    @Override
    public void selectNext() {
        // Moves the selection to the helper's next grade and builds a fragment for it; the
        // fragment saves before calling this, and selectPrevious does the same towards the
        // previous grade.
        mProjectGradeNavigationHelper.setSelectedGrade(mProjectGradeNavigationHelper.mNextSelectedGrade);
        showFragment();
    }

    @Override
    public void selectPrevious() {
        mProjectGradeNavigationHelper.setSelectedGrade(mProjectGradeNavigationHelper.mPreviousSelectedGrade);
        showFragment();
    }

    public final void showFragment() {
        ProjectGrade selectedGrade = mProjectGradeNavigationHelper.mSelectedGrade;
        // The id is narrowed to int and then widened to long, and the loop compares int values the
        // same way.
        long courseInstanceId = selectedGrade.getCategory().getCourseInstanceId().intValue();
        // The course name is the text of the course category with the same course instance
        String courseName = null;
        // Takes the first grade whose category is a course with the same course instance id; with
        // no match courseName stays null. Example: a selected category in instance 12 and a course
        // category in instance 12 titled History give History.
        for (ProjectGrade it : mProjectGradeNavigationHelper.projectGrades) {
            if (it.getCategory().isCourse() && it.getCategory().getCourseInstanceId().intValue() == courseInstanceId) {
                courseName = it.getCategory().getText().toString();
                break;
            }
        }

        ProjectGradeFragmentBuilder builder = new ProjectGradeFragmentBuilder(
                categories,
                courseName,
                currentFilter,
                gradebookConfig,
                period,
                project,
                projectContext,
                selectedGrade,
                pupil,
                rubricsMap,
                sharedGradebook,
                template
        );
        Fragment fragment = new ProjectGradeFragment();
        fragment.setArguments(builder.mArguments);
        // A new fragment replaces the master fragment on every change of selection.
        setMasterFragment(fragment, false, false);
    }
}
