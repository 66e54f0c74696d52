package be.garvevel.mobile.model.gradebook.projects;

import java.util.ArrayList;
import java.util.List;

/**
 * A group in getPupilTree, with its classes.
 */
public class Group {

    private List<Class> classes = new ArrayList<>();

    public List<Class> getClasses() {
        return classes;
    }
}
