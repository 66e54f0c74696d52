/*
 * Read-only, Serializable id and name pair; the id is boxed and may be null.
 */
package be.garvevel.mobile.model.gradebook.projects;

import java.io.Serializable;

/**
 * An evaluation component a project evaluation can count for.
 */
public class Component implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
