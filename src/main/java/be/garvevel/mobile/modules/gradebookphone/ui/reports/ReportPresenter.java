/*
 * Keeps the gradebook context, pupils, courses, gradebooks and report handed to init, then uses
 * them to fetch one report's results on the IO scheduler and group them into per-course reports on
 * the UI thread. init must run before loadReport or openReportCell, because both read the stored
 * fields. Every subscription is registered with addDisposable, and each view call is guarded by
 * isViewAttached because the response can arrive after the view has gone.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookCellHelper;
import be.garvevel.mobile.modules.gradebook.responses.GetReportResultsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads a report's results for the gradebook's owners and groups them per course, as the tablet
 * report screen does.
 */
public class ReportPresenter extends RxMvpBasePresenter<ReportContract$View> implements ReportContract$Presenter {

    public final GradebookRepository gradebookService;
    public final SchedulerProvider schedulerProvider;

    public GradebookContext mGradebookContext;
    public InitGradebookResponseObject mInitGradebookObject;
    public ArrayList<Pupil> mPupils;
    public ArrayList<Course> mCourses;
    public ArrayList<GradebookAdapter.IGradebook> mGradebooks;
    public Report mReport;

    @Inject
    public ReportPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The references are stored as given, not copied, so later changes the caller makes to these
     * lists are seen by the next loadReport.
     */
    @Override
    public void init(GradebookContext gradebookContext, InitGradebookResponseObject initGradebookObject, ArrayList<Pupil> pupils, ArrayList<Course> courses, ArrayList<GradebookAdapter.IGradebook> gradebooks, Report report) {
        mGradebookContext = gradebookContext;
        mInitGradebookObject = initGradebookObject;
        mPupils = pupils;
        mCourses = courses;
        mGradebooks = gradebooks;
        mReport = report;
    }

    @Override
    public void loadReport(boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // mInitGradebookObject and mReport must already be set by init, or this line throws
        // NullPointerException; the request covers all owners from the init response and is keyed
        // by the report id.
        addDisposable(gradebookService.getReportResults(mGradebookContext, mInitGradebookObject.getOwners(), mReport.getId())
                .compose(schedulerProvider.<GetReportResultsResponseObject>singleTransformIoToUi())
                .subscribe(response -> {
                    // The grouping runs before the attachment check, so it is done even when the
                    // view has detached and the result is then dropped.
                    ArrayList<CourseReport> courseReports = GradebookCellHelper.getCourseReports(response, mReport, mCourses, mGradebooks, mPupils);
                    if (isViewAttached()) {
                        // On an empty result setData is not called, so the view keeps whatever
                        // data it had and only switches to the empty state.
                        if (courseReports.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().setData(courseReports);
                            getView().showContent();
                        }
                    }
                }, newErrorMessageHandler()));
    }

    @Override
    public void openReportCell(CourseReport courseReport, ReportCell reportCell) {
        if (isViewAttached()) {
            // The class name is looked up in the course report's getClazzNames with the cell's
            // class id; the result screen gets the report, the cell, that name, the course name
            // and whether comments are allowed.
            String className = courseReport.getClazzNames().get(reportCell.getClassID());
            getView().showReportResult(new ReportViewInfo(mReport, reportCell, className, courseReport.getCourseName(), courseReport.isAllowComment()));
        }
    }
}
