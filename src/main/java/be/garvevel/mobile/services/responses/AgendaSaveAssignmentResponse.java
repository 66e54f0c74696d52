/*
 * Holds the reply to saving an agenda assignment, mapped from JSON by the SerializedName keys.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class AgendaSaveAssignmentResponse {

    @SerializedName("success")
    public boolean success;

    /**
     * Boxed Long, so it stays null when the reply has no assignmentID key.
     */
    @SerializedName("assignmentID")
    public Long assignmentID;

    @SerializedName("msg")
    public String msg;

    public AgendaSaveAssignmentResponse() {
    }

    public Long getAssignmentID() {
        return assignmentID;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
