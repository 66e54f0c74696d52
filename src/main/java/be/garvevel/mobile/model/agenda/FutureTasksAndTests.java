/*
 * Nested read-only model: days hold courses, a course holds an Items wrapper, and Items holds
 * tasks. Each getter returns a new empty object when its field is null, so callers can chain
 * getDays, getCourses, getItems and getTasks without null checks; adding to such a new object
 * leaves the model unchanged.
 */
package be.garvevel.mobile.model.agenda;

import java.util.ArrayList;
import java.util.List;

/**
 * The coming tasks and tests ("futureTasks"), grouped per day and per course.
 */
public class FutureTasksAndTests {
    private List<Day> days = new ArrayList<>();

    public List<Day> getDays() {
        return days == null ? new ArrayList<Day>() : days;
    }

    /**
     * Shares its simple name with the top-level agenda Day but is a separate type; inside this
     * class, Day means this nested one.
     */
    public static class Day {
        private String date;
        private List<Course> courses = new ArrayList<>();

        public String getDate() {
            return date;
        }

        public List<Course> getCourses() {
            return courses == null ? new ArrayList<Course>() : courses;
        }
    }

    public static class Course {
        private String courseTitle;
        private Items items;

        public String getCourseTitle() {
            return courseTitle;
        }

        public Items getItems() {
            return items == null ? new Items() : items;
        }
    }

    public static class Items {
        private List<Task> tasks = new ArrayList<>();

        public List<Task> getTasks() {
            return tasks == null ? new ArrayList<Task>() : tasks;
        }
    }

    /**
     * A task or test: its date (yyyy-MM-dd), label (the assignment type), description, icon and
     * assignment id.
     */
    public static class Task {
        private String date;
        private String label;
        private String description;
        private String icon;
        private AssignmentType type;
        private int assignmentId;

        public String getDate() {
            return date;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public int getAssignmentId() {
            return assignmentId;
        }

        /**
         * Drawable of the book icon for the assignment: by icon name when the server sends one,
         * else by its type.
         */
        public int getIconId() {
            // The icon name is tried first; Assignment.getIcon returning 0 counts as no match, so
            // an unknown name falls through to the type.
            if (icon != null && !icon.isEmpty()) {
                int id = Assignment.getIcon(icon);
                if (id != 0)
                    return id;
            }
            // A null type falls back to task: with icon "" and type null, the result is
            // Assignment.getIcon(AssignmentType.task).
            return Assignment.getIcon(type == null ? AssignmentType.task : type);
        }
    }
}
