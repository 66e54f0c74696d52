/*
 * Presenter contract for the periods and reports list: it loads the entries and reacts to a tapped
 * period or report, and openReport also receives the Activity to work from.
 */
package be.garvevel.mobile.modules.grades.ui.periodsreports;

import android.app.Activity;

import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface GradesPeriodsReportsContract$Presenter extends MvpPresenter<GradesPeriodsReportsContract$View> {
    void loadPeriods(boolean pullToRefresh);

    void openPeriod(Period period);
    void openReport(Activity activity, Report report);
}
