/*
 * A Gson target for a course push. type, courseID, parentID and parentTitle stay strings, while
 * courseSsID is a long that reads 0 when absent.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * A new or edited document, exercise, task or weblink in a course: the parent item to open. courseID arrives as text (a number written as a decimal).
 */
public class MyCourses {
    @SerializedName("type")
    private String type;

    /**
     * Kept as text, so a value such as "1234" must be parsed before it can be used as the number
     * 1234.
     */
    @SerializedName("courseID")
    private String courseID;

    @SerializedName("courseSsID")
    private long courseSsID;

    @SerializedName("parentID")
    private String parentID;

    @SerializedName("parentTitle")
    private String parentTitle;

    public MyCourses() {}

    public String getType() {
        return type;
    }

    public String getCourseID() {
        return courseID;
    }

    public long getCourseSsID() {
        return courseSsID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getParentTitle() {
        return parentTitle;
    }
}
