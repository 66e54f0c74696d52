/*
 * Wraps one identifier read by Gson from the "SmscMobileId" key and parcels it with a null-safe
 * encoding, so a missing identifier survives a round trip as null.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SMSCMobileIdentifier implements Parcelable {
    @SerializedName("SmscMobileId")
    private String smscIdentifier;

    /**
     * Gson fills the field after this constructor; it stays null when the key is absent from the
     * JSON.
     */
    public SMSCMobileIdentifier() {}

    public String getSmscIdentifier() {
        return smscIdentifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A byte 0 marks null and nothing follows; a byte 1 is followed by the string, so "abc" is
     * written as 1 then "abc".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (smscIdentifier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(smscIdentifier);
        }
    }

    public SMSCMobileIdentifier(Parcel in) {
        // writeToParcel prefixes a presence flag before the value
        smscIdentifier = in.readByte() == 0 ? null : in.readString();
    }

    public static final Creator<SMSCMobileIdentifier> CREATOR = new Creator<SMSCMobileIdentifier>() {
        @Override
        public SMSCMobileIdentifier createFromParcel(Parcel in) {
            return new SMSCMobileIdentifier(in);
        }

        @Override
        public SMSCMobileIdentifier[] newArray(int size) {
            return new SMSCMobileIdentifier[size];
        }
    };
}
