/*
 * Callback with the same result code and bundle shape as IGradeReceiver.
 */
package be.garvevel.mobile.modules.gradebook;

import android.os.Bundle;

public interface IReportGradeReceiver {
    void onReceiveGrade(int resultCode, Bundle resultData);
}
