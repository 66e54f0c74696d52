/*
 * Models one node in a tree of groups and classes, passed between Android components as a
 * Parcelable. Each node holds its own children. getClassTree flattens a tree into a single display
 * list and stamps each node's depth into level, which the node keeps and also writes into its
 * parcel. The type string, "K" or "G", decides whether the node is clickable and which fallback
 * icon it gets. An explicit icon name takes precedence over the type.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.TreeItem;
import be.garvevel.mobile.utils.IconHelper;

import java.util.ArrayList;
import java.util.List;

public class Class implements Parcelable, TreeItem {

    public static final String TYPE_CLASS = "K";
    public static final String TYPE_GROUP = "G";
    public static final Creator<Class> CREATOR = new Creator<Class>() {
        @Override
        public Class createFromParcel(Parcel in) {
            return new Class(in);
        }

        @Override
        public Class[] newArray(int size) {
            return new Class[size];
        }
    };
    private int id;
    private String name;
    private String icon;
    private String type;
    private List<Class> children;
    private boolean isFollowing;
    /**
     * Depth in the flattened tree, 0 for top-level nodes; after construction only getClassTree and
     * setLevel change it.
     */
    private int level = 0;

    public Class() {
    }

    public Class(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        type = in.readString();
        // The flag byte written by writeToParcel tells a null children list apart from an empty
        // one, so a node restored here keeps null until getChildren is first called.
        if (in.readByte() == 0x01) {
            children = new ArrayList<>();
            in.readList(children, Class.class.getClassLoader());
        } else {
            children = null;
        }
        isFollowing = in.readByte() != 0x00;
        level = in.readInt();
    }

    /**
     * Depth-first flattening, each parent before its children: for a top-level group A holding
     * class B, followed by class C, a call with currentlevel 0 returns [A, B, C] with levels 0, 1,
     * 0. It sets level on the passed objects themselves, and relies on getChildren never returning
     * null to stop at leaves.
     */
    public static List<Class> getClassTree(List<Class> classes, int currentlevel) {
        List<Class> returnList = new ArrayList<>();

        for (Class mGroupClass : classes) {
            mGroupClass.setLevel(currentlevel);
            returnList.add(mGroupClass);
            returnList.addAll(getClassTree(mGroupClass.getChildren(), currentlevel + 1));
        }

        return returnList;
    }

    public List<Class> getChildren() {
        // Creates an empty list on demand so callers and the recursion in getClassTree can iterate
        // without a null check; from then on the node parcels as having an empty list rather than
        // none.
        if (children == null) children = new ArrayList<>();
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    @Override public Drawable getImage(Context context) {
        return getIconDrawable(context);
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }


    public String getType() {
        return type;
    }

    /**
     * Both this and isClickable need a non-null type, since equals is called on it.
     */
    public boolean isClass(){
        return type.equals(TYPE_CLASS);
    }

    public boolean isClickable() {
        return type.equals(TYPE_CLASS);
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isGroup() {
        return type.equals(TYPE_GROUP);
    }

    /**
     * A non-empty icon name is resolved to a drawable resource through IconHelper. Otherwise the
     * type picks briefcase for classes and users2 for groups, and any other non-null type also
     * gets briefcase.
     */
    private Drawable getIconDrawable(Context context) {
        if (icon != null && !icon.isEmpty()) {
            int id = IconHelper.getGroupClassIconByName(icon);
            return ContextCompat.getDrawable(context, id);
        } else switch (type) {
            case TYPE_CLASS:
                return ContextCompat.getDrawable(context, R.drawable.briefcase);
            case TYPE_GROUP:
                return ContextCompat.getDrawable(context, R.drawable.users2);
            default:
                return ContextCompat.getDrawable(context, R.drawable.briefcase);
        }
    }

    public void setIsFollowing(boolean following) {
        isFollowing = following;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because values are read back
        // by position.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(type);
        if (children == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(children);
        }
        dest.writeByte((byte) (isFollowing ? 0x01 : 0x00));
        dest.writeInt(level);
    }

    /**
     * Builds a clickable class node from a pupil search hit, with a fixed icon name, an empty
     * child list and isFollowing left false.
     */
    public Class(SearchPupil in) {
        id = in.getClassID();
        name = in.getClassName();
        icon = "briefcase";
        type = Class.TYPE_CLASS;
        children = new ArrayList<>();
    }

    /**
     * Group search hits also become class-type nodes, so they are clickable; they take the hit's
     * group id, icon and following state.
     */
    public Class(SearchClass in) {
        id = in.getGroupID();
        name = in.getName();
        icon = in.getIcon();
        type = Class.TYPE_CLASS;
        children = new ArrayList<>();
        isFollowing = in.isFollowing();
    }
}
