/*
 * Declares reporting of an exception with a message, and of a drawable key.
 */
package be.garvevel.mobile.logging.interfaces;

public interface CrashLogger {
    void logException(String str, Exception exc);

    void logResourceDrawableKey(String str);
}
