/*
 * Serializable course entry with a settable label, type, visibility, count and template link.
 * teachers and results are lists reached only through their getters. templateId and templateTitle
 * have setters, so a caller can stamp a course with its template.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A course of a project template in the pupil's project results: its label, teachers and
 * results; templateId and templateTitle name the template it was listed under.
 */
public class Course implements Serializable {

    private Long id;
    /**
     * A primitive int, so an unset count reads 0.
     */
    private int count;
    private String label;
    /**
     * Kept as a string, as received, not as a boolean.
     */
    private String visible;
    private String type;
    /**
     * Both lists start empty and have no setters; adding goes through the getters.
     */
    private List<String> teachers = new ArrayList<>();
    private List<Grade> results = new ArrayList<>();
    private Long templateId;
    private String templateTitle;

    public int getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public List<Grade> getResults() {
        return results;
    }

    public List<String> getTeachers() {
        return teachers;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public String getType() {
        return type;
    }

    public String getVisible() {
        return visible;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
