/*
 * Gson-mapped payload naming a course conference and its ssID as a long; unlike the other event
 * classes here it is not Parcelable.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

public class ConferenceNewConference {
    @SerializedName("courseConferenceId")
    public String courseConferenceId;

    @SerializedName("ssID")
    public long ssID;

    public String getCourseConferenceId() {
        return courseConferenceId;
    }

    public long getSsID() {
        return ssID;
    }
}
