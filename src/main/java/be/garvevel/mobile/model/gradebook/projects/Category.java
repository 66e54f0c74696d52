/*
 * Node of a project template tree kept as a flat list. Each row has an id, a parentId and a type
 * that sets its colour and text size. getLevel derives depth from the parentIds list, which is
 * filled after loading. The parcel path writes the whole object as a Serializable, so every field,
 * the parent list included, travels either way.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.content.Context;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a project template (getCategoriesList): a course, a title or a goal. A goal that
 * stands under several parents comes once per parent with its own id; realId is the id grades
 * are stored under. parentIds (nearest first) and hasChildren are filled in after loading.
 */
public class Category implements Serializable, Parcelable {

    private String id;
    private String realId;
    private String parentId;
    private String text;
    private String type;
    /**
     * getParentIds also replaces a null with a fresh list, so reads through it never see null.
     */
    private List<String> parentIds = new ArrayList<>();
    private boolean hasChildren;
    private Integer courseInstanceId;

    public void addParentId(String parentId) {
        // Goes through getParentIds so a null list is replaced first. Duplicates are not checked:
        // adding the same id twice counts it twice in getLevel.
        getParentIds().add(parentId);
    }

    /** The course instance a course row, and the rows under it, belong to. */
    public Integer getCourseInstanceId() {
        return courseInstanceId;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * The depth of the row in the template tree: the number of its parents.
     */
    public Integer getLevel() {
        // Example: a goal whose parentIds hold its title and its course is at level 2; a row with
        // no parents is at level 0.
        return getParentIds().size();
    }

    public List<String> getParentIds() {
        if (parentIds == null) parentIds = new ArrayList<>();
        return parentIds;
    }

    public String getRealId() {
        // Falls back to id whenever realId is null.
        return realId != null ? realId : id;
    }

    public String getText() {
        return text;
    }

    public int getTextColor(Context context) {
        // Course and title rows share the title colour; every other type, null included, gets the
        // text colour.
        return ContextCompat.getColor(context, isCourse() || isTitle() ? R.color.gradebook_project_category_title : R.color.gradebook_project_category_text);
    }

    /**
     * In sp: courses largest, titles medium, goals normal.
     */
    public float getTextSize() {
        // A null or unknown type falls through to 14, the goal size.
        return isCourse() ? 18 : isTitle() ? 16 : 14;
    }

    public boolean isCourse() {
        // The constant comes first, so a null type gives false instead of throwing.
        return "course".equals(type);
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isTitle() {
        return "title".equals(type);
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    /** Screens hand this on both as Parcelable and as Serializable; the parcel carries the serialized form. */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            // Reads back exactly what writeToParcel wrote with writeSerializable, so the two must
            // stay in step.
            return (Category) in.readSerializable();
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
