/*
 * Parcelable filter naming a template by id, with an optional title and category list. The
 * constructors never fill categories, so a filter made here keeps them null, which the class
 * comment reads as every category; the parcel keeps that null apart from an empty list.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter on the categories of a template; null categories means all of them.
 */
public class TemplateFilter implements Parcelable {

    private Integer id;
    private String title;
    private List<String> categories;

    public TemplateFilter(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * A filter that shows every category of the template.
     */
    public static TemplateFilter createEmptyTemplateFilter(Integer templateId) {
        // For template 7 this gives id 7, a null title and null categories.
        return new TemplateFilter(templateId, null);
    }

    protected TemplateFilter(Parcel in) {
        id = (Integer) in.readValue(getClass().getClassLoader());
        title = in.readString();
        if (in.readInt() == 1) {
            categories = new ArrayList<>();
            in.readStringList(categories);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        // Flag 0 means no list follows and reads back as null; 1 means a list follows, even an
        // empty one, so [] never turns into null.
        dest.writeInt(categories == null ? 0 : 1);
        if (categories != null) dest.writeStringList(categories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateFilter> CREATOR = new Creator<TemplateFilter>() {
        @Override
        public TemplateFilter createFromParcel(Parcel in) {
            return new TemplateFilter(in);
        }

        @Override
        public TemplateFilter[] newArray(int size) {
            return new TemplateFilter[size];
        }
    };

    public List<String> getCategories() {
        return categories;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
