/*
 * Loads one pupil's category grades for a project, attaches the matching presence to the project,
 * and sends the view a list built by DataHelper under the current filter. loadGrades stores the
 * context that every other method reads, so it must run before the filter, presence and update
 * calls. Network work runs on IO and is delivered on the UI thread through the scheduler
 * transformers, and addDisposable tracks the grade, presence and filter-registration
 * subscriptions.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grades;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.events.GradebookCurrentFilterChangedEvent;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectPresence;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ProjectGradesPresenter extends RxMvpBasePresenter<ProjectGradesContract$View> implements ProjectGradesContract$Presenter {
    public final GradebookRepository gradebookService;
    public ArrayList<Category> mCategories;
    public TemplateFilter mCurrentFilter;
    public GradebookConfig mGradebookConfig;
    /**
     * Null until the first grade request succeeds; updateGrades depends on that.
     */
    public List<ProjectGrade> mGrades;
    public Project mProject;
    public ProjectContext mProjectContext;
    public Pupil mPupil;
    public Template mTemplate;
    /**
     * Null until the rubrics request emits, and an empty map if it fails.
     */
    public HashMap<String, String> rubricsMap;
    public final SchedulerProvider schedulerProvider;

    @Inject
    public ProjectGradesPresenter(GradebookRepository gradebookRepository, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookRepository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Presences are requested only after the grades arrive, so showGrades runs once per load with
     * both in place; an error in either request goes to the error handler and leaves the list
     * unchanged.
     */
    public void getGrades(boolean pullToRefresh, final boolean loadPresences) {
        ((ProjectGradesContract$View) getView()).showLoading(pullToRefresh);
        addDisposable(this.gradebookService.getCategoryGradesByPupil(mProjectContext, mTemplate, mPupil).compose(this.schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<List<ProjectGrade>>() {
            @Override
            public void accept(List<ProjectGrade> list) throws Exception {
                mGrades = list;
                if (loadPresences) {
                    addDisposable(gradebookService.getPresencesByPupil(mProjectContext, mTemplate, mPupil).compose(schedulerProvider.singleTransformIoToUi()).subscribe(new Consumer<List<ProjectPresence>>() {
                        @Override
                        public void accept(List<ProjectPresence> presences) throws Exception {
                            for (ProjectPresence presence : presences) {
                                // Each presence whose project id matches is set, so if several
                                // match, the last one wins; for example, presences for projects 7,
                                // 9 and 7 with the current project 7 leave the second 7.
                                if (presence.getProjectId() == mProject.getId().intValue()) {
                                    mProject.setPresence(presence);
                                }
                            }
                            showGrades();
                        }
                    }, newErrorMessageHandler()));
                } else {
                    // Used by updateGrades, which refreshes grades but leaves the project's
                    // presence as it was.
                    showGrades();
                }
            }
        }, newErrorMessageHandler()));
    }

    @Override
    public HashMap<String, String> getRubricsMap() {
        return rubricsMap;
    }

    @Override
    public void loadFilterPicker() {
        ArrayList<TemplateFilter> filters = new ArrayList<>();
        // The empty filter for this template is always offered first and is used as the current
        // filter when none has been chosen; for example, two configured filters give three
        // choices.
        TemplateFilter emptyFilter = TemplateFilter.createEmptyTemplateFilter(mTemplate.getId());
        if (mCurrentFilter == null) {
            mCurrentFilter = emptyFilter;
        }
        filters.add(emptyFilter);
        filters.addAll(mGradebookConfig.getTemplateFilter());
        if (isViewAttached()) {
            ((ProjectGradesContract$View) getView()).showFilterPicker(filters, mCurrentFilter);
        }
    }

    @Override
    public void loadGrades(boolean pullToRefresh, ProjectContext projectContext, Template template, Pupil pupil, Project project, ArrayList<Category> arrayList, TemplateFilter templateFilter, GradebookConfig gradebookConfig) {
        mProjectContext = projectContext;
        mTemplate = template;
        mPupil = pupil;
        mProject = project;
        mCategories = arrayList;
        mCurrentFilter = templateFilter;
        mGradebookConfig = gradebookConfig;
        // Without rubrics the presenter falls back to an empty map.
        gradebookService.getRubricsMap(template.getId()).compose(schedulerProvider.singleTransformIoToUi()).subscribe(
                map -> rubricsMap = map,
                throwable -> rubricsMap = new HashMap<>());
        // true so that a full load also refreshes the project's presence.
        getGrades(pullToRefresh, true);
    }

    @Override
    public void loadPresences(Project project) {
        if (isViewAttached()) {
            ((ProjectGradesContract$View) getView()).showPresences(mPupil, project);
        }
    }

    @Override
    public void selectFilter(TemplateFilter templateFilter) {
        mCurrentFilter = templateFilter;
        // Posted before the server call, so listeners learn of the new filter whether or not the
        // registration succeeds.
        Application.getInstance().appComponent.bus().post(new GradebookCurrentFilterChangedEvent(mCurrentFilter));
        // The registration result is ignored and failures are only printed; the list is redrawn at
        // once from the cached grades, without a new fetch.
        addDisposable(gradebookService.registerUsedFilter(mProjectContext, mCurrentFilter).compose(schedulerProvider.completableTransformIoToUi()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
            }
        }, Throwable::printStackTrace));
        showGrades();
    }

    /**
     * Does nothing while the view is detached; otherwise the list is rebuilt from the stored
     * categories and grades under the current filter.
     */
    public final void showGrades() {
        if (isViewAttached()) {
            ((ProjectGradesContract$View) getView()).setData(DataHelper.convertCategoriesAndGrades(mPupil, mProject, mCategories, mGrades, mCurrentFilter));
            ((ProjectGradesContract$View) getView()).showContent();
        }
    }

    @Override
    public void updateGrades(List<ProjectGrade> list) {
        // Keyed by grade id; if saved grades repeat an id, the later one wins.
        HashMap gradesById = new HashMap();
        for (ProjectGrade grade : list) {
            gradesById.put(grade.getId(), grade);
        }
        boolean updated = false;
        // mGrades is null until the first load succeeds, so an event that arrives before then
        // is ignored; the pending or next load fetches the saved grades.
        if (mGrades == null) {
            return;
        }
        // Matching grades are updated in place; if none matches, for example a newly saved grade
        // not yet in the list, the grades are fetched again as a pull-to-refresh load without
        // presences.
        for (ProjectGrade grade : mGrades) {
            if (gradesById.containsKey(grade.getId())) {
                grade.update((ProjectGrade) gradesById.get(grade.getId()));
                updated = true;
            }
        }
        if (updated) {
            showGrades();
        } else {
            getGrades(true, false);
        }
    }
}
