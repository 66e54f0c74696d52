/*
 * Enum of drawer section headers, each carrying the string resource shown for it; SETTINGS is the
 * only one.
 */
package be.garvevel.mobile.modules.menu.adapters;

import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

public enum NavDrawerDivider {

    SETTINGS(R.string.settings),
    ;

    @StringRes private final int stringResId;

    NavDrawerDivider(@StringRes int stringResId) {
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return stringResId;
    }
}
