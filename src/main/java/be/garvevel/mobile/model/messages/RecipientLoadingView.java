/*
 * Fills a recipient slot that has no data: every getter returns null, 0 or false, so any code
 * showing it must accept these empty values.
 */
package be.garvevel.mobile.model.messages;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class RecipientLoadingView implements RecipientViewModel {

    @Override
    public String getCombinedId() {
        return null;
    }

    @Nullable
    @Override
    public ColorStateList getBackgroundColor(Context context) {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @DrawableRes
    @Override
    public int getImageResource() {
        // 0 is not a valid Android resource id, so no drawable is referred to.
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public boolean isUserMainAccount() {
        return false;
    }

    @Override
    public int getRecipientMemberCount() {
        return 0;
    }

    @Override
    public String getSchoolName() {
        return null;
    }
}
