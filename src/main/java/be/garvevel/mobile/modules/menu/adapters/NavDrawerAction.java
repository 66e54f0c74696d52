/*
 * Each constant pairs a label string resource with an icon drawable resource, read back through
 * the two getters; ADD_ACCOUNT is the only action.
 */
package be.garvevel.mobile.modules.menu.adapters;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

/**
 * The action rows under the drawer's account list.
 */
public enum NavDrawerAction {
    /**
     * A new constant must supply both resource ids, because the constructor has no defaults.
     */
    ADD_ACCOUNT(R.string.navdrawer_add_account, R.drawable.navdrawer_add_account);

    @StringRes private final int stringResId;
    @DrawableRes private final int iconResId;

    NavDrawerAction(@StringRes int stringResId, @DrawableRes int iconResId) {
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
