/*
 * Reads and writes boolean flags in the app's default shared preferences, which are fetched from
 * the stored context on each call.
 */
package be.garvevel.mobile.managers;

import android.content.Context;
import android.preference.PreferenceManager;

import be.garvevel.mobile.managers.interfaces.PreferencesManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesManagerImpl implements PreferencesManager {
    public Context mContext;

    @Inject
    public PreferencesManagerImpl(Context context) {
        this.mContext = context;
    }

    @Override // be.garvevel.mobile.managers.interfaces.PreferencesManager
    public boolean getBoolean(String str, boolean z) {
        // Returns the given default when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean(str, z);
    }

    @Override // be.garvevel.mobile.managers.interfaces.PreferencesManager
    public void putBoolean(String str, boolean z) {
        // apply updates memory at once and writes to disk in the background, and it reports no
        // failure.
        PreferenceManager.getDefaultSharedPreferences(this.mContext).edit().putBoolean(str, z).apply();
    }
}
