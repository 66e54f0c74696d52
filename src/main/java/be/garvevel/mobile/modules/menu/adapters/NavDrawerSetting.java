/*
 * Each constant pairs a label string resource with an icon drawable resource, read back through
 * the two getters. The constants are declared as MANAGE_ACCOUNTS then NOTIFICATIONS, and values()
 * and ordinal() follow that order.
 */
package be.garvevel.mobile.modules.menu.adapters;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

/**
 * The settings rows under the drawer's modules.
 */
public enum NavDrawerSetting {
    MANAGE_ACCOUNTS(R.string.navdrawer_manage_accounts, R.drawable.navdrawer_accounts),
    NOTIFICATIONS(R.string.navdrawer_notifications, R.drawable.navdrawer_notifications);

    @StringRes private final int stringResId;
    @DrawableRes private final int iconResId;

    NavDrawerSetting(@StringRes int stringResId, @DrawableRes int iconResId) {
        this.stringResId = stringResId;
        this.iconResId = iconResId;
    }

    public int getStringResId() {
        return stringResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
