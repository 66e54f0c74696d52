/*
 * Row contract: a header, an icon drawn with a Context, a title, and a CharSequence subtitle
 * rather than a String.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A row of the category/item list: a category folder or an LVS item.
 */
public interface ICategoryItem {
    String getHeader();

    Drawable getIconDrawable(Context context);

    String getTitle();

    CharSequence getSubTitle();
}
