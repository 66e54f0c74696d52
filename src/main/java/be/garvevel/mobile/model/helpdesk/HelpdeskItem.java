/*
 * Models a node in a tree of helpdesk items: a group holding child items, or a leaf item that can
 * be clicked, with an optional standard text. getTree flattens the tree depth-first into a
 * TreeItem list and stamps each node with its depth. Children travel in the same Parcel through
 * readList and writeList, so a whole subtree is parcelled with its root.
 */
package be.garvevel.mobile.model.helpdesk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.common.interfaces.TreeItem;
import be.garvevel.mobile.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelpdeskItem implements Parcelable, Serializable, TreeItem {

    public final static String TAG = "HelpdeskItem";

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public HelpdeskItem createFromParcel(Parcel in) {
            return new HelpdeskItem(in);
        }

        @Override
        public HelpdeskItem[] newArray(int size) {
            return new HelpdeskItem[size];
        }
    };

    /**
     * Walks items in pre-order: it adds each node, then its descendants at level + 1, before
     * moving to the next sibling. For example, A with children B and C, followed by D, called with
     * level 0, yields A(0), B(1), C(1), D(0). As a side effect it overwrites each item's level
     * field.
     */
    public static List<TreeItem> getTree(List<HelpdeskItem> items, int level) {
        final List<TreeItem> itemTree = new ArrayList<>();
        for (HelpdeskItem item : items) {
            item.setLevel(level);
            itemTree.add(item);
            if (item.getChildren() != null) {
                itemTree.addAll(getTree(item.getChildren(), level + 1));
            }
        }
        return itemTree;
    }

    public enum Type {
        GROUP,
        ITEM
    }

    private String itemId;
    private String name;
    private String icon;
    private String type;
    private List<HelpdeskItem> children;
    /**
     * The depth that getTree assigns. It is not written to the Parcel, so a freshly unparcelled
     * item has level 0 until getTree runs again.
     */
    private int level;
    private String standardText;

    private HelpdeskItem(Parcel in) {
        itemId = in.readString();
        name = in.readString();
        icon = in.readString();
        type = in.readString();
        // The list is created first so that readList can fill it. After unparcelling, children is
        // non-null, though it may be empty.
        children = new ArrayList<>();
        in.readList(children, HelpdeskItem.class.getClassLoader());
        standardText = in.readString();
    }

    public List<HelpdeskItem> getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public String getItemId() {
        return itemId;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getStandardText() {
        return standardText;
    }

    public Type getType() {
        switch (type) {
            case "item":
                return Type.ITEM;
            case "group":
                return Type.GROUP;
        }
        return null;
    }

    public boolean hasStandardText() {
        return !StringUtils.isEmptyOrNull(standardText);
    }

    /**
     * A node is clickable only when its type string is "item". Groups are not clickable.
     */
    @Override
    public boolean isClickable() {
        return getType().equals(Type.ITEM);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStandardText(String val) {
        standardText = val;
    }

    @Override
    public Drawable getImage(Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeList(children);
        dest.writeString(standardText);
    }
}
