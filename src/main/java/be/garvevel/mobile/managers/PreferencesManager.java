/*
 * Reads and writes boolean settings in the app's default shared preferences, which are looked up
 * again from the injected Context on every call.
 */
package be.garvevel.mobile.managers;

import android.content.Context;
import android.preference.PreferenceManager;

import be.garvevel.mobile.managers.interfaces.IPreferencesManager;

import javax.inject.Inject;

public class PreferencesManager implements IPreferencesManager {
    public Context mContext;

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so the call returns
        // without waiting for the write.
        PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putBoolean(key, value).apply();
    }

    @Inject
    public PreferencesManager(Context mContext) {
        this.mContext = mContext;
    }
}
