/*
 * Lists a message's attachments in a dialog and, when one is tapped, has the app's download
 * utility fetch and open it. Errors during that come back through an AttachmentDownloadCallback
 * bound to the same activity.
 */
package be.garvevel.mobile.modules.messages.helpers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.adapter.AttachmentAdapter;
import be.garvevel.mobile.common.model.messages.Attachment;
import be.garvevel.mobile.network.utils.DownloadUtils;

import java.util.List;

public class AttachmentHelper {

    public static void showAttachmentsDialog(final Activity activity, final List<Attachment> attachments) {
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(activity, 0, attachments);
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.paperclip)
                .setTitle(activity.getResources().getString(R.string.attachments))
                .setNegativeButton(activity.getResources().getString(R.string._CLOSE), (dialog, which) -> { /* Left empty */ })
                .setAdapter(attachmentAdapter, (dialog, which) -> {
                    // which is the tapped row's index, which matches the attachments list given to
                    // the adapter.
                    Attachment attachment = attachments.get(which);
                    Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(activity, attachment.getUrl(), attachment.getName(),
                                               new AttachmentDownloadCallback(activity));
                })
                .show();
    }
}
