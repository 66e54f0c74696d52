/*
 * Presenter side of the report-result screen: it takes a report entry and its comment text, and
 * returns whether the caller may move on.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.model.gradebook.ReportViewInfo;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface ReportResultContract$Presenter extends MvpPresenter<ReportResultContract$View> {
    boolean saveAndProceed(ReportViewInfo reportViewInfo, String str);
}
