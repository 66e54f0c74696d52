/*
 * Carries a gadget field's option settings as three raw strings, a type plus option values and
 * option titles, and makes them parcelable. Nothing here splits the values or pairs them with the
 * titles.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

public class GadgetFieldOptions implements Parcelable {

    private String type;
    private String optvals;
    private String opttitles;

    public GadgetFieldOptions() {
    }

    public GadgetFieldOptions(Parcel in) {
        type = in.readString();
        optvals = in.readString();
        opttitles = in.readString();
    }

    public String getOpttitles() {
        return opttitles;
    }

    public String getOptvals() {
        return optvals;
    }

    public String getType() {
        return type;
    }

    public void setOpttitles(String opttitles) {
        this.opttitles = opttitles;
    }

    public void setOptvals(String optvals) {
        this.optvals = optvals;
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
        // Strings are written in the same order the Parcel constructor reads them, so changing one
        // side without the other would swap fields on restore.
        dest.writeString(type);
        dest.writeString(optvals);
        dest.writeString(opttitles);
    }

    public static final Creator<GadgetFieldOptions> CREATOR = new Creator<GadgetFieldOptions>() {
        @Override
        public GadgetFieldOptions createFromParcel(Parcel in) {
            return new GadgetFieldOptions(in);
        }

        @Override
        public GadgetFieldOptions[] newArray(int size) {
            return new GadgetFieldOptions[size];
        }
    };
}
