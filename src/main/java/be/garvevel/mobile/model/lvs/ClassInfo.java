/*
 * Parcelable class record whose follow state can change through setIsFollowing, while id, name and
 * the titular list stay as built. The parcel constructor and writeToParcel use one field order,
 * with byte flags for the boolean and for the list, so a null titularissen survives the round
 * trip.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A pupil's class: its id, name and titular teachers, and whether the user follows it.
 */
public class ClassInfo implements Parcelable {
    private int id;
    private String name;
    private boolean isFollowing;
    /**
     * Starts empty, but the parcel constructor sets it to null when the sender's list was null, so
     * getTitularissen may return null.
     */
    private List<BaseUser> titularissen = new ArrayList<>();

    public ClassInfo() {
    }

    protected ClassInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isFollowing = in.readByte() == 0x01;
        if (in.readByte() == 0x01) {
            titularissen = new ArrayList<>();
            // BaseUser's class loader lets readList rebuild the list elements.
            in.readList(titularissen, BaseUser.class.getClassLoader());
        } else {
            titularissen = null;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public List<BaseUser> getTitularissen() {
        return titularissen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Written as byte 1 or 0; the reader takes only 1 as true.
        dest.writeByte((byte) (isFollowing ? 0x01 : 0x00));
        if (titularissen == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(titularissen);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
}
