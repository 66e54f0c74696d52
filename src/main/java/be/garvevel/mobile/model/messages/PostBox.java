/*
 * Holds one post box entry with an id, label, child indicator, two display strings and a level,
 * and passes it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order. The boolean constructor sets only the id.
 */
package be.garvevel.mobile.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.model.ChildIndicator;

public class PostBox implements Parcelable {

    private String id;
    private String label;
    private ChildIndicator hasChild;
    private String background;
    private String extraclass;
    private int level;

    public PostBox() {
    }

    public String getBackground() {
        return background;
    }

    public String getExtraclass() {
        return extraclass;
    }

    public ChildIndicator getHasChild() {
        return hasChild;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setHasChild(ChildIndicator hasChild) {
        this.hasChild = hasChild;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.label);
        // hasChild goes through writeValue, so the constructor reads it with readValue and
        // ChildIndicator's class loader; a null indicator comes back as null.
        dest.writeValue(this.hasChild);
        dest.writeString(this.background);
        dest.writeString(this.extraclass);
        dest.writeInt(this.level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostBox> CREATOR = new Creator<PostBox>() {
        @Override
        public PostBox createFromParcel(Parcel parcel) {
            return new PostBox(parcel);
        }

        @Override
        public PostBox[] newArray(int size) {
            return new PostBox[size];
        }
    };

    public PostBox(Parcel in) {
        // A change to the write order must be repeated here, or the untagged strings would land in
        // the wrong fields.
        this.id = in.readString();
        this.label = in.readString();
        this.hasChild = (ChildIndicator) in.readValue(ChildIndicator.class.getClassLoader());
        this.background = in.readString();
        this.extraclass = in.readString();
        this.level = in.readInt();
    }
    /**
     * Builds an entry with id "inbox_0"; label, child indicator, strings and level keep their null
     * or zero defaults.
     */
    public PostBox(boolean isInbox) {
        this.id = "inbox_0";
    }

}
