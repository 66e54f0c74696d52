/*
 * Holds one message sender's ids, display texts and recipient count, and passes them between
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package be.garvevel.mobile.common.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sender of a message as the message detail gives it; the ids together make the combined
 * recipient id ssID_type_userID_userLT used when replying.
 */
public class MessageDetailUser implements Parcelable {
    /**
     * For example, ssID 1, type 2, userID 345 and userLT 1 combine into the recipient id
     * 1_2_345_1.
     */
    private int ssID;
    private int type;
    private int userID;
    private int userLT;
    private String name;
    private String sex;
    private String iconclass;
    private String avatarurl;
    /**
     * Keeps 1 when the source data gives no value, so a single sender counts as one recipient.
     */
    private int recipientMemberCount = 1;

    public MessageDetailUser() {
    }

    /**
     * Reads four ints, four strings, then the count; any mismatch with writeToParcel would shift
     * every later field.
     */
    protected MessageDetailUser(Parcel in) {
        ssID = in.readInt();
        type = in.readInt();
        userID = in.readInt();
        userLT = in.readInt();
        name = in.readString();
        sex = in.readString();
        iconclass = in.readString();
        avatarurl = in.readString();
        recipientMemberCount = in.readInt();
    }

    public int getSsID() {
        return ssID;
    }

    public int getType() {
        return type;
    }

    public int getUserID() {
        return userID;
    }

    public int getUserLT() {
        return userLT;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getIconclass() {
        return iconclass;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public int getRecipientMemberCount() {
        return recipientMemberCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ssID);
        dest.writeInt(type);
        dest.writeInt(userID);
        dest.writeInt(userLT);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(iconclass);
        dest.writeString(avatarurl);
        dest.writeInt(recipientMemberCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<MessageDetailUser> CREATOR = new Creator<MessageDetailUser>() {
        @Override
        public MessageDetailUser createFromParcel(Parcel in) {
            return new MessageDetailUser(in);
        }

        @Override
        public MessageDetailUser[] newArray(int size) {
            return new MessageDetailUser[size];
        }
    };
}
