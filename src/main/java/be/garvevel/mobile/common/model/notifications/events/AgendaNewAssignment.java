/*
 * Carries an agenda assignment's date, date identifier and URL to open, filled by Gson through the
 * serialized names and passed between Android components as a Parcelable.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgendaNewAssignment implements Parcelable {
    @SerializedName("date")
    private String date;

    @SerializedName("dateID")
    private String dateID;

    @SerializedName("openUrl")
    private String openUrl;

    /**
     * Gson can create instances through this no-argument constructor and then set the private
     * fields directly.
     */
    public AgendaNewAssignment() {}

    public String getDate() {
        return date;
    }

    public String getDateID() {
        return dateID;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes date, dateID, openUrl in that order; the Parcel constructor must read them in the
     * same order or values would land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dateID);
        dest.writeString(openUrl);
    }

    public AgendaNewAssignment(Parcel in) {
        date = in.readString();
        dateID = in.readString();
        openUrl = in.readString();
    }

    public static final Creator<AgendaNewAssignment> CREATOR = new Creator<AgendaNewAssignment>() {
        @Override
        public AgendaNewAssignment createFromParcel(Parcel in) {
            return new AgendaNewAssignment(in);
        }

        @Override
        public AgendaNewAssignment[] newArray(int size) {
            return new AgendaNewAssignment[size];
        }
    };
}
