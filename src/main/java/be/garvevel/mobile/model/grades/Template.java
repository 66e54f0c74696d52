/*
 * Serializable template record with three lists: courses, the per-course categories and the global
 * categories. Only id, title and count have setters; the lists start empty and are changed through
 * their getters.
 */
package be.garvevel.mobile.model.grades;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A project template in the pupil's project results: its courses, its goal categories (per
 * course and global) and how many projects use it.
 */
public class Template implements Serializable {

    private Long id;
    private String title;
    /**
     * A primitive int, so a template with no count reads 0.
     */
    private int count;
    private List<Course> courses = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    /**
     * Kept apart from categories, so code that walks both must read two lists.
     */
    private List<Category> globals = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }

    public int getCount() {
        return count;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public List<Category> getGlobals() {
        return globals;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
