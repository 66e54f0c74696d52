/*
 * Describes a school period whose start and end strings are parsed into Dates on demand for
 * display. Unparseable dates fall back to the current time in both getStartAsDate and
 * getEndAsDate, so getPeriodDuration always produces text. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Period extends BaseSkoreItem {

    public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel source) {
            return new Period(source);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };
    private int id;
    private String name;
    /**
     * short is a Java keyword, so the JSON key is bound through the annotation.
     */
    @SerializedName("short")
    private String _short;
    private String start;
    private String end;
    private boolean virtual;
    private String publicDate;

    public Period() {}

    public Period(Parcel in) {
        id = in.readInt();
        name = in.readString();
        _short = in.readString();
        start = in.readString();
        end = in.readString();
        virtual = in.readByte() != 0;
        publicDate = in.readString();
    }

    public String getEnd() {
        return end;
    }

    /**
     * Returns new Date() when end fails to parse, so today's date is shown rather than an error.
     */
    public Date getEndAsDate() {
        try {
            return DateFormatters.yyyyMMddHHmmss.parse(end);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Picks the icon by the type from BaseSkoreItem: project periods are green, and evaluation
     * periods and every other type are blue.
     */
    public Drawable getIconDrawable(Context context) {
        switch (getType()) {
            case evalPeriod:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_blue);
            case projectPeriod:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_green);
            default:
                return ContextCompat.getDrawable(context, R.drawable.document_plain_pulse_blue);
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Both ends use the same dMMMMyyyy formatter and are joined by the localized LVS_TOT_EN_MET
     * string, giving "start word end".
     */
    public String getPeriodDuration(Context context) {
        SimpleDateFormat simpleDateFormat = DateFormatters.dMMMMyyyy;
        return simpleDateFormat.format(getStartAsDate()) + " " + context.getString(R.string.LVS_TOT_EN_MET) + " " + simpleDateFormat.format(getEndAsDate());
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getShort() {
        return _short;
    }

    public String getStart() {
        return start;
    }

    /**
     * Same fallback as getEndAsDate: a failed parse yields the current time.
     */
    public Date getStartAsDate() {
        try {
            return DateFormatters.yyyyMMddHHmmss.parse(start);
        } catch (ParseException e) {
            return new Date();
        }
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    public boolean isVirtual() {
        return virtual;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(_short);
        dest.writeString(start);
        dest.writeString(end);
        // The boolean is written as byte 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte) (virtual ? 1 : 0));
        dest.writeString(publicDate);
    }
}
