/*
 * Gson fills msgID from the push. Because the event is Parcelable, it can also travel in an intent
 * or bundle, written and read as one long.
 */
package be.garvevel.mobile.common.model.notifications.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A new message: the message to open.
 */
public class MessageNew implements Parcelable {
    @SerializedName("msgID")
    private long msgID;

    public MessageNew() {}

    public long getMsgID() {
        return msgID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msgID);
    }

    /**
     * Must read exactly what writeToParcel wrote, here the single long.
     */
    public MessageNew(Parcel in) {
        msgID = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild the event from a Parcel.
     */
    public static final Creator<MessageNew> CREATOR = new Creator<MessageNew>() {
        @Override
        public MessageNew createFromParcel(Parcel in) {
            return new MessageNew(in);
        }

        @Override
        public MessageNew[] newArray(int size) {
            return new MessageNew[size];
        }
    };
}
