/*
 * Reacts to failures during an attachment download by showing an error dialog on the held
 * activity. One dialog covers a failed download and another covers a fetched file that cannot be
 * opened. With a null activity, both callbacks do nothing.
 */
package be.garvevel.mobile.modules.messages.helpers;

import android.app.Activity;

import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.widget.dialogs.DialogHelper;

public class AttachmentDownloadCallback implements DownloadUtils.Callback {

    public final Activity activity;

    public AttachmentDownloadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFailed() {
        if (activity != null) {
            DialogHelper.showDownloadFailedDialog(activity);
        }
    }

    @Override
    public void onFileOpenFailed() {
        if (activity != null) {
            DialogHelper.showOpenFileFailedDialog(activity);
        }
    }
}
