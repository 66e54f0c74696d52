/*
 * Relays each result this ResultReceiver gets to the IGradeReceiver in mReceiver; while none is
 * set, results are dropped.
 */
package be.garvevel.mobile.modules.gradebook;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

@SuppressLint("ParcelCreator")
public class GradeReceiver extends ResultReceiver {

    public IGradeReceiver mReceiver;

    public GradeReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The local copy keeps the null check and the call on one reference.
        IGradeReceiver receiver = mReceiver;
        if (receiver != null) {
            receiver.onReceiveGrade(resultCode, resultData);
        }
    }
}
