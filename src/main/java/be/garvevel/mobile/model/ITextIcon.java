package be.garvevel.mobile.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A list entry shown as an icon with a text (TextIconAdapter).
 */
public interface ITextIcon {
    Drawable getIcon(Context context);

    String getText();
}
