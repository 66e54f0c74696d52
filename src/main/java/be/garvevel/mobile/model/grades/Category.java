/*
 * Serializable node of a goal-category tree. children holds the sub-categories, themselves
 * Category, so serializing one node carries its whole subtree. Every scalar field has a setter;
 * children does not, so callers change it through the returned list.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A goal category of a project template (pupil view), with its sub-categories; indentlevel is
 * its depth in the tree.
 */
public class Category implements Serializable {

    private Long id;
    private Long courseId;
    private String number;
    private String description;
    /**
     * A plain int, so a category with no level set reads 0.
     */
    private int indentlevel;
    /**
     * Starts empty, so a Category made with new has a list to add to.
     */
    private List<Category> children = new ArrayList<>();

    public List<Category> getChildren() {
        return children;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public int getIndentlevel() {
        return indentlevel;
    }

    public String getNumber() {
        return number;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndentlevel(int indentlevel) {
        this.indentlevel = indentlevel;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
