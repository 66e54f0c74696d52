/*
 * Represents a navigation course with an id, a name and an icon. Identity, hashing and natural
 * order all rest on the id, while the COMPARE_NAME comparator gives a case-insensitive order by
 * name.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A course in the gradebook navigation. Courses order by id, so a TreeSet keeps one entry per
 * course; COMPARE_NAME orders them by name for display.
 */
public class Course implements Serializable, Comparable<Course> {

    public static final Comparator<Course> COMPARE_NAME = (a, b) -> {
        // A null name sorts as the empty string, so nameless courses come first.
        String n1 = a.name == null ? "" : a.name;
        String n2 = b.name == null ? "" : b.name;
        return n1.compareToIgnoreCase(n2);
    };

    private Long id;
    private String name;
    private String iconUrl;

    public Course() {
    }

    public Course(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public int compareTo(Course other) {
        // A null id counts as 0, so it ranks equal to a course with id 0, and a TreeSet keeps only
        // one of the two.
        return Long.compare(id == null ? 0 : id, other.id == null ? 0 : other.id);
    }

    @Override
    public boolean equals(Object o) {
        // A course without an id equals no course.
        return o instanceof Course && id != null && id.equals(((Course) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * The course icon as a base64 encoded image.
     */
    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
