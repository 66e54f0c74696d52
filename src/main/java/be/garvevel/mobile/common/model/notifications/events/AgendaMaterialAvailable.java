/*
 * A Gson target for the push's date and dateID fields; both are kept as strings and stay null when
 * absent.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * New material for a lesson: the agenda day to open.
 */
public class AgendaMaterialAvailable {
    @SerializedName("date")
    private String date;

    @SerializedName("dateID")
    private String dateID;

    public AgendaMaterialAvailable() {}

    public String getDate() {
        return date;
    }

    public String getDateID() {
        return dateID;
    }
}
