/*
 * Gson-read attachment with a label and a URL; jsonArrayToList turns a field value into a list,
 * and getIcon picks an icon from the label.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import be.garvevel.mobile.utils.IconHelper;

import java.util.List;

/**
 * A file attached to an LVS item field; the field's value holds a JSON array of them.
 */
public class Attachment {
    private String label;
    private String url;

    /**
     * Parses a JSON array such as [{"label":"a.pdf","url":"/LVS/File/1"}]; null for a null value.
     */
    public static List<Attachment> jsonArrayToList(String json) {
        // The anonymous TypeToken keeps the List<Attachment> element type that erasure would drop;
        // malformed JSON makes Gson throw.
        return new Gson().fromJson(json, new TypeToken<List<Attachment>>() {
        }.getType());
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The file-type icon for the attachment's name.
     */
    public Drawable getIcon(Context context) {
        // A null label becomes "", so IconHelper always gets a name.
        return IconHelper.getIconByFileName(context, label == null ? "" : label);
    }
}
