/*
 * Holds the id and name of an evaluation component. toString returns the name, so a component can
 * be shown wherever its string form is used, and that string is null when no name is set.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * An evaluation component (part of a course an evaluation counts for).
 */
public class Component implements Serializable {

    private Long id;
    private String name;

    public Component() {
    }

    public Component(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
