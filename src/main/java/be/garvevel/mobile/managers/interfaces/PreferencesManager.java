/*
 * Declares reading a boolean by string key, with a fallback default, and writing one.
 */
package be.garvevel.mobile.managers.interfaces;

public interface PreferencesManager {
    boolean getBoolean(String key, boolean defaultValue);
    void putBoolean(String key, boolean value);
}
