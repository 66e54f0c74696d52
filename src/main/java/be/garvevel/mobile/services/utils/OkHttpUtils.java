/*
 * Helpers for network failures: reading the HTTP code from an error and building a consumer that
 * shows an error dialog.
 */
package be.garvevel.mobile.services.utils;

import android.content.Context;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

public class OkHttpUtils {

    public static int getStatusCodeFromThrowable(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return ((HttpException) throwable).code();
        }
        // Non-HTTP failures map to -1, which matches no case in the dialog switch.
        return -1;
    }

    public static Consumer<Throwable> newErrorMessageHandler(Context context) {
        return new OkHttpUtilsErrorHandler(context);
    }
}
