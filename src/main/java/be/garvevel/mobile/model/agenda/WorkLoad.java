/*
 * Read-only holder of one workload entry that maps its assignment type to a drawable resource.
 */
package be.garvevel.mobile.model.agenda;

import be.garvevel.mobile.R;

/**
 * One assignment in a class's workload for a day: the class, its kind and description.
 */
public class WorkLoad {
    private String klas;
    private AssignmentType type;
    private String description;

    public String getKlas() {
        return klas;
    }

    public String getDescription() {
        return description;
    }

    public AssignmentType getType() {
        return type;
    }

    /**
     * The book icon for the kind of assignment, as on the agenda items.
     */
    public int getTypeResourceId() {
        // Without a type, this falls back to the green book; otherwise Assignment.getIcon picks
        // the drawable.
        if (type == null)
            return R.drawable.book_green;
        return Assignment.getIcon(type);
    }
}
