package be.garvevel.mobile.model.agenda;

/**
 * Assignment type ("at") a teacher can pick for a new assignment: its id, description and kind.
 */
public class At {
    private Long id;
    private String description;
    private AssignmentType type;

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public AssignmentType getType() {
        return type;
    }

    @Override
    public String toString() {
        return description;
    }
}
