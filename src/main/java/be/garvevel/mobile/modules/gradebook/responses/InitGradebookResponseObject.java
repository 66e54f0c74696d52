/*
 * Holder of the gradebook init answer. It implements Serializable, so each field's type must be
 * serializable too for the whole object to serialize. Owners and the option map start empty, while
 * contextHandshake stays null until set.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Answer of initGradebook: whose gradebook entries are shown (owners, the filter of the later
 * calls), the comment codes a grade can carry, and the context of the project calls.
 */
public class InitGradebookResponseObject implements Serializable {

    private Owners owners = new Owners();
    /**
     * LinkedHashMap keeps the comment codes, keyed by their string, in the order they were
     * inserted.
     */
    private LinkedHashMap<String, Option> gradeInfoOptions = new LinkedHashMap<>();
    private ProjectContext contextHandshake;

    public ProjectContext getContextHandshake() {
        return contextHandshake;
    }

    public LinkedHashMap<String, Option> getGradeInfoOptions() {
        return gradeInfoOptions;
    }

    public Owners getOwners() {
        return owners;
    }

    /**
     * The ids of the owners whose entries the gradebook shows; the first is the owner new
     * evaluations are made for.
     */
    public static class Owners extends ArrayList<Long> {
        public long getPupil() {
            // Gives the first owner id, or 0 when the list is empty or its first entry is null.
            // Example: [42, 7] gives 42, while [] and [null] give 0.
            return isEmpty() || get(0) == null ? 0 : get(0);
        }
    }
}
