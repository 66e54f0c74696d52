/*
 * A Gson target holding the message id and course ids as longs; absent fields read 0, which for
 * courseID means general news.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * A new news message; courseID 0 is general news, otherwise the news item of that course.
 */
public class NewsNewMessage {
    @SerializedName("msgID")
    private long msgID;

    /**
     * For example, courseID 0 with msgID 12 points at general news message 12, while courseID 7
     * points at course 7's item.
     */
    @SerializedName("courseID")
    private long courseID;

    @SerializedName("courseSsID")
    private long courseSsID;

    public NewsNewMessage() {}

    public long getMsgID() {
        return msgID;
    }

    public long getCourseID() {
        return courseID;
    }

    public long getCourseSsID() {
        return courseSsID;
    }
}
