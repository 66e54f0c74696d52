/*
 * Sends non-fatal error reports to Firebase Crashlytics, tagging each report with a custom key
 * before the exception is recorded.
 */
package be.garvevel.mobile.logging;

import android.content.res.Resources;

import be.garvevel.mobile.logging.interfaces.CrashLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CrashLoggerImpl implements CrashLogger {
    @Inject
    public CrashLoggerImpl() {
    }

    @Override // be.garvevel.mobile.logging.interfaces.CrashLogger
    public void logException(String str, Exception e) {
        FirebaseCrashlytics firebaseCrashlyticsInstance = FirebaseCrashlytics.getInstance();
        // The key lives on the shared Crashlytics instance, so each call overwrites the previous
        // message.
        firebaseCrashlyticsInstance.setCustomKey("message", str);
        firebaseCrashlyticsInstance.recordException(e);
    }

    @Override // be.garvevel.mobile.logging.interfaces.CrashLogger
    public void logResourceDrawableKey(String str) {
        FirebaseCrashlytics firebaseCrashlyticsInstance = FirebaseCrashlytics.getInstance();
        firebaseCrashlyticsInstance.setCustomKey("drawableId", str);
        // A missing drawable has no exception of its own, so one is built with the key as its
        // message for the report.
        firebaseCrashlyticsInstance.recordException(new Resources.NotFoundException(str));
    }
}
