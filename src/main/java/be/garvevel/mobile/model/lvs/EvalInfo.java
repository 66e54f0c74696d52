/*
 * Wraps a single optional info string for an evaluation so it can be held inside Eval and written
 * into the same parcel.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

public class EvalInfo implements Parcelable {

    public static final Creator<EvalInfo> CREATOR = new Creator<EvalInfo>() {
        @Override
        public EvalInfo createFromParcel(Parcel in) {
            return new EvalInfo(in);
        }

        @Override
        public EvalInfo[] newArray(int size) {
            return new EvalInfo[size];
        }
    };
    private String info;

    public EvalInfo() {
    }

    public EvalInfo(Parcel in) {
        info = in.readString();
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The one field is written and read back as a nullable string, so a missing info stays
        // null.
        dest.writeString(info);
    }
}
