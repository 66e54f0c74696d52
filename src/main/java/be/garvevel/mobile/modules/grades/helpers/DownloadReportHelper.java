/*
 * Downloads report PDFs and opens them, through two entry points. downloadAndOpenReport normalizes
 * a URL, picks a timestamped file name and hands both to DownloadUtils. It maps DownloadUtils' two
 * failure callbacks to dialogs. downloadAndOpenReportWithPrintDateCheck first asks the report
 * repository for the download URL. It then calls downloadAndOpenReport at once, or only after the
 * user confirms a warning that the report's print date has not passed. Repository errors are
 * logged and shown as an error message built from the response status code.
 */
package be.garvevel.mobile.modules.grades.helpers;

import android.app.Activity;
import android.content.DialogInterface;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.ReportDownload;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.services.interfaces.ReportRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.widget.dialogs.DialogHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.joda.time.DateTime;

import timber.log.Timber;

public class DownloadReportHelper {
    public static void downloadAndOpenReport(final Activity activity, String rawDownloadUrl, final DownloadUtils downloadUtils) {

        String downloadUrl = !rawDownloadUrl.startsWith("http://") &&
                !rawDownloadUrl.startsWith("https://")
                ? "http://" + rawDownloadUrl
                : rawDownloadUrl;

        // The current time in milliseconds between "report" and ".pdf" gives each download its own
        // file name.
        String fileName = "report" + new DateTime().getMillis() + ".pdf";

        downloadUtils.downloadAndOpenFile(activity, downloadUrl, fileName, new DownloadUtils.Callback() {
            @Override public void onDownloadFailed() {
                // The failure dialog is skipped when no activity was given.
                if (activity!= null) {
                    DialogHelper.showDownloadFailedDialog(activity);
                }
            }

            @Override public void onFileOpenFailed() {
                if (activity!= null) {
                    DialogHelper.showOpenFileFailedDialog(activity);
                }
            }
        });
    }

    public static Disposable downloadAndOpenReportWithPrintDateCheck(final Activity activity, ReportRepository reportRepository, final SchedulerProvider schedulerProvider, final Report report, Pupil pupil, final DownloadUtils downloadUtils) {
        // Without a pupil, 0 is sent as the pupil id.
        int pupilId = pupil != null ? pupil.getId() : 0;
        // The caller owns the returned Disposable; disposing it stops the callbacks below from
        // running. The provider's transformer is applied before subscribing.
        return reportRepository.getReportDownloadURL(report.getId(), report.getSkoreClassID(), pupilId)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<ReportDownload>() {
                    @Override
                    public void accept(final ReportDownload reportDownload) throws Exception {
                        final String downloadUrl = reportDownload.getDownloadUrl();
                        // Once the print date has passed, the download starts at once. Otherwise a
                        // warning dialog is shown, and the download starts only from its positive
                        // button.
                        if (report.isPrintDatePassed()) {
                            DownloadReportHelper.downloadAndOpenReport(activity, downloadUrl, downloadUtils);
                        } else {
                            DialogHelper.showPositiveDialog(activity,
                                    0,
                                    activity.getString(R.string.GRADES_REPORT_PRINT_DATE_NOT_PASSED_WARNING_TITLE),
                                    activity.getString(R.string.GRADES_REPORT_PRINT_DATE_NOT_PASSED_WARNING_MESSAGE),
                                    activity.getString(android.R.string.ok),
                                    false,
                                    new DialogHelper.DefaultSimpleDialogCallbacks() {
                                        @Override
                                        public void onPositiveClick(DialogInterface dialogInterface) {
                                            DownloadReportHelper.downloadAndOpenReport(activity, downloadUrl, downloadUtils);
                                        }
                                    });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are always logged. The message needs an activity and uses the
                        // status code taken from the throwable.
                        Timber.e(throwable);
                        if (activity!= null) {
                            SMSCResponseHandler.showErrorMessage(activity, OkHttpUtils.getStatusCodeFromThrowable(throwable));
                        }
                    }
                });
    }
}
