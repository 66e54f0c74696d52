/*
 * Presenter behind PupilsFragment: init stores the screen's five values, and every later call
 * reads them. loadPupils requests the pupils with their presences for the project's formatted
 * date, loadGrades chains two requests, settings then categories, before opening the grades
 * screen, and loadProject opens the project screen directly. Each subscription goes through
 * addDisposable, and results reach the view only while it is attached.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads a project's pupils with their presence on the project date, and gathers what the grades
 * screen needs (settings, used filter, criteria) before opening it.
 */
public class PupilsPresenter extends RxMvpBasePresenter<PupilsContract$View> implements PupilsContract$Presenter {

    /**
     * Source of the pupil tree, the gradebook settings and the category list.
     */
    public final GradebookRepository gradebookService;
    public final SchedulerProvider schedulerProvider;

    /**
     * Null until init; loadPupils dereferences mProject, so init must come first.
     */
    public ProjectContext mProjectContext;
    public SharedGradebook mSharedGradebook;
    public Period mPeriod;
    public Template mTemplate;
    public Project mProject;

    @Inject
    public PupilsPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void init(ProjectContext projectContext, SharedGradebook sharedGradebook, Period period, Template template, Project project) {
        mProjectContext = projectContext;
        mSharedGradebook = sharedGradebook;
        mPeriod = period;
        mTemplate = template;
        mProject = project;
    }

    @Override
    public void loadPupils(boolean pullToRefresh) {
        if (isViewAttached()) {
            // pullToRefresh only chooses which loading state the view shows; the request below is
            // the same either way.
            getView().showLoading(pullToRefresh);
        }
        // The project's formatted date selects which day's presences come back with each pupil.
        addDisposable(gradebookService.getPupilTreeWithPresences(mProjectContext, mProject.getFormattedDate())
                .compose(schedulerProvider.<List<Pupil>>singleTransformIoToUi())
                .subscribe(pupils -> {
                    if (isViewAttached()) {
                        getView().setData(pupils);
                        getView().showContent();
                    }
                }, newErrorMessageHandler()));
    }

    @Override
    public void loadGrades(final Pupil pupil) {
        if (isViewAttached()) {
            // The dialog covers both requests; the success handler of the second one closes it.
            getView().showPatienceProgressDialog();
        }
        addDisposable(gradebookService.getGradebookConfig(mProjectContext, mTemplate)
                .compose(schedulerProvider.<GradebookConfig>singleTransformIoToUi())
                .subscribe(config -> {
                    // The filter the teacher used last, when it is still one of the template's.
                    TemplateFilter currentFilter = null;
                    // Example: a used filter of 7 with filters of ids 3 and 7 picks the second; a
                    // value of 0, or an id no filter has, leaves currentFilter null.
                    if (config.getUsedFilter() > 0) {
                        for (TemplateFilter filter : config.getTemplateFilter()) {
                            if (filter.getId().equals(config.getUsedFilter())) {
                                currentFilter = filter;
                                break;
                            }
                        }
                    }
                    // A final copy is needed because currentFilter is reassigned in the loop, and
                    // a lambda may only capture effectively final locals.
                    final TemplateFilter usedFilter = currentFilter;
                    // Categories are requested only after the settings succeed, so a settings
                    // error never starts this request.
                    addDisposable(gradebookService.getCategoriesList(mProjectContext, mTemplate)
                            .compose(schedulerProvider.<List<Category>>singleTransformIoToUi())
                            .subscribe(categories -> {
                                if (isViewAttached()) {
                                    getView().dismissProgressDialog();
                                    // The categories are copied into a new ArrayList because
                                    // showGrades takes that type.
                                    getView().showGrades(mProjectContext, mSharedGradebook, mPeriod, mTemplate, pupil, config, usedFilter, new ArrayList<>(categories), mProject);
                                }
                            }, newErrorMessageHandler()));
                }, newErrorMessageHandler()));
    }

    @Override
    public void loadProject(Project project) {
        if (isViewAttached()) {
            getView().showProject(mProjectContext, mSharedGradebook, mPeriod, mTemplate, project);
        }
    }
}
