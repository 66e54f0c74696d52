/*
 * Holds the pupils of one class. The list starts empty, and getPupils returns that same list, not
 * a copy.
 */
package be.garvevel.mobile.model.gradebook.projects;

import java.util.ArrayList;
import java.util.List;

/**
 * A class in getPupilTree, with its pupils.
 */
public class Class {

    private List<Pupil> pupils = new ArrayList<>();

    public List<Pupil> getPupils() {
        return pupils;
    }
}
