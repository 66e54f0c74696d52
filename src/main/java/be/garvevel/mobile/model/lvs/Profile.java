/*
 * Parcelable tab of a pupil's profile, holding a name, a visibility flag that starts as true, and
 * a gadget list. The parcel constructor must read in the same order writeToParcel writes: name, a
 * visibility byte, a presence byte, and then the list only when that byte is 1. A null list
 * survives the round trip as null. getGadgets turns that null into an empty list, so
 * getVisibleGadgets can always loop over the result.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a pupil's profile, made of gadgets; a tab is shown only when it is visible.
 */
public class Profile implements Parcelable {
    private String name;
    private boolean visible = true;
    private List<Gadget> gadgets = new ArrayList<>();

    public Profile() {
    }

    protected Profile(Parcel in) {
        name = in.readString();
        visible = in.readByte() != 0;
        // Only 0x01 means a list was written; any other byte restores null rather than an empty
        // list.
        if (in.readByte() == 0x01) {
            gadgets = new ArrayList<>();
            in.readList(gadgets, Gadget.class.getClassLoader());
        } else {
            gadgets = null;
        }
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Never null: an absent gadget list gives an empty list.
     */
    public List<Gadget> getGadgets() {
        // The fallback is a new list on each call, so adding to it never changes this profile.
        return gadgets == null ? new ArrayList<>() : gadgets;
    }

    /**
     * The gadgets with at least one visible field.
     */
    public List<Gadget> getVisibleGadgets() {
        List<Gadget> visibleGadgets = new ArrayList<>();
        for (Gadget gadget : getGadgets()) {
            if (gadget.isVisible()) visibleGadgets.add(gadget);
        }
        return visibleGadgets;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (visible ? 1 : 0));
        if (gadgets == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(gadgets);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
