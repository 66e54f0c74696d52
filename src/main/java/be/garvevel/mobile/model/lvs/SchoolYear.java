/*
 * Read-only holder of a year id and label; nothing in this class ever assigns either field.
 */
package be.garvevel.mobile.model.lvs;

/**
 * A school year offered in the career list's year spinner, e.g. label "2024-2025".
 */
public class SchoolYear {
    private int id;
    private String label;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
