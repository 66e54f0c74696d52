/*
 * Describes a ticket filter: its id, title, visibility, sort position, ticket count, over-limit
 * flag and a standard or custom kind. Every field except the kind can be changed through a setter.
 * The filter travels between components as a Parcel or through Serializable. HelpdeskFilterResult
 * pairs a filter with the tickets that belong to it.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HelpdeskFilter implements Parcelable, Serializable {

    public final static String TAG = "HelpdeskFilter";

    /**
     * Android looks up this CREATOR field by name when it rebuilds a HelpdeskFilter from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public HelpdeskFilter createFromParcel(Parcel in) {
            return new HelpdeskFilter(in);
        }

        @Override
        public HelpdeskFilter[] newArray(int size) {
            return new HelpdeskFilter[size];
        }
    };

    public enum FilterType {
        CUSTOM,
        STANDARD
    }

    private String id;
    private String title;
    private boolean visible;
    private String type;
    private int sortOrder;
    private int nrOfTickets;
    private boolean overLimit;

    public HelpdeskFilter() {

    }

    /**
     * Reads in the order writeToParcel uses, with the type string last rather than in field order.
     * Both methods must change together.
     */
    private HelpdeskFilter(Parcel in) {
        id = in.readString();
        title = in.readString();
        visible = in.readInt() == 1;
        sortOrder = in.readInt();
        nrOfTickets = in.readInt();
        overLimit = in.readInt() == 1;
        type = in.readString();
    }

    public String getId() {
        return id;
    }

    public int getNrOfTickets() {
        return nrOfTickets;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns STANDARD for "standard" and CUSTOM for "custom", and null for any other non-null
     * string. No setter assigns type, so it is set only by the Parcel constructor.
     */
    public FilterType getType() {
        switch (this.type) {
            case "standard":
                return FilterType.STANDARD;
            case "custom":
                return FilterType.CUSTOM;
        }
        return null;
    }

    public boolean isOverLimit() {
        return overLimit;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNrOfTickets(int nrOfTickets) {
        this.nrOfTickets = nrOfTickets;
    }

    public void setOverLimit(boolean overLimit) {
        this.overLimit = overLimit;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans go out as the ints 1 or 0, and the type string is written last to match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(sortOrder);
        dest.writeInt(nrOfTickets);
        dest.writeInt(overLimit ? 1 : 0);
        dest.writeString(type);
    }
}
