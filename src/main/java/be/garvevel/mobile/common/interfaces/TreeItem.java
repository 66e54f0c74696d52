/*
 * Implementers supply a name, a drawable resolved with a Context, a depth level and whether a tap
 * is handled.
 */
package be.garvevel.mobile.common.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A node of a flattened tree list: its name and icon, indented by its level (TreeItemAdapter).
 */
public interface TreeItem {
    String getName();

    Drawable getImage(Context context);

    int getLevel();

    boolean isClickable();
}
