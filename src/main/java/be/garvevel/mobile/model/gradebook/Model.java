/*
 * Represents a navigation model row with its groups, and supplies the adapter's text, header and
 * indent for it.
 */
package be.garvevel.mobile.model.gradebook;

import android.content.Context;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gradebook model, the top level of getNavigation: it holds groups, which hold classes.
 */
public class Model implements Serializable, GradebookAdapter.IGradebook {

    private Long id;
    private String name;
    /**
     * Starts as an empty list, so a model built without groups returns an empty list.
     */
    private List<Group> groups = new ArrayList<>();

    @Override
    public int getDrawableResourceId() {
        // Returns 0 instead of a drawable resource id, unlike Group.
        return 0;
    }

    public List<Group> getGroups() {
        return groups;
    }

    @Override
    public String getHeaderTitle(Context c) {
        return c.getString(R.string.GRADEBOOK_MY_GRADEBOOKS);
    }

    public Long getId() {
        return id;
    }

    @Override
    public int getIndentLevel() {
        // Top level of the list; groups are indented to 1.
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getText() {
        return name;
    }
}
