/*
 * View side of the report screen: it gets the course reports as its list data, and
 * showReportResult to open a single result.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;

import java.util.List;

/**
 * A report's results, one CourseReport per course; a tapped result opens in the result screen.
 */
public interface ReportContract$View extends MvpLceeView<List<CourseReport>> {

    void showReportResult(ReportViewInfo reportViewInfo);
}
