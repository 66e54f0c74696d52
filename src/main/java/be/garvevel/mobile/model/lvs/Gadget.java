/*
 * Describes a gadget with an id, name, colour, type and a list of fields, and makes it parcelable
 * so it can be handed between components. Visibility comes from the fields: the gadget counts as
 * visible when at least one field reports itself visible, and getVisibleGadgetFields returns just
 * those fields. A named colour is turned into a fixed ARGB value for drawing, while hexColor is
 * only stored and returned.
 */
package be.garvevel.mobile.model.lvs;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Gadget implements Parcelable {

    /**
     * These are the known values for the type field.
     */
    public static String TYPE_PRESENCE = "presence";
    public static String TYPE_PROFILE = "profile";

    private String id;
    private String name;
    private String color;
    private String hexColor;
    /**
     * Starts as an empty list, but setFields or a parcel written with null fields can leave it
     * null, which both visibility methods handle.
     */
    private List<GadgetField> fields = new ArrayList<>();
    private String type;

    public Gadget() {
    }

    public Gadget(Parcel in) {
        id = in.readString();
        name = in.readString();
        color = in.readString();
        hexColor = in.readString();
        if (in.readByte() == 0x01) {
            fields = new ArrayList<>();
            in.readList(fields, GadgetField.class.getClassLoader());
        } else {
            fields = null;
        }
        type = in.readString();
    }

    public String getColor() {
        return color;
    }

    /**
     * Maps six colour names to fixed hex values and any other name to black. color must be
     * non-null, because a switch on a null string throws.
     */
    public int getColorCode() {
        switch (color) {
            case "orange":
                return Color.parseColor("#f66e00");
            case "yellow":
                return Color.parseColor("#f2bc00");
            case "red":
                return Color.parseColor("#dd0000");
            case "blue":
                return Color.parseColor("#148ea4");
            case "green":
                return Color.parseColor("#8dc100");
            case "white":
                return Color.parseColor("#7d7d7d");
            default:
                return Color.BLACK;
        }
    }

    public List<GadgetField> getFields() {
        return fields;
    }

    public String getHexColor() {
        return hexColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<GadgetField> getVisibleGadgetFields() {
        // Builds a new list on each call and keeps the field order, so changing the result does
        // not alter the gadget; null fields give an empty list.
        List<GadgetField> visibleGadgetFields = new ArrayList<>();
        if (fields == null) return visibleGadgetFields;
        for (GadgetField field : fields) if (field.isVisible()) visibleGadgetFields.add(field);
        return visibleGadgetFields;
    }

    public boolean isVisible() {
        // Stops at the first visible field; null or empty fields mean the gadget is not visible.
        if (fields == null) return false;
        for (GadgetField field : fields) if (field.isVisible()) return true;
        return false;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFields(List<GadgetField> fields) {
        this.fields = fields;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeString(hexColor);
        // The flag byte lets the constructor restore null separately from an empty list.
        if (fields == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(fields);
        }
        dest.writeString(type);
    }

    public static final Creator<Gadget> CREATOR = new Creator<Gadget>() {
        @Override
        public Gadget createFromParcel(Parcel in) {
            return new Gadget(in);
        }

        @Override
        public Gadget[] newArray(int size) {
            return new Gadget[size];
        }
    };
}
