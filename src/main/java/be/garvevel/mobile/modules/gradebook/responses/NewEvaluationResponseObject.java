/*
 * Plain holder of the new-evaluation answer with no defaults: all four fields stay null until
 * filled, so every getter can return null.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;

import java.util.List;
import java.util.Map;

/**
 * Answer of requestNewEvaluation: a new evaluation with its defaults, the courses it can be made
 * for, the components per course and the formula columns of the gradebook.
 */
public class NewEvaluationResponseObject {

    private Evaluation evaluation;
    private List<Course> courses;
    /**
     * A course id with no entry gives null from get, not an empty list.
     */
    private Map<Long, List<Component>> components;
    private List<Column> columns;

    public List<Column> getColumns() {
        return columns;
    }

    public Map<Long, List<Component>> getComponents() {
        return components;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public Evaluation getEvaluation() {
        return evaluation;
    }
}
