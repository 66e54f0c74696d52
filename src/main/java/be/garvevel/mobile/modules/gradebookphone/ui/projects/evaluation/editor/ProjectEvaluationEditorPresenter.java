package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.helpers.GradebookProjectEvaluationDefaultValues;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import com.squareup.otto.Bus;

import org.joda.time.DateTime;

public class ProjectEvaluationEditorPresenter extends RxMvpBasePresenter<ProjectEvaluationEditorContract$View> implements ProjectEvaluationEditorContract$Presenter {

    public final SchedulerProvider schedulerProvider;
    public final GradebookRepository gradebookService;
    public final Bus bus;
    public final GradebookProjectEvaluationDefaultValues gradebookProjectDefaultValues;
    public Project mProject;
    public Period mPeriod;
    public GradebookConfig mGradebookConfig;
    public Template mTemplate;
    /**
     * Null means no publish date is set; the view then gets null and shows it as empty.
     */
    public DateTime publishDate;
    public DateTime date;
    /**
     * Boxed so it can stay null when no component is chosen.
     */
    public Integer componentId;
    public ProjectContext mProjectContext;

    public ProjectEvaluationEditorPresenter(
            GradebookRepository gradebookService,
            SchedulerProvider schedulerProvider,
            Bus bus
    ) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
        this.bus = bus;
        // Default values are built from the account of the current session, so a session must
        // already exist when this presenter is constructed.
        gradebookProjectDefaultValues = new GradebookProjectEvaluationDefaultValues(Application.getInstance().appComponent.preferencesManager(), Application.getInstance().appComponent.sessionManager().getSession().getAccount());
    }

    /**
     * Caller must have the view attached, since getView() is used without a check. A null date
     * clears the field rather than failing.
     */
    public final void updateDateView() {
        if (date != null) {
            getView().showDate(DateFormatters.dMMMyyyy.format(date.toDate()));
        } else {
            getView().showDate(null);
        }
    }

    /**
     * Publish dates carry time of day, hence the format with hours and minutes, unlike the plain
     * date field.
     */
    public final void updatePublishDateView() {
        if (publishDate != null) {
            getView().showPublishDate(DateFormatters.dMMMyyyyHHmm.format(publishDate.toDate()));
        } else {
            getView().showPublishDate(null);
        }
    }
}
