/*
 * Timber tree that forwards warning-level and higher log calls to Firebase Crashlytics as recorded
 * non-fatal exceptions, with priority, tag and message set as custom keys.
 */
package be.garvevel.mobile.utils;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
    @Override
    public void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        // Priorities 2, 3 and 4 are Android's VERBOSE, DEBUG and INFO levels, so only warn, error
        // and assert reach Crashlytics.
        if (priority != 2 && priority != 3 && priority != 4) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.setCustomKey("priority", priority);
            if (tag != null) {
                instance.setCustomKey("tag", tag);
            }
            if (message != null) {
                instance.setCustomKey("message", message);
            }
            if (t == null) {
                // With no throwable, the message is wrapped in a new Exception so the log line is
                // still recorded as an exception.
                instance.recordException(new Exception(message));
            } else {
                instance.recordException(t);
            }
        }
    }
}
