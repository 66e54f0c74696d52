package be.garvevel.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a folder-like entry (post box, file system entry) says about its content: how many
 * (unread) items it holds; null when the server gives no count.
 */
public class ChildIndicator implements Parcelable {
    private Integer counter;

    public ChildIndicator() {
    }

    public ChildIndicator(Integer counter) {
        this.counter = counter;
    }

    protected ChildIndicator(Parcel in) {
        counter = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getCounter() {
        return counter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(counter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChildIndicator> CREATOR = new Creator<ChildIndicator>() {
        @Override
        public ChildIndicator createFromParcel(Parcel in) {
            return new ChildIndicator(in);
        }

        @Override
        public ChildIndicator[] newArray(int size) {
            return new ChildIndicator[size];
        }
    };
}
