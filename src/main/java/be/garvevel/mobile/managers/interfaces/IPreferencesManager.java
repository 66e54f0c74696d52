/*
 * Reads and writes boolean settings by key, with a default on read.
 */
package be.garvevel.mobile.managers.interfaces;

public interface IPreferencesManager {
    boolean getBoolean(String s, boolean b);

    void putBoolean(String s, boolean b);
}
