/*
 * Callback that GradeReceiver invokes with each result code and bundle.
 */
package be.garvevel.mobile.modules.gradebook;

import android.os.Bundle;

public interface IGradeReceiver {
    void onReceiveGrade(int resultCode, Bundle resultData);
}
