/*
 * RxJava error consumer that logs a failure with Timber and shows the matching error dialog; it
 * also acts as the dialog's link listener and opens the given URL in the browser.
 */
package be.garvevel.mobile.services.utils;

import android.content.Context;

import be.garvevel.mobile.utils.BrowserUtils;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class OkHttpUtilsErrorHandler implements Consumer<Throwable>, SMSCResponseHandler.Error.OnClickListener {

    private final Context context;

    OkHttpUtilsErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Throwable errorThrowable) throws Exception {
        Timber.e(errorThrowable);
        // Gives -1 for errors that are not HttpException, which leads to the default interruption
        // dialog.
        int statusCode = OkHttpUtils.getStatusCodeFromThrowable(errorThrowable);
        SMSCResponseHandler.showErrorMessage(context, statusCode);
    }

    @Override
    public void onClick(String url) {
        BrowserUtils.openWebPage(context, url);
    }
}
