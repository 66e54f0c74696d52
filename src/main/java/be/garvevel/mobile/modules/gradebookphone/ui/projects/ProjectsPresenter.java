/*
 * Holds the projects screen's state and does its data work. It loads templates with their projects
 * from the gradebook repository, flattens them into one list for the view, and fetches a
 * template's config before the new-evaluation editor opens. init must run first, because every
 * other method reads the project context, shared gradebook or period that it stores. Requests run
 * through the scheduler provider's I/O-to-UI transform, and each subscription is kept with
 * addDisposable. After a reload that follows a save, a bus event lets the view open the saved
 * project.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.events.GradebookProjectLoadedEvent;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import com.squareup.otto.Bus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProjectsPresenter extends RxMvpBasePresenter<ProjectsContract$View> implements ProjectsContract$Presenter {

    /**
     * Reused across loads: it is cleared and refilled on each result, and this same list is passed
     * to the view's setData.
     */
    public final List<Project> mProjects = new ArrayList<>();
    public ProjectContext mProjectContext;

    public Period mPeriod;
    //repositories
    public GradebookRepository gradebookService;
    public SchedulerProvider schedulerProvider;
    public SharedGradebook mSharedGradebook;

    /**
     * Null until the first load succeeds; addNewEvaluation does nothing while it is null or empty.
     */
    public List<Template> mTemplates;
    public Bus bus;

    @Inject
    public ProjectsPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider, Bus bus) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
        this.bus = bus;
    }

    @Override
    public void init(ProjectContext mProjectContext, GradebookContext gradeBookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponseObject, Period mPeriod) {
        this.mProjectContext = mProjectContext;
        this.mSharedGradebook = sharedGradebook;
        this.mPeriod = mPeriod;
    }

    @Override
    public boolean isPeriodOpen() {
        // Throws if called before init has set the period.
        return this.mPeriod.isOpen();
    }

    @Override
    public void loadPeriod() {
        this.getView().showPeriod(mPeriod);
    }

    @Override
    public void loadProject(Project project) {
        // Relies on loadProjects having linked the project to its template.
        getView().showProject(mProjectContext, mSharedGradebook, mPeriod, project.getTemplate(), project);
    }

    @Override
    public void loadProjects() {
        loadProjects(false, false, null, false);
    }

    @Override
    public void loadProjects(boolean updateListAfterLoad, boolean deleted, Long projectId, boolean newProject) {
        // Shows the loading state without pull-to-refresh before the request starts.
        getView().showLoading(false);
        Disposable disposable =
                gradebookService.getTemplateAndProjectList(this.mProjectContext)
                        .compose(schedulerProvider.<List<Template>>singleTransformIoToUi())
                        .subscribe(new Consumer<List<Template>>() {
                            @Override
                            public void accept(List<Template> data) throws Exception {
                                // Each template's projects are appended in template order, and
                                // each project is linked back to its template so loadProject can
                                // read it later. For example, template A with projects 1 and 2
                                // plus template B with project 3 gives the list 1, 2, 3, each
                                // pointing to its own template.
                                mTemplates = data;
                                mProjects.clear();
                                // A null result leaves the list empty, which leads to showEmpty.
                                if (mTemplates != null) {
                                    for (final Template template : mTemplates) {
                                        final List<Project> projects = template.getProjects();
                                        for (final Project project : projects) {
                                            // link each project to its template
                                            project.setTemplate(template);
                                        }
                                        mProjects.addAll(projects);
                                    }
                                }
                                // The view may have gone by the time the result arrives; the
                                // stored lists are updated either way.
                                if (isViewAttached()) {
                                    if (mProjects.isEmpty()) {
                                        getView().showEmpty();
                                    } else {
                                        getView().setData(mProjects);
                                        getView().showContent();
                                    }
                                }
                                //after a project saved/deleted - publish an event to load project details when done
                                if (updateListAfterLoad && !deleted && projectId != null) {
                                    // Only after a save, not a deletion, and only with a known id:
                                    // an event is posted for every project with that id, and
                                    // nothing is posted if none match. Posting happens even when
                                    // the view is detached.
                                    for (final Project project : mProjects) {
                                        // Ids are compared as long values, because == on two boxed
                                        // Long objects would compare references.
                                        if (project.getId().longValue() == projectId.longValue()) {
                                            bus.post(new GradebookProjectLoadedEvent(project, newProject));
                                        }
                                    }
                                }
                            }
                        }, newErrorMessageHandler());
        addDisposable(disposable);
    }

    @Override
    public void addNewEvaluation() {
        // With templates not yet loaded, or with none at all, nothing happens. One template
        // creates the evaluation straight away; three templates show the picker.
        if (mTemplates != null && !mTemplates.isEmpty()) {
            if (mTemplates.size() == 1) {
                // there is only one template, create the new project directly
                addNewEvaluation(mTemplates.get(0));
            } else {
                // there are multiple templates, let the user pick the template
                getView().showTemplatePicker(mTemplates);
            }
        }
    }

    @Override
    public void addNewEvaluation(Template template) {
        // The config is fetched for each chosen template. The editor opens only if the view is
        // still attached when the config arrives, and failures go to the error handler.
        Disposable disposable = gradebookService.getGradebookConfig(mProjectContext, template)
                .compose(schedulerProvider.<GradebookConfig>singleTransformIoToUi())
                .subscribe(new Consumer<GradebookConfig>() {
                    @Override
                    public void accept(GradebookConfig config) throws Exception {
                        if (isViewAttached()) {
                            getView().showNewEvaluationEditor(mProjectContext, mSharedGradebook, mPeriod, template, config);
                        }
                    }
                }, newErrorMessageHandler());
        addDisposable(disposable);

    }
}
