/*
 * Defines crash reporting as two calls: one for caught exceptions with a message, and one for
 * drawable keys that could not be resolved.
 */
package be.garvevel.mobile.logging.interfaces;

public interface ICrashLogger {
    void logException(String message, Exception e);
    void logResourceDrawableKey(String key);
}
