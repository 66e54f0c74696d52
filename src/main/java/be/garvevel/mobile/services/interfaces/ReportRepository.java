/*
 * Declares the report download lookup that GradesRepository and LvsRepository both inherit.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.lvs.ReportDownload;

import io.reactivex.Single;

public interface ReportRepository {
    Single<ReportDownload> getReportDownloadURL(int selectedReportId, int selectedPeriodId, int pupilId);
}
