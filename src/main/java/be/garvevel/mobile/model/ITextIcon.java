/*
 * getIcon receives a Context for resolving drawables, while getText needs none.
 */
package be.garvevel.mobile.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A list entry shown as an icon and a text (periods, reports, share targets).
 */
public interface ITextIcon {

    Drawable getIcon(Context context);

    String getText();
}
