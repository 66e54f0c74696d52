package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A pupil's class: its name and its titular teachers.
 */
public class ClassInfo implements Parcelable {
    private String name;
    private List<BaseUser> titularissen = new ArrayList<>();

    public ClassInfo() {
    }

    protected ClassInfo(Parcel in) {
        name = in.readString();
        if (in.readByte() == 0x01) {
            titularissen = new ArrayList<>();
            in.readList(titularissen, BaseUser.class.getClassLoader());
        } else {
            titularissen = null;
        }
    }

    public String getName() {
        return name;
    }

    public List<BaseUser> getTitularissen() {
        return titularissen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        if (titularissen == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(titularissen);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };
}
