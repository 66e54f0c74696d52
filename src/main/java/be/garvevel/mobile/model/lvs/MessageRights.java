/*
 * Parcelable carrier with no fields: the parcel constructor reads nothing and writeToParcel writes
 * nothing. An instance passes through a parcel and comes back through CREATOR as a new, equally
 * empty object.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the current user may do with an LVS message; carried along with the message.
 */
public class MessageRights implements Parcelable {

    public MessageRights() {
    }

    protected MessageRights(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageRights> CREATOR = new Creator<MessageRights>() {
        @Override
        public MessageRights createFromParcel(Parcel in) {
            return new MessageRights(in);
        }

        @Override
        public MessageRights[] newArray(int size) {
            return new MessageRights[size];
        }
    };
}
