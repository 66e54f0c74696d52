/*
 * Convenience builders for AlertDialogs, all funnelling into the ten-argument showBasicDialog,
 * which guards against dead activities and maps three optional captions to positive, neutral and
 * negative buttons. The public wrappers return early on a null context, fill in default strings
 * from resources, and forward their button captions, with null meaning no button. Button clicks
 * are routed to a SimpleDialogCallbacks instance, which may be null. The Throwable overload turns
 * HTTP errors into per-status-code messages and stays silent for errors already marked as handled.
 */
package be.garvevel.widget.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.network.exceptions.HandledNetworkError;

import retrofit2.HttpException;

public class DialogHelper {

  public static void areYouSureDialog(@Nullable final Context context, final String title,
      final String message, final SimpleDialogCallbacks callbacks) {
    if (context == null) return;
    // A null message or title falls back to the generic are-you-sure and delete resource strings;
    // the dialog is always cancelable, with OK as the positive button and Cancel as the negative
    // one.
    String message_ = message == null ? context.getString(R.string.are_you_sure) : message;
    String title_ = title == null ? context.getString(R.string.delete) : title;
    showBasicDialog(context, 0,
        title_,
        message_,
        context.getString(android.R.string.ok),
        null,
        context.getString(android.R.string.cancel), true, callbacks);
  }

  public static void okCancelDialog(final @Nullable Context context, final boolean cancelable,
      final @Nullable String title,
      final @Nullable String message, final SimpleDialogCallbacks callbacks) {
    if (context == null) return;
    // OK is passed as caption1 (positive) and Cancel as caption3 (negative); caption2 is null, so
    // no neutral button is added.
    showBasicDialog(context, 0, null, message, context.getString(android.R.string.ok),
          null, context.getString(android.R.string.cancel), cancelable, callbacks);
  }

  public interface SimpleDialogCallbacks {

    void onPositiveClick(DialogInterface dialog);

    void onNegativeClick(DialogInterface dialog);

    void onNeutralClick(DialogInterface dialog);
  }

  public static void showBasicDialog(@Nullable final Context context, int drawableResId,
      String title, CharSequence text, String caption1, String caption2, String caption3,
      boolean cancelable, SimpleDialogCallbacks callbacks) {
    if (context == null) return;
    // Forwards with isOrange false, so the dialog uses the context's default dialog theme.
    showBasicDialog(false, context, drawableResId, title, text, caption1, caption2, caption3,
        cancelable, callbacks);
  }

  public static void showDownloadFailedDialog(final @Nullable Context context) {
    if (context == null) return;
    showPositiveDialog(context, 0, context.getString(R.string.app_name),
        context.getString(R.string.error_download), context.getString(android.R.string.ok), true,
        null);
  }

  public static void showOpenFileFailedDialog(final @Nullable Context context) {
    if (context == null) return;
    showPositiveDialog(context, 0,
        context.getString(R.string.default_error_message),
        context.getString(R.string.error_no_activity), context.getString(android.R.string.ok), true,
        null);
  }

  /** The default error title with the message (none when the message is empty) and an OK button. */
  public static void showErrorDialog(final @Nullable Context context, String message) {
    if (context == null) return;
    showPositiveDialog(context, 0, context.getString(R.string.default_error_message),
        message == null || message.isEmpty() ? null : message,
        context.getString(android.R.string.ok), true, null);
  }

  public static void showPositiveDialog(final @Nullable Context context, int drawableResId,
      String title, String text, String caption1,
      boolean cancelable, SimpleDialogCallbacks callbacks) {
    if (context == null) return;
    showBasicDialog(context, drawableResId, title, text, caption1, null, null, cancelable,
        callbacks);
  }

  /**
   * No-op implementations of all three callbacks, so a subclass only overrides the clicks it cares
   * about.
   */
  public static abstract class DefaultSimpleDialogCallbacks implements SimpleDialogCallbacks {

    @Override
    public void onPositiveClick(DialogInterface dialog) {
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) {
    }

    @Override
    public void onNeutralClick(DialogInterface dialog) {
    }
  }

  public static void showBasicDialog(final @Nullable Context context, Throwable throwable) {
    if (context == null) return;
    // Errors already marked as handled elsewhere produce no dialog at all.
    if (throwable instanceof HandledNetworkError) {
      return;
    }
    String title = null;
    String message = null;

    if (throwable instanceof HttpException) {
      HttpException httpException = (HttpException) throwable;
      // Resources are looked up by name from the status code, so a 404 looks for error_title_404
      // and error_message_404.
      title = StringUtils.getString(context, "error_title_" + httpException.code());
      message = StringUtils.getString(context, "error_message_" + httpException.code());
    }

    // When the title lookup yields null, the default error title is used; a null message simply
    // leaves the dialog without body text.
    showPositiveDialog(context, 0,
        title != null ? title : context.getString(R.string.default_error_message),
        message,
        context.getString(android.R.string.ok),
        true,
        null
    );
  }

  public static void showBasicDialog(final boolean isOrange, @Nullable final Context context,
      int drawableResId, String title, CharSequence text, String caption1, String caption2,
      String caption3, boolean cancelable, SimpleDialogCallbacks callbacks) {
    // A dialog cannot be shown on a finishing or destroyed activity's window, so the call is
    // dropped instead.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (activity.isFinishing()) {
        return;
      }
      if (activity.isDestroyed()) {
        return;
      }
    }
    AlertDialog.Builder builder;
    if (isOrange) {
      builder = new AlertDialog.Builder(context, R.style.SM_OrangeDialogTheme);
    } else {
      builder = new AlertDialog.Builder(context);
    }
    builder.setTitle(title)
        .setCancelable(cancelable)
        .setMessage(text);
    // Each button is added only when its caption is non-null; a null callbacks object still leaves
    // a working button that just closes the dialog.
    if (caption1 != null) {
      builder.setPositiveButton(caption1, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (callbacks != null) callbacks.onPositiveClick(dialog);
        }
      });
    }
    if (caption2 != null) {
      builder.setNeutralButton(caption2, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (callbacks != null) callbacks.onNeutralClick(dialog);
        }
      });
    }
    if (caption3 != null) {
      builder.setNegativeButton(caption3, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (callbacks != null) callbacks.onNegativeClick(dialog);
        }
      });
    }
    // Zero or a negative id means no icon.
    if (drawableResId > 0) builder.setIcon(drawableResId);
    builder.show();
  }
}
