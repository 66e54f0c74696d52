/*
 * Decides whether a report comment may be saved and the screen may move on. Closed reports and
 * unchanged comments pass without a request; comments within the report's maximum length are
 * posted to the gradebook repository; longer ones return false and, when a view is attached, show
 * the limit.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class ReportResultPresenter extends MvpBasePresenter<ReportResultContract$View> implements ReportResultContract$Presenter {
    public GradebookRepository mGradebookService;

    @Inject
    public ReportResultPresenter(GradebookRepository gradebookRepository) {
        this.mGradebookService = gradebookRepository;
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultContract$Presenter
    public boolean saveAndProceed(ReportViewInfo reportViewInfo, String str) {
        // A closed report saves nothing and always lets the caller proceed.
        if (!reportViewInfo.getReport().isOpen()) {
            return true;
        }
        // A comment equal to the previous one, as judged by StringUtils.areEqualIgnoreEmpty, sends
        // no request.
        if (StringUtils.areEqualIgnoreEmpty(str, reportViewInfo.getPrevInfo())) {
            return true;
        }
        // The limit is inclusive: with a maximum length of 500, a 500-character comment is posted
        // and a 501-character one is refused; a null comment is always posted.
        if (str == null || str.length() <= reportViewInfo.getReport().getMaxLength()) {
            this.mGradebookService.postSaveReportInfo(reportViewInfo.getClassID(), reportViewInfo.getPupilID(), reportViewInfo.getCourseID(), reportViewInfo.getReport().getId(), reportViewInfo.getReport().isRating(), reportViewInfo.getRating(), str, null);
            return true;
        }
        // With no view attached, no error is shown, but false is still returned.
        if (isViewAttached()) {
            getView().showInfoTooLongError(reportViewInfo.getReport().getMaxLength());
        }
        return false;
    }
}
