/*
 * Holds one pupil search result and passes it between Android components as a Parcelable. Only the
 * follow flag has a setter; the other fields are filled by the Parcel constructor. That
 * constructor reads the values in the exact order writeToParcel writes them, so the two methods
 * must change together. The no-argument constructor leaves every field null, zero or false.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchPupil implements Parcelable {
    private String avatarUrl;
    private String userName;
    private String name;
    private String surname;
    private String foundName;
    private String className;

    private int userID;
    private int skoreClassID;
    private int classID;

    private boolean isFollowing;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public String getFoundName() {
        return foundName;
    }

    /**
     * Puts the surname first: surname "B" and name "A" give "B A".
     */
    public String getFullName() {
        return surname + " " + name;
    }

    public String getName() {
        return name;
    }

    public int getSkoreClassID() {
        return skoreClassID;
    }

    public String getSurname() {
        return surname;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * The follow state is the one value that can change after construction.
     */
    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public static final Creator<SearchPupil> CREATOR = new Creator<SearchPupil>() {
        @Override
        public SearchPupil createFromParcel(Parcel in) {
            return new SearchPupil(in);
        }

        @Override
        public SearchPupil[] newArray(int size) {
            return new SearchPupil[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userID);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(foundName);
        dest.writeInt(classID);
        dest.writeInt(skoreClassID);
        dest.writeString(className);
        dest.writeString(userName);
        dest.writeString(avatarUrl);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isFollowing ? 1 : 0));
    }

    public SearchPupil() {

    }
    public SearchPupil(Parcel in) {
        // Reads must mirror writeToParcel field for field, because ints and strings carry no tags
        // and a reordering would silently shift every later value.
        userID = in.readInt();
        name = in.readString();
        surname = in.readString();
        foundName = in.readString();
        classID = in.readInt();
        skoreClassID = in.readInt();
        className = in.readString();
        userName = in.readString();
        avatarUrl = in.readString();
        isFollowing = in.readByte() != 0;
    }

}
