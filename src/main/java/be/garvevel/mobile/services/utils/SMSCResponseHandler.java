/*
 * Turns a network failure or HTTP status code into an error dialog. The Throwable and int
 * overloads reduce to the three-argument form, which picks an icon, title and message by status,
 * stores them in an ErrorDialogInfo and shows an AlertDialog with one OK button. Codes 0, 403,
 * 500, 503 and 504 get special handling; all other codes get the interruption defaults.
 */
package be.garvevel.mobile.services.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;

/**
 * smsc web service response handler
 * <p>
 * displays an error dialog for the given status code
 */

@SuppressWarnings("unused")
public class SMSCResponseHandler {

    public interface Error {
        interface OnClickListener {
            void onClick(String url);
        }
    }

    public static boolean showErrorMessage(Context context, Throwable throwable) {
        return showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(throwable));
    }

    /**
     * Passes the value on as the HTTP code, with no extra listener.
     */
    public static boolean showErrorMessage(Context context, int className) {
        return showErrorMessage(context, className, null);
    }

    public static boolean showErrorMessage(Context context,
                                           int httpCode,
                                           DialogInterface.OnClickListener onClickListener) {
        // Returns false and shows nothing when there is no context or the activity is finishing,
        // so no dialog is opened on a closing window.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return false;
        }

        // Unlisted codes keep these defaults; for example 404 or -1 show the interruption error
        // with the 500 icon.
        final int defaultIcon = R.drawable.feedback_app_500;
        final int defaultTitle = R.string._INTERRUPTION_ERROR;
        final int defaultMessage = R.string._INTERRUPTION_ERROR_MESSAGE;

        int icon = defaultIcon;
        int title = defaultTitle;
        int content = defaultMessage;
        Error.OnClickListener errorOnClickListener = null;

        switch (httpCode) {
            case 0:
                // no connection
                title = R.string.app_name;
                content = R.string.error_no_connection;
                break;
            case 403:
                // not authenticated
                icon = R.drawable.feedback_app_403;
                title = R.string.NOT_AUTHENTICATED_ERROR_TITLE;
                content = R.string.NOT_AUTHENTICATED_ERROR_MESSAGE;
                errorOnClickListener = new OkHttpUtilsErrorHandler(context);
                break;
            // 500 and 504 change only the icon and keep the default title and message.
            case 500:
                // internal error
                icon = R.drawable.feedback_app_500;
                break;
            case 503:
                // maintenance mode
                icon = R.drawable.feedback_app_503;
                title = R.string._MAINTENANCE_ERROR;
                content = R.string._MAINTENANCE_ERROR_MESSAGE;
                break;
            case 504:
                // gateway timeout
                icon = R.drawable.feedback_app_504;
                break;
        }

        final ErrorDialogInfo info = new ErrorDialogInfo(icon, title, content, errorOnClickListener);
        // Only the 403 case sets a link listener; the caller's listener is then replaced by one
        // that calls onClick with a null URL.
        if (errorOnClickListener != null) {
            onClickListener = (dialog, which) -> info.onClickListener.onClick(null);
        }
        final DialogInterface.OnClickListener dialogOnClickListener = onClickListener;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.SM_OrangeDialogTheme);
        builder.setTitle(info.title);
        builder.setMessage(info.content);
        builder.setPositiveButton(android.R.string.ok, dialogOnClickListener);
        builder.setIcon(info.iconId);
        if (dialogOnClickListener != null) {
            // Cancelling the dialog, for example with the back button, runs the same listener with
            // which set to 0.
            builder.setOnCancelListener(dialog -> dialogOnClickListener.onClick(dialog, 0));
        }
        builder.create().show();
        // True means a dialog was shown.
        return true;
    }
}
