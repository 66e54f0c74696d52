/*
 * Backs the project evaluation editor screen. init loads a given project, or builds a new one from
 * stored defaults, and pushes its values to the view. The date and publish-date fields then change
 * through the picker callbacks. save validates the typed fields and copies them and both dates
 * into the project. It then sends the project to the repository off the UI thread, and delete does
 * the same with removeProject. Both server calls are registered through addDisposable, and their
 * results reach the view through the subscribed consumer, action or error handler.
 */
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

import java.text.ParseException;
import java.util.Date;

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
     * The dates being edited live here, apart from mProject, until save formats them into it; null
     * means no date is set.
     */
    public DateTime publishDate;
    public DateTime date;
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
        // The default-values helper is tied to the current session's account; init reads its
        // in-count key and save writes it.
        gradebookProjectDefaultValues = new GradebookProjectEvaluationDefaultValues(Application.getInstance().appComponent.preferencesManager(), Application.getInstance().appComponent.sessionManager().getSession().getAccount());
    }

    /**
     * A null date still calls the view, with null, so the field is cleared rather than left with
     * an old value.
     */
    public final void updateDateView() {
        if (date != null) {
            getView().showDate(DateFormatters.dMMMyyyy.format(date.toDate()));
        } else {
            getView().showDate(null);
        }
    }

    public final void updatePublishDateView() {
        if (publishDate != null) {
            getView().showPublishDate(DateFormatters.dMMMyyyyHHmm.format(publishDate.toDate()));
        } else {
            getView().showPublishDate(null);
        }
    }

    @Override
    public void init(ProjectContext projectContext, Period period, Template template, GradebookConfig gradebookConfig, Project project) {
        mProjectContext = projectContext;
        mPeriod = period;
        mTemplate = template;
        mGradebookConfig = gradebookConfig;
        // A null project means creating one, so the new-project defaults below apply only then.
        boolean isNew = project == null;
        mProject = isNew ? new Project() : project;
        if (isNew) {
            mProject.setEvalType(Project.EVAL_TYPE_GRADES);
            // The last in-count choice saved for a new project is reused, with true when none was
            // ever stored.
            mProject.setInCount(gradebookProjectDefaultValues.preferencesManager.getBoolean(gradebookProjectDefaultValues.getDefaultInCountKey(), true));
            // A new evaluation starts dated today at midnight, with no publish date.
            date = DateTime.now().withTimeAtStartOfDay();
        } else {
            // The stored date is text in yyyyMMdd form; text that fails to parse leaves date null
            // instead of throwing.
            date = parseDate(project.getFormattedDate());
            Date publicDate = project.getPublicDateTimeAsObject();
            publishDate = publicDate == null ? null : new DateTime(publicDate);
        }
        // The fields above are set even without a view, so a later save still works on the loaded
        // project.
        if (!isViewAttached()) return;
        getView().hideErrorMessages();
        getView().showTitle(mProject.getTitle());
        getView().showMax(mProject.getMax() == null ? null : mProject.getMaxString().substring(1));
        getView().showInCount(mProject.isInCount());
        // Exactly one of the two type options is marked, because the two calls get opposite
        // values.
        getView().setTypeGrades(mProject.isEvalTypeGrades());
        getView().setTypeRatings(!mProject.isEvalTypeGrades());
        getView().hideComponents();
        getView().enablePublishDate(mProject.isPublic());
        updateDateView();
        updatePublishDateView();
        // A closed period shows the project without letting it change.
        if (period != null && !period.isOpen()) {
            getView().disableInput();
        }
    }

    private static DateTime parseDate(String value) {
        // Null or empty text gives null; a ParseException is likewise turned into null.
        if (value == null || value.isEmpty()) return null;
        try {
            return new DateTime(DateFormatters.yyyyMMdd.parse(value));
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public void dateClicked() {
        // With no date chosen the picker opens on today.
        DateTime shown = date != null ? date : DateTime.now();
        if (isViewAttached()) {
            getView().showDatePicker(shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        }
    }

    /** month is 0-based, as the date picker gives it. */
    @Override
    public void dateSelected(int year, int month, int day) {
        // The picker month is 0-based, so one is added back: (2024, 2, 5) becomes 5 March 2024 at
        // midnight.
        date = new DateTime(year, month + 1, day, 0, 0);
        if (isViewAttached()) updateDateView();
    }

    @Override
    public void publishDateClicked() {
        if (isViewAttached()) {
            getView().showPublishDateTimePicker(publishDate != null ? publishDate : DateTime.now());
        }
    }

    @Override
    public void publishDateSelected(DateTime dateTime) {
        publishDate = dateTime;
        if (isViewAttached()) updatePublishDateView();
    }

    /**
     * Checks the fields (a title of at most 255 characters, a short title of at most 10, a maximum
     * above zero) and saves; the view hears projectSaved once the server answers.
     */
    @Override
    public void save(String title, String shortTitle, String max, boolean inCount, boolean isPublic, boolean typeGrades) {
        if (!isViewAttached()) return;
        getView().hideErrorMessages();
        // Every check runs before returning, so the view can show all field errors at once rather
        // than only the first.
        boolean valid = true;
        if (title == null || title.trim().isEmpty()) {
            getView().showTitleEmptyError();
            valid = false;
        } else if (title.length() > 255) {
            getView().showTitleMaxLengthError();
            valid = false;
        }
        if (shortTitle != null && shortTitle.length() > 10) {
            getView().showShortMaxLengthError();
            valid = false;
        }
        Double maxValue = null;
        // The maximum is checked only for grades; for ratings maxValue stays null, and the
        // project's max is set to null.
        if (typeGrades) {
            if (max == null || max.trim().isEmpty()) {
                getView().showMaxEmptyError();
                valid = false;
            } else {
                try {
                    // A comma is read as the decimal point, so "7,5" becomes 7.5. Text that is not
                    // a number, such as "abc", leaves maxValue null and shows the minimum-value
                    // error.
                    maxValue = Double.valueOf(max.trim().replace(',', '.'));
                } catch (NumberFormatException e) {
                    maxValue = null;
                }
                if (maxValue == null || maxValue <= 0) {
                    getView().showMaxMinValueError();
                    valid = false;
                }
            }
        }
        if (!valid) return;

        // The title is stored trimmed, so "  Test " is saved as "Test".
        mProject.setTitle(title.trim());
        mProject.setEvalType(typeGrades ? Project.EVAL_TYPE_GRADES : Project.EVAL_TYPE_RATINGS);
        mProject.setMax(maxValue);
        mProject.setInCount(inCount);
        mProject.setDate(date == null ? null : DateFormatters.yyyyMMdd.format(date.toDate()));
        mProject.setPublic(isPublic, publishDate == null ? null : DateFormatters.yyyyMMddHHmmss.format(publishDate.toDate()));
        // A null id marks a project that is not yet on the server, so only creating a project
        // changes the in-count default that init offers next time.
        if (mProject.getId() == null) {
            gradebookProjectDefaultValues.preferencesManager.putBoolean(gradebookProjectDefaultValues.getDefaultInCountKey(), inCount);
        }
        getView().showPatienceMessage();
        // The request runs on the I/O scheduler and delivers its result on the UI thread. The
        // returned disposable is handed to addDisposable, as the delete request below is too.
        addDisposable(gradebookService.saveProject(mProjectContext, mProject, mTemplate)
                .compose(schedulerProvider.<Long>singleTransformIoToUi())
                .subscribe(new ProjectSavedConsumer(this), newErrorMessageHandler()));
    }

    @Override
    public void deleteClicked() {
        if (isViewAttached()) getView().askDeleteConfirmation();
    }

    @Override
    public void delete() {
        // The delete request is sent even when no view is attached; only the patience message
        // depends on the view.
        if (isViewAttached()) getView().showPatienceMessage();
        addDisposable(gradebookService.removeProject(mProjectContext, mProject)
                .compose(schedulerProvider.completableTransformIoToUi())
                .subscribe(new ProjectDeletedAction(this), newErrorMessageHandler()));
    }
}
