/*
 * Represents a navigation group row that lists its classes and tells the gradebook adapter its
 * icon, header text and indent. Implementing IGradebook lets groups and models share one adapter
 * list.
 */
package be.garvevel.mobile.model.gradebook;

import android.content.Context;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of classes in the gradebook navigation. modelId is stamped on by the list builder.
 */
public class Group implements Serializable, GradebookAdapter.IGradebook {

    private long id;
    private String name;
    private List<Clazz> classes = new ArrayList<>();
    /**
     * Not filled with the other fields; it stays 0 until setModelId runs.
     */
    private long modelId;

    public List<Clazz> getClasses() {
        return classes;
    }

    @Override
    public int getDrawableResourceId() {
        return R.drawable.ic_gradebook_group;
    }

    @Override
    public String getHeaderTitle(Context c) {
        return c.getString(R.string.GRADEBOOK_MY_GRADEBOOKS);
    }

    public Long getId() {
        // Boxes the primitive id, so this never returns null.
        return id;
    }

    @Override
    public int getIndentLevel() {
        // One level deeper than Model, which returns 0.
        return 1;
    }

    public long getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return name;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }
}
