/*
 * A record holding an int id, a code, a description, a date, info text, an icon, a pod string and
 * a colour name, shown on the dashboard as a text badge. getDashboardTextviewImage pairs the code
 * with a background colour chosen from the colour name; description and info become the title and
 * subtitle, and the footnote is the date reformatted for the app's locale followed by pod. It
 * extends BaseItem and travels as a Parcelable, so writeToParcel must match Absent(Parcel) field
 * by field.
 */
package be.garvevel.mobile.model.lvs;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorRes;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;

import java.text.ParseException;
import java.util.Date;

public class Absent extends BaseItem implements SMSCDashboardItem
{
    /**
     * These colour names are matched against the color field by the two colour getters below;
     * COLOR_GREEN and COLOR_YELLOW are never checked there and fall into the default branch like
     * any other name.
     */
    public static String COLOR_RED = "red";
    public static String COLOR_YELLOW = "yellow";
    public static String COLOR_BLUE = "blue";
    public static String COLOR_GREEN = "green";

    private int id;
    private String code;
    private String description;
    private String date;
    private String info;
    private String icon;
    private String pod;
    private String color;

    /**
     * @return Color of the text
     */
    public int getTextColor() {
        // Only red and blue get their own text colours; yellow, green and any other value get the
        // yellow text colour. color must not be null here, because equals is called on it.
        if (getColor().equals(COLOR_RED)) {
            return R.color.absents_red_text;
        } else if (getColor().equals(COLOR_BLUE)) {
            return R.color.absents_blue_text;
        } else {
            return R.color.absents_yellow_text;
        }
    }

    /**
     * @return Color of the background
     */
    @ColorRes
    public int getDashboardBackgroundColor() {
        // Same three-way choice as getTextColor: red gives R.color.Red, blue gives the blue
        // background, and everything else gives Candlelight.
        if (getColor().equals(COLOR_RED)) {
            return R.color.Red;
        } else if (getColor().equals(COLOR_BLUE)) {
            return R.color.absents_blue_back;
        } else {
            return R.color.Candlelight;
        }
    }

    @Override
    public boolean isClickable() {
        return false;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    /**
     * Parses date with DateFormatters.yyyyMMdd, formats it again with DateFormatters.EEEEdMMMMyyyy
     * in the locale of the application context, then appends a space and pod.
     */
    public String getCreateDate() {
        try {
            final Date fromDate = DateFormatters.yyyyMMdd.parse(date);
            return DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(fromDate) + " " + pod;
        } catch (ParseException e) {
            // If parsing fails, the raw date string is returned unchanged and pod is not appended.
            return date;
        }
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getPod() {
        return pod;
    }

    @Override public TextViewImageData getDashboardTextviewImage() {
        // The badge text is the code, and its background colour resource comes from
        // getDashboardBackgroundColor, so it follows the colour name.
        return new TextViewImageData(code, getDashboardBackgroundColor());
    }

    @Override public String getDashboardImageURL() {
        return null;
    }

    @Override public Integer getDashboardImageResource() {
        return null;
    }

    /**
     * Pairs with getDashboardTextviewImage, which is the only image getter in this class that
     * returns a value.
     */
    @Override public ImageViewType getImageViewType() {
        return ImageViewType.TEXTVIEW_IMAGE;
    }

    @Override public String getDashboardTitle() {
        return description;
    }

    @Override public String getDashboardFootnote() {
        return getCreateDate();
    }

    @Override public String getDashboardSubtitle() {
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Layout: the int id, then seven strings in field order; Absent(Parcel) reads them back in
        // exactly this order.
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.description);
        dest.writeString(this.date);
        dest.writeString(this.info);
        dest.writeString(this.icon);
        dest.writeString(this.pod);
        dest.writeString(this.color);
    }

    public static final Creator<Absent> CREATOR = new Creator<Absent>()
    {
        public Absent createFromParcel(Parcel source)
        {
            return new Absent(source);
        }

        public Absent[] newArray(int size)
        {
            return new Absent[size];
        }
    };

    public Absent()
    {
    }

    public Absent(Parcel in)
    {
        this.id = in.readInt();
        this.code = in.readString();
        this.description = in.readString();
        this.date = in.readString();
        this.info = in.readString();
        this.icon = in.readString();
        this.pod = in.readString();
        this.color = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
