/*
 * Holds a user's identifier, picture URL and display name, and moves them between Android
 * components as a Parcel or through Java serialization. The Parcel constructor reads the three
 * strings in the same order that writeToParcel writes them: identifier, picture URL, then name.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class APIUser implements Parcelable, Serializable {

    public final static String TAG = APIUser.class.getName();

    public static final Parcelable.Creator<APIUser> CREATOR = new Parcelable.Creator<APIUser>() {
        @Override
        public APIUser createFromParcel(Parcel in) {
            return new APIUser(in);
        }

        @Override
        public APIUser[] newArray(int size) {
            return new APIUser[size];
        }
    };

    /**
     * Builds a user that carries only a display name. The identifier and picture URL stay null.
     */
    public static APIUser nobodyUser(String name) {
        return new APIUser(null, null, name);
    }

    private String name;
    private String userIdentifier;
    private String userPictureUrl;

    public APIUser(String userIdentifier,
                   String userPictureUrl,
                   String name
    ) {
        this.userIdentifier = userIdentifier;
        this.userPictureUrl = userPictureUrl;
        this.name = name;
    }

    /**
     * Reached only through CREATOR. The read order must stay identical to writeToParcel, or the
     * three strings end up in the wrong fields.
     */
    private APIUser(Parcel in) {
        userIdentifier = in.readString();
        userPictureUrl = in.readString();
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        this.userPictureUrl = userPictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes identifier, picture URL, then name. Parcel strings may be null, so a user made by
     * nobodyUser keeps its null fields across a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userIdentifier);
        dest.writeString(userPictureUrl);
        dest.writeString(name);
    }
}
