/*
 * Builds one list of grade periods and reports through three chained requests: the initial period
 * response, kept for its permissions, then the periods of the current school year, then the
 * reports if they are allowed. showData merges the results into an entry list and hands it to the
 * view. A pull-to-refresh may be answered by a simulated request instead, depending on
 * lastRequestTime. Every request is registered with addDisposable, and every view call is guarded
 * by isViewAttached.
 */
package be.garvevel.mobile.modules.grades.ui.periodsreports;

import android.app.Activity;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.ITextIcon;
import be.garvevel.mobile.model.grades.InitialPeriodResponseObject;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.modules.grades.helpers.DownloadReportHelper;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.services.interfaces.GradesRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the pupil's grade periods (as evaluation and project entries, as the permissions allow)
 * and, when allowed, the reports, into one list; opens a period or downloads a report.
 */
public class GradesPeriodsReportsPresenter extends RxMvpBasePresenter<GradesPeriodsReportsContract$View>
        implements GradesPeriodsReportsContract$Presenter {

    public final GradesRepository mGradesService;
    public final SchedulerProvider schedulerProvider;
    public InitialPeriodResponseObject mInitialPeriodResponseObject;
    /**
     * Null until the first real request; a forced refresh within the recent-data window only
     * stops the spinner.
     */
    public Date lastRequestTime = null;

    @Inject
    public GradesPeriodsReportsPresenter(GradesRepository gradesService, SchedulerProvider schedulerProvider) {
        this.mGradesService = gradesService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadPeriods(boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // Only a pull-to-refresh can take this shortcut; a plain load always goes on to the
        // network.
        if (pullToRefresh && GradesDataHelper.loadNewData(lastRequestTime)) {
            addDisposable(GradesDataHelper.fakeRequest(schedulerProvider).subscribe(done -> {
                if (isViewAttached()) {
                    getView().stopRefresh();
                }
            }));
            return;
        }
        // The time is recorded before the requests run, so a load that later fails still counts as
        // the last request for the next pull-to-refresh.
        lastRequestTime = new Date();

        // One list is made per load and shared by the nested callbacks; showData clears and
        // refills it, and the view receives this same list object.
        final List<ITextIcon> entries = new ArrayList<>();
        // The requests are chained, not parallel: periods wait for the initial period response and
        // reports wait for the periods, so mInitialPeriodResponseObject is set before showData
        // reads it. An error at any step goes to newErrorMessageHandler and the later steps are
        // never made.
        addDisposable(mGradesService.getInitialPeriod(null)
                .compose(schedulerProvider.<InitialPeriodResponseObject>singleTransformIoToUi())
                .subscribe(initialPeriod -> {
                    mInitialPeriodResponseObject = initialPeriod;
                    // The school year is worked out again on every load from the device clock.
                    addDisposable(mGradesService.getPeriods(currentSchoolYear())
                            .compose(schedulerProvider.<List<Period>>singleTransformIoToUi())
                            .subscribe(periods -> {
                                // Reports are requested only when the permissions allow it;
                                // otherwise the periods are shown alone.
                                if (mInitialPeriodResponseObject.getPermissions() != null
                                        && mInitialPeriodResponseObject.getPermissions().isReportsAllowed()) {
                                    addDisposable(mGradesService.getReports()
                                            .compose(schedulerProvider.<List<Report>>singleTransformIoToUi())
                                            .subscribe(reports -> showData(entries, periods, reports), newErrorMessageHandler()));
                                } else {
                                    showData(entries, periods, null);
                                }
                            }, newErrorMessageHandler()));
                }, newErrorMessageHandler()));
    }

    /**
     * Each period is listed once as an evaluation period and once as a project period, each only
     * when its permission is given; the reports follow.
     */
    public void showData(List<ITextIcon> entries, List<Period> periods, List<Report> reports) {
        entries.clear();
        InitialPeriodResponseObject.Permissions permissions = mInitialPeriodResponseObject.getPermissions();
        // With no permissions object, evaluation periods are shown and project periods are not;
        // with one, each kind follows its own flag. Example: both allowed, three periods and two
        // reports give eight entries, three evaluation entries, then three project entries, then
        // the two reports.
        boolean evaluations = permissions == null || permissions.isEvaluationsAllowed();
        boolean projects = permissions != null && permissions.isProjectsAllowed();
        if (evaluations) {
            for (Period period : periods) {
                entries.add(Period.newPeriod(period, true));
            }
        }
        if (projects) {
            for (Period period : periods) {
                entries.add(Period.newPeriod(period, false));
            }
        }
        // reports is null when the permissions did not allow requesting them.
        if (reports != null) {
            entries.addAll(reports);
        }
        if (isViewAttached()) {
            getView().setData(entries);
            getView().stopRefresh();
        }
    }

    @Override
    public void openPeriod(Period period) {
        if (isViewAttached()) {
            getView().showPeriod(period);
        }
    }

    @Override
    public void openReport(Activity activity, Report report) {
        // The download subscription is registered like the loads, so it is tracked together with
        // them by addDisposable.
        addDisposable(DownloadReportHelper.downloadAndOpenReportWithPrintDateCheck(activity, mGradesService, schedulerProvider, report, null,
                Application.getInstance().appComponent.downloadUtils()));
    }

    /**
     * The first calendar year of the current school year, which starts in September.
     */
    private static int currentSchoolYear() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from zero and SEPTEMBER is compared on the same scale, so January
        // to August give the previous year and September to December the current one;
        // Calendar.getInstance uses the default time zone.
        return calendar.get(Calendar.MONTH) < Calendar.SEPTEMBER ? year - 1 : year;
    }
}
