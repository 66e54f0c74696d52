/*
 * Reports problems to Firebase Crashlytics, setting a custom key first so that it goes out with
 * the recorded exception.
 */
package be.garvevel.mobile.logging;

import android.content.res.Resources;

import be.garvevel.mobile.logging.interfaces.ICrashLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;

public class CrashLogger implements ICrashLogger {

    /**
     * The constructor is empty because the Crashlytics instance is looked up on each call and
     * never stored in a field.
     */
    @Inject
    public CrashLogger() {
    }

    @Override
    public void logException(String message, Exception exception) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // The key is set before recordException so it is already present when the exception is
        // recorded; a later call overwrites the same "message" key.
        firebaseCrashlytics.setCustomKey("message", message);

        firebaseCrashlytics.recordException(exception);
    }

    @Override
    public void logResourceDrawableKey(String key) {
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCustomKey("drawableId", key);

        // A missing drawable has no thrown exception to record, so a Resources.NotFoundException
        // carrying the key is built and recorded.
        firebaseCrashlytics.recordException(new Resources.NotFoundException(key));
    }
}
