/*
 * Serializable pupil result. It holds either a grade with its maximum or a scale value with its
 * type, plus comment text, comment codes and options. Every scalar field has a getter and a
 * setter; items and options are lists that start empty and change only through their getters.
 * Nothing here checks which of grade or value is filled, so readers must check valueType or nulls
 * themselves.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A project result of the pupil for one goal category (pupil view): a grade or a value of a
 * rating scale (valueType), with comment, comment codes (items) and options.
 */
public class Grade implements Serializable {

    private Long id;
    private Long categoryId;
    private Long courseId;
    private Long projectId;
    private Long teacherId;
    private String teacher;
    private String title;
    /**
     * Kept as the string received, with no parsing here.
     */
    private String date;
    /**
     * grade and max are boxed Float, so either may be null; check for null before unboxing or
     * dividing.
     */
    private Float grade;
    private Float max;
    private String info;
    /**
     * Both are plain strings with no fixed set of values in this class.
     */
    private String value;
    private String valueType;
    /**
     * Initialized empty, so a Grade built with new never hands out a null list from its getters.
     */
    private List<String> items = new ArrayList<>();
    private List<Option> options = new ArrayList<>();

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public String getDate() {
        return date;
    }

    public Float getGrade() {
        return grade;
    }

    public Long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getItems() {
        return items;
    }

    public Float getMax() {
        return max;
    }

    public List<Option> getOptions() {
        return options;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getTeacher() {
        return teacher;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }
}
