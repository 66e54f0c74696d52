/*
 * A node of a category tree that holds its children and a display level; getCategoryTree flattens
 * the tree into a depth-first list and sets each node's level along the way. The type string
 * decides the icon drawable, with title and item-state variants for folder types, and decides
 * whether the row is clickable. Category is a Parcelable whose children are parcelled recursively,
 * so writeToParcel and Category(Parcel) must keep the same order, including the null marker for
 * children.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.TreeItem;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable, ICategoryItem, TreeItem
{
    public static String TYPE_ABSENTS = "absents";
    public static String TYPE_CAREER = "career";
    public static String TYPE_ITEMS = "items";
    public static String TYPE_SKORE = "skore";
    public static String TYPE_MESSAGES = "messages";
    public static String TYPE_CLASS_NOTES = "pupil_classnote";
    public static String TYPE_CUSTOM_HANDELINGSPLANNEN = "handelingsplannen";

    /**
     * Returns a fixed comma-separated list that is not built from the TYPE_ constants: "reports"
     * and "evals" have no constant here, and "skore" is absent from it.
     */
    public static String getAllTypes() {
        return "items,absents,messages,reports,evals";
    }

    private int id;
    private int parentID;
    private String name;
    private String sort;
    private String icon;
    private int isTitle;
    private String type;
    private int role;
    private boolean hasChildren;
    private List<Category> children;
    private int level;
    private boolean isFollowing;
    private boolean hasItems;
    private boolean hasNewItems;

    public Category()
    {
    }

    /**
     * Pre-order walk: each category is added before its descendants, takes the level passed in,
     * and its children go one level deeper. For example, root A with child B, which has child C,
     * called with level 0 gives [A(0), B(1), C(2)]. It changes the level on the input objects
     * themselves. getChildren never returns null, so leaves end the recursion with an empty list,
     * and an empty input returns an empty list.
     */
    public static List<Category> getCategoryTree(List<Category> cats, int level)
    {
        List<Category> treeCats = new ArrayList<>();
        for (Category cat : cats)
        {
            cat.setLevel(level);
            treeCats.add(cat);
            treeCats.addAll(getCategoryTree(cat.getChildren(), level + 1));
        }

        return treeCats;
    }

    @Override public boolean isClickable() {
        // Only TYPE_CUSTOM_HANDELINGSPLANNEN rows are not clickable; type must not be null,
        // because equals is called on it.
        return !type.equals(TYPE_CUSTOM_HANDELINGSPLANNEN);
    }

    public List<Category> getChildren()
    {
        // Lazily creates and stores an empty list, so callers such as getCategoryTree never get
        // null, and additions made to the returned list stay on this category.
        if (children == null)
        {
            this.children = new ArrayList<>();
        }
        return children;
    }

    public String getIcon()
    {
        return icon;
    }

    @Override public Drawable getIconDrawable(Context context) {
        return getImage(context);
    }

    public int getId()
    {
        return id;
    }

    @Override
    public Drawable getImage(Context context) {
        int res;
        // TYPE_ITEMS and the literal "0" share the folder icons: title rows use the folder_title
        // set and other rows the folder set, and within each set new items take the _red_dot
        // variant before items take _blue_dot. For example, a non-title row with both flags true
        // gets folder_red_dot. Unknown types fall back to ic_folder_yellow, the same icon as a
        // non-title items row with no items.
        if (type.equals(TYPE_ITEMS) || type.equals("0"))                         res = isTitle() ? (isHasNewItems() ? R.drawable.folder_title_red_dot : isHasItems() ? R.drawable.folder_title_blue_dot : R.drawable.folder_title) : (isHasNewItems() ? R.drawable.folder_red_dot : isHasItems() ? R.drawable.folder_blue_dot : R.drawable.ic_folder_yellow);
        else if (type.equals(TYPE_ABSENTS))                                      res = R.drawable.absents_green;
        else if (type.equals(TYPE_CAREER))                                       res = R.drawable.ic_square;
        else if (type.equals(TYPE_SKORE))                                        res = R.drawable.nautilus;
        else if (type.equals(TYPE_MESSAGES))                                     res = R.drawable.mail;
        else if (type.equals(TYPE_CLASS_NOTES))                                  res = R.drawable.ic_briefcase_document;
        else if (type.equals(TYPE_CUSTOM_HANDELINGSPLANNEN))                     res = R.drawable.folder_blue;
        else
            res = R.drawable.ic_folder_yellow;

        return ContextCompat.getDrawable(context, res);
    }

    @Override
    public int getLevel()
    {
        return level;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getHeader() {
        return "";
    }

    @Override
    public CharSequence getSubTitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return getName();
    }

    public int getParentID()
    {
        return parentID;
    }

    public int getRole()
    {
        return role;
    }

    public String getSort()
    {
        return sort;
    }

    public String getType()
    {
        return type;
    }

    public boolean isFollowing()
    {
        return isFollowing;
    }

    public boolean isHasChildren()
    {
        return hasChildren;
    }

    public boolean isHasItems()
    {
        return hasItems;
    }

    public boolean isHasNewItems()
    {
        return hasNewItems;
    }

    public boolean isTitle()
    {
        return isTitle == 1;
    }

    public void setIsFollowing(boolean isFollowing)
    {
        this.isFollowing = isFollowing;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeInt(this.parentID);
        dest.writeString(this.name);
        dest.writeString(this.sort);
        dest.writeString(this.icon);
        dest.writeInt(this.isTitle);
        dest.writeString(this.type);
        dest.writeInt(this.role);
        // Booleans are written as single bytes, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(hasChildren ? (byte) 1 : (byte) 0);
        // A marker byte separates a null children list from an empty one so the constructor can
        // restore null; writeList then parcels each child Category recursively through its own
        // writeToParcel.
        if (children == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeList(children);
        }
        dest.writeInt(this.level);
        dest.writeByte(isFollowing ? (byte) 1 : (byte) 0);
        dest.writeByte(hasItems ? (byte) 1 : (byte) 0);
        dest.writeByte(hasNewItems ? (byte) 1 : (byte) 0);
    }

    public Category(Parcel in)
    {
        this.id = in.readInt();
        this.parentID = in.readInt();
        this.name = in.readString();
        this.sort = in.readString();
        this.icon = in.readString();
        this.isTitle = in.readInt();
        this.type = in.readString();
        this.role = in.readInt();
        this.hasChildren = in.readByte() != 0;
        // Only marker value 1 rebuilds the list; readList needs Category's class loader to find
        // CREATOR for each nested child.
        if (in.readByte() == 1)
        {
            this.children = new ArrayList<>();
            in.readList(this.children, Category.class.getClassLoader());
        }
        else this.children = null;
        this.level = in.readInt();
        this.isFollowing = in.readByte() != 0;
        this.hasItems = in.readByte() != 0;
        this.hasNewItems = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>()
    {
        @Override
        public Category createFromParcel(Parcel source)
        {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size)
        {
            return new Category[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }
}
