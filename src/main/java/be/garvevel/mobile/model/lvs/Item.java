/*
 * Represents an item in a category listing, with its fields, history, privacy flag and following
 * and new flags, and is passed between components as a Parcelable. It feeds a list through its
 * BaseItem and ICategoryItem overrides. The title is the name, the header is the school year, and
 * the subtitle is a bold creator line taken from the history. The class-note flag switches the
 * watch type string, and the new flag switches the icon.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Item extends BaseItem implements ICategoryItem {

    private int id;
    private int catID;
    private String name;
    /**
     * Gson maps the JSON key "private" onto this int, since private cannot be a Java field name;
     * isPrivate treats only 1 as true.
     */
    @SerializedName("private")
    private int isPrivate;
    /**
     * Kept as a long both in memory and in the parcel.
     */
    private long bulkID;
    private String schoolyear;
    private List<ItemHistory> history = new ArrayList<>();
    private List<ItemField> fields = new ArrayList<>();
    private boolean isNew;
    private boolean isFollowing;
    private Category category;
    private boolean isClassNote;

    public Item() {
    }

    public Item(Parcel in) {
        id = in.readInt();
        catID = in.readInt();
        name = in.readString();
        isPrivate = in.readInt();
        bulkID = in.readLong();
        schoolyear = in.readString();
        // Each list is preceded by a flag byte, so a list written as null is restored as null
        // rather than empty.
        if (in.readByte() == 0x01) {
            history = new ArrayList<>();
            in.readList(history, ItemHistory.class.getClassLoader());
        } else {
            history = null;
        }
        if (in.readByte() == 0x01) {
            fields = new ArrayList<>();
            in.readList(fields, GadgetField.class.getClassLoader());
        } else {
            fields = null;
        }
        isNew = in.readByte() != 0x00;
        isFollowing = in.readByte() != 0x00;
        category = (Category) in.readValue(Category.class.getClassLoader());
        isClassNote = in.readByte() != 0x00;
    }

    public long getBulkID() {
        return bulkID;
    }

    public int getCatID() {
        return catID;
    }

    public Category getCategory() {
        return category;
    }

    public Spanned getCreator() {
        // Scans the history in order and uses the first entry whose type is "create". That entry
        // renders as the author name in bold, a comma, then its readable date. Without such an
        // entry an empty Spanned is returned; history must be non-null for the loop.
        for (ItemHistory history : this.history) {
            if (history.getType().equals("create")) {
                return Html.fromHtml("<b>" + history.getAuthorName() + "</b>, " + history.getReadableDate());
            }
        }

        return Html.fromHtml("");
    }

    public List<ItemField> getFields() {
        return fields;
    }

    @Override
    public String getHeader() {
        return getSchoolyear();
    }

    public List<ItemHistory> getHistory() {
        return history;
    }

    @Override
    public Drawable getIconDrawable(Context context) {
        // New items get the note icon with a red banner, and all others get the plain note icon.
        if (isNew)
            return ContextCompat.getDrawable(context, R.drawable.note_red_banner);
        return ContextCompat.getDrawable(context, R.drawable.note);

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSchoolyear() {
        return schoolyear;
    }

    @Override
    public CharSequence getSubTitle() {
        return getCreator();
    }

    @Override
    public String getTitle() {
        return getName();
    }

    public String getWatchType() {
        // Tells class notes apart from ordinary items when a watch type string is needed.
        return isClassNote ? "classnote" : "item";
    }

    public boolean isClassNote() {
        return isClassNote;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPrivate() {
        // Any value other than 1, including 0 or 2, reads as not private.
        return isPrivate == 1;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public void setBulkID(long bulkID) {
        this.bulkID = bulkID;
    }

    public void setCatID(int catID) {
        this.catID = catID;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setFields(List<ItemField> fields) {
        this.fields = fields;
    }

    public void setHistory(List<ItemHistory> history) {
        this.history = history;
    }

    public void setIsClassNote(boolean classNote) {
        isClassNote = classNote;
    }

    public void setIsFollowing(boolean following) {
        this.isFollowing = following;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchoolyear(String schoolyear) {
        this.schoolyear = schoolyear;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor exactly; category goes through
        // writeValue, so it may be null.
        dest.writeInt(id);
        dest.writeInt(catID);
        dest.writeString(name);
        dest.writeInt(isPrivate);
        dest.writeLong(bulkID);
        dest.writeString(schoolyear);
        if (history == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(history);
        }
        if (fields == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(fields);
        }
        dest.writeByte((byte) (isNew ? 0x01 : 0x00));
        dest.writeByte((byte) (isFollowing ? 0x01 : 0x00));
        dest.writeValue(category);
        dest.writeByte((byte) (isClassNote ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
