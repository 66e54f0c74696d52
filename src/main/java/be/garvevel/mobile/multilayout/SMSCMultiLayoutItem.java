/*
 * Any model shown on the multi-layout screen implements these getters, so the screen needs no
 * knowledge of its concrete type.
 */
package be.garvevel.mobile.multilayout;

import androidx.annotation.DrawableRes;

/**
 * An entry that SMSCMultiLayoutFragment shows as a list row or a grid cell: a title, an optional
 * description, and an icon given by URL with a drawable as fallback.
 */
public interface SMSCMultiLayoutItem {

    String getMultiLayoutItemTitle();

    String getMultiLayoutItemDescription();

    /**
     * Null or empty when the item has no remote icon; the drawable below is shown then.
     */
    String getMultiLayoutItemIconUrl();

    /**
     * Checked as a drawable resource id by the DrawableRes annotation.
     */
    @DrawableRes
    int getMultiLayoutItemIconId();
}
