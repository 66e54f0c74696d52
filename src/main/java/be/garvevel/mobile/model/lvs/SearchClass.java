/*
 * Parcelable search result for a class or group: two ids, names, the server-marked found name, an
 * icon name and a following flag. isFollowing is the only field that can change after
 * construction, through setIsFollowing. getImage looks the icon name up through IconHelper and
 * falls back to the briefcase drawable when there is no name.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.utils.IconHelper;

/**
 * A class or group found by the LVS search; foundName holds the name with the matched part marked
 * up by the server.
 */
public class SearchClass implements Parcelable {
    private int groupID;
    private int classID;
    private String className;
    private String name;
    private String foundName;
    private String icon;
    private boolean isFollowing;

    public SearchClass() {
    }

    /**
     * Reads the seven fields in exactly the order writeToParcel writes them: two ints, four
     * strings and a boolean byte. Changing one side without the other shifts every later field.
     */
    protected SearchClass(Parcel in) {
        groupID = in.readInt();
        classID = in.readInt();
        className = in.readString();
        name = in.readString();
        foundName = in.readString();
        icon = in.readString();
        isFollowing = in.readByte() != 0;
    }

    public int getGroupID() {
        return groupID;
    }

    public int getClassID() {
        return classID;
    }

    public String getClassName() {
        return className;
    }

    public String getName() {
        return name;
    }

    public String getFoundName() {
        return foundName;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * The class's own icon when it has one, otherwise the class briefcase, as in the class tree.
     */
    public Drawable getImage(Context context) {
        // A null icon and an empty icon both take the briefcase path. Any other name goes to
        // IconHelper.getGroupClassIconByName, and its result is used as a drawable id.
        if (icon != null && !icon.isEmpty()) {
            return ContextCompat.getDrawable(context, IconHelper.getGroupClassIconByName(icon));
        }
        return ContextCompat.getDrawable(context, R.drawable.briefcase);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupID);
        dest.writeInt(classID);
        dest.writeString(className);
        dest.writeString(name);
        dest.writeString(foundName);
        dest.writeString(icon);
        // The boolean is written as one byte, 1 for true; the constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (isFollowing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchClass> CREATOR = new Creator<SearchClass>() {
        @Override
        public SearchClass createFromParcel(Parcel in) {
            return new SearchClass(in);
        }

        @Override
        public SearchClass[] newArray(int size) {
            return new SearchClass[size];
        }
    };
}
