/*
 * Holds a pupil, extending BaseUser with class information, profiles and follow state. Profiles
 * hold gadgets: getPresenceGadget searches them and getVisibleProfileTabs filters them.
 * getStringClassTitularissen builds a one-line class header. The Parcel constructor fills the
 * inherited and own fields in the order writeToParcel writes them, so both must change together.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.Gender;

import java.util.ArrayList;
import java.util.List;

public class Pupil extends BaseUser {

    public static final Parcelable.Creator<Pupil> CREATOR = new Parcelable.Creator<Pupil>() {
        @Override
        public Pupil createFromParcel(Parcel source) {
            return new Pupil(source);
        }

        @Override
        public Pupil[] newArray(int size) {
            return new Pupil[size];
        }
    };

    private ClassInfo classinfo;
    private String keyword;
    private List<Profile> profile;
    private boolean isFollowing;
    private boolean hasItems;
    private boolean hasNewItems;

    /**
     * Starts with an empty profile list; after unparceling, profile is null if it was null when
     * written.
     */
    public Pupil() {
        profile = new ArrayList<>();
    }

    public Pupil(Parcel in) {
        id = in.readInt();
        name = in.readString();
        surname = in.readString();
        fullname = in.readString();
        sex = (Gender) in.readValue(Gender.class.getClassLoader());
        classinfo = (ClassInfo) in.readValue(ClassInfo.class.getClassLoader());
        keyword = in.readString();
        // Marker byte 0x01 means a list follows; any other value restores profile as null.
        if (in.readByte() == 0x01) {
            profile = new ArrayList<>();
            in.readList(profile, Profile.class.getClassLoader());
        } else {
            profile = null;
        }
        avatarUrl = in.readString();
        isFollowing = in.readByte() != 0;
        hasItems = in.readByte() != 0;
        hasNewItems = in.readByte() != 0;
    }

    public ClassInfo getClassinfo() {
        return classinfo;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Returns the first gadget of TYPE_PRESENCE, scanning profiles and then their gadgets in list
     * order, or null when there is none. It iterates getProfile() directly, so profile must be
     * non-null.
     */
    public Gadget getPresenceGadget() {
        for (Profile profile : getProfile()) {
            for (Gadget gadget : profile.getGadgets()) {
                if (gadget.getType().equals(Gadget.TYPE_PRESENCE)) {
                    return gadget;
                }
            }
        }
        return null;
    }

    public List<Profile> getProfile() {
        return profile;
    }

    /**
     * Builds the class name followed by its titularissen. Class "3A" with titularissen X and Y
     * gives "3A - X, Y". With no titularissen it gives just "3A", and without classinfo it gives
     * "".
     */
    public String getStringClassTitularissen() {
        StringBuilder stringBuilder = new StringBuilder();

        if (classinfo != null) {
            stringBuilder.append(classinfo.getName());

            if (classinfo.getTitularissen() != null && !(classinfo.getTitularissen().isEmpty())) {
                stringBuilder.append(" - ");
                // cnt is the 1-based position of the current name, so no comma follows the last
                // one.
                int cnt = 1;
                for (BaseUser titularis : classinfo.getTitularissen()) {
                    stringBuilder.append(titularis.getFullname());

                    if (cnt != classinfo.getTitularissen().size()) {
                        stringBuilder.append(", ");
                    }

                    cnt++;
                }
            }

            return stringBuilder.toString();
        }

        return "";
    }

    /**
     * Returns a new list of the profiles whose isVisible() is true; a null profile list gives an
     * empty result instead of failing.
     */
    public List<Profile> getVisibleProfileTabs() {
        List<Profile> profiles = new ArrayList<>();
        if (profile != null) {
            for (Profile item : profile)
                if (item.isVisible()) {
                    profiles.add(item);
                }
        }
        return profiles;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public boolean isHasItems() {
        return hasItems;
    }

    public boolean isHasNewItems() {
        return hasNewItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(fullname);
        dest.writeValue(sex);
        dest.writeValue(classinfo);
        dest.writeString(keyword);
        if (profile == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(profile);
        }
        dest.writeString(avatarUrl);
        dest.writeByte((byte) (isFollowing ? 1 : 0));
        dest.writeByte((byte) (hasItems ? 1 : 0));
        dest.writeByte((byte) (hasNewItems ? 1 : 0));
    }
}
