/*
 * Defines the display data a recipient entry supplies, from identity and naming to images, colour
 * and member count; User fills it from real data and RecipientLoadingView with empty values.
 */
package be.garvevel.mobile.model.messages;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.DrawableRes;

public interface RecipientViewModel {

    String getCombinedId();

    ColorStateList getBackgroundColor(Context context);

    String getName();

    @DrawableRes
    int getImageResource();

    String getAvatarUrl();

    boolean isUserMainAccount();

    int getRecipientMemberCount();

    String getSchoolName();
}
