/*
 * Represents one class row in the gradebook list and answers the GradebookAdapter.IGradebook
 * questions. Its text is the class name, its icon is a fixed class drawable, and it sits at indent
 * level 2, below model and group.
 */
package be.garvevel.mobile.model.gradebook;

import android.content.Context;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A class in the gradebook navigation (model, then group, then class). modelId and groupId are
 * not sent by the server; the list builder stamps them on.
 */
public class Clazz implements Serializable, GradebookAdapter.IGradebook {

    private long id;
    private String classname;
    private String icon;
    private List<Course> courses = new ArrayList<>();
    /**
     * These are primitive longs, so a class that has not been stamped reports 0 for model and
     * group rather than null.
     */
    private long modelId;
    private long groupId;

    public Clazz() {
    }

    public Clazz(long id, String classname, String icon, List<Course> courses, long modelId, long groupId) {
        this.id = id;
        this.classname = classname;
        this.icon = icon;
        this.courses = courses;
        this.modelId = modelId;
        this.groupId = groupId;
    }

    public String getClassname() {
        return classname;
    }

    public List<Course> getCourses() {
        return courses;
    }

    @Override
    public int getDrawableResourceId() {
        return R.drawable.ic_gradebook_class;
    }

    public long getGroupId() {
        return groupId;
    }

    @Override
    public String getHeaderTitle(Context c) {
        return c.getString(R.string.GRADEBOOK_MY_GRADEBOOKS);
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the primitive id boxed into a Long, so the result is never null.
     */
    public Long getId() {
        return id;
    }

    @Override
    public int getIndentLevel() {
        return 2;
    }

    public long getModelId() {
        return modelId;
    }

    /**
     * Returns the same classname value as getText.
     */
    public String getName() {
        return classname;
    }

    @Override
    public String getText() {
        return classname;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }
}
