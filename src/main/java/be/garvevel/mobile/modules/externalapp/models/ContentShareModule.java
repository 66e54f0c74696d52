/*
 * Pairs a numeric id with display text for the ITextIcon interface: the id picks the drawable and
 * the text is returned as given.
 */
package be.garvevel.mobile.modules.externalapp.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.ITextIcon;

public class ContentShareModule implements ITextIcon {
    private int id;
    private String text;

    public ContentShareModule() {
    }

    @Override
    public Drawable getIcon(Context context) {
        // Ids 1, 2 and 3 map to their own drawables; any other id, including 0 from the
        // no-argument constructor, falls back to the default icon.
        switch (id) {
            case 1:
                return ContextCompat.getDrawable(context, R.drawable.mail);
            case 2:
                return ContextCompat.getDrawable(context, R.drawable.folder_up);
            case 3:
                return ContextCompat.getDrawable(context, R.drawable.uploadzone);
            default:
                return ContextCompat.getDrawable(context, R.drawable.icon);
        }
    }

    public int getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    public ContentShareModule(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
