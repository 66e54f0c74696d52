/*
 * Parcelable wrapper around an ordered list of Rating. The list is written with writeList, and
 * because Rating is Serializable the parcel can store each entry that way.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A template's rating scale: the ratings a project grade can take, in the order they are offered.
 */
public class Scale implements Parcelable {

    private List<Rating> ratings = new ArrayList<>();

    public Scale() {
    }

    protected Scale(Parcel in) {
        // readList appends into the list the field initializer already created, so ratings come
        // back in the order they were written.
        in.readList(ratings, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(ratings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Scale> CREATOR = new Creator<Scale>() {
        @Override
        public Scale createFromParcel(Parcel in) {
            return new Scale(in);
        }

        @Override
        public Scale[] newArray(int size) {
            return new Scale[size];
        }
    };

    public List<Rating> getRatings() {
        return ratings;
    }
}
