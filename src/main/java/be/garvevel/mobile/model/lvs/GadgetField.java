/*
 * Parcelable gadget field with getters only, so its values come from construction or from a
 * parcel. writeToParcel and the parcel constructor keep the same order: five strings, a visibility
 * byte, then the options value.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One labelled value of a pupil profile gadget; fields that share a title/subtitle are grouped
 * under one header.
 */
public class GadgetField implements Parcelable {
    private String id;
    private String label;
    private String value;
    private String title;
    private String subtitle;
    /**
     * Defaults to true, so a field whose data never sets visible is shown.
     */
    private boolean visible = true;
    private GadgetFieldOptions options;

    public GadgetField() {
    }

    protected GadgetField(Parcel in) {
        id = in.readString();
        label = in.readString();
        value = in.readString();
        title = in.readString();
        subtitle = in.readString();
        // Any non-zero byte reads as true; the writer only uses 1 and 0.
        visible = in.readByte() != 0;
        options = (GadgetFieldOptions) in.readValue(GadgetFieldOptions.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeByte((byte) (visible ? 1 : 0));
        // writeValue tags the value with its kind, so a null options reads back as null; readValue
        // uses GadgetFieldOptions' class loader to rebuild it.
        dest.writeValue(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GadgetField> CREATOR = new Creator<GadgetField>() {
        @Override
        public GadgetField createFromParcel(Parcel in) {
            return new GadgetField(in);
        }

        @Override
        public GadgetField[] newArray(int size) {
            return new GadgetField[size];
        }
    };
}
