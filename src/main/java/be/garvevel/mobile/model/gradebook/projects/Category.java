package be.garvevel.mobile.model.gradebook.projects;

import android.content.Context;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a project template (getCategoriesList): a course, a title or a goal. A goal that
 * stands under several parents comes once per parent with its own id; realId is the id grades
 * are stored under. parentIds (nearest first) and hasChildren are filled in after loading.
 */
public class Category implements Serializable {

    private String id;
    private String realId;
    private String parentId;
    private String text;
    private String type;
    private transient List<String> parentIds = new ArrayList<>();
    private boolean hasChildren;

    public void addParentId(String parentId) {
        getParentIds().add(parentId);
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public List<String> getParentIds() {
        if (parentIds == null) parentIds = new ArrayList<>();
        return parentIds;
    }

    public String getRealId() {
        return realId != null ? realId : id;
    }

    public String getText() {
        return text;
    }

    public int getTextColor(Context context) {
        return ContextCompat.getColor(context, isCourse() || isTitle() ? R.color.gradebook_project_category_title : R.color.gradebook_project_category_text);
    }

    /**
     * In sp: courses largest, titles medium, goals normal.
     */
    public float getTextSize() {
        return isCourse() ? 18 : isTitle() ? 16 : 14;
    }

    public boolean isCourse() {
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
}
