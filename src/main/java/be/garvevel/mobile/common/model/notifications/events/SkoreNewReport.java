/*
 * Holds the download URL of a new report, mapped by Gson from "downloadUrl" and written to a
 * Parcel as a single string.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkoreNewReport implements Parcelable {
    @SerializedName("downloadUrl")
    private String downloadUrl;

    public SkoreNewReport() {}

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the Parcel constructor reads exactly one string back, and a null
        // URL round-trips as null.
        dest.writeString(downloadUrl);
    }

    public SkoreNewReport(Parcel in) {
        downloadUrl = in.readString();
    }

    public static final Creator<SkoreNewReport> CREATOR = new Creator<SkoreNewReport>() {
        @Override
        public SkoreNewReport createFromParcel(Parcel in) {
            return new SkoreNewReport(in);
        }

        @Override
        public SkoreNewReport[] newArray(int size) {
            return new SkoreNewReport[size];
        }
    };
}
