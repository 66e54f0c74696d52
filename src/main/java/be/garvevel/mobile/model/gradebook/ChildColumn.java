/*
 * Read-only id and title of one child column; nothing here can change them after creation.
 */
package be.garvevel.mobile.model.gradebook;

/**
 * An evaluation column that counts in a cumulation column (getChildColumns).
 */
public class ChildColumn {

    private Long id;
    private String title;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
