/*
 * Carries the single download URL of a report and copies it through a Parcel; its only constructor
 * reads the string that writeToParcel writes.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportDownload implements Parcelable {

    public static final Creator<ReportDownload> CREATOR = new Creator<ReportDownload>() {
        @Override
        public ReportDownload createFromParcel(Parcel in) {
            return new ReportDownload(in);
        }

        @Override
        public ReportDownload[] newArray(int size) {
            return new ReportDownload[size];
        }
    };
    /**
     * Written and read as a single string, so a null URL round-trips as null.
     */
    private String downloadUrl;

    public ReportDownload(Parcel in) {
        downloadUrl = in.readString();
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
    }

}
