/*
 * View side of the report-result screen, which can show a too-long-comment error along with the
 * limit.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;

public interface ReportResultContract$View extends MvpLceeView<Object> {
    void showInfoTooLongError(long j);
}
