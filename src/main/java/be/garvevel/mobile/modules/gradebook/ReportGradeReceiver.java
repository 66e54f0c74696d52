/*
 * Forwards each result this ResultReceiver gets, with its code and bundle, to the
 * IReportGradeReceiver in mReceiver; results are dropped while that field is null.
 */
package be.garvevel.mobile.modules.gradebook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class ReportGradeReceiver extends ResultReceiver {

    public IReportGradeReceiver mReceiver;

    public ReportGradeReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            mReceiver.onReceiveGrade(resultCode, resultData);
        }
    }
}
