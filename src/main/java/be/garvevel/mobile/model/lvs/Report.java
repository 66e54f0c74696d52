/*
 * Describes one report card whose print date is stored as a string and parsed on demand. When
 * printDate does not parse, getDate falls back to the current time and getReportDate to the raw
 * string. isPrintDatePassed compares getDate with now through Joda-Time. As an ITextIcon it shows
 * its name with a certificate icon, and the Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.ITextIcon;

import java.text.ParseException;
import java.util.Date;

import org.joda.time.DateTime;

public class Report extends BaseSkoreItem implements ITextIcon {

    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };
    private int id;
    private String name;
    private String reportType;
    private String percent;
    private String printDate;
    /**
     * opt, special and commentPossible are passed through as raw ints, with no meaning given to
     * them here.
     */
    private int opt;
    private int special;
    private int commentPossible;

    public Report() {}

    public Report(Parcel in) {
        id = in.readInt();
        name = in.readString();
        reportType = in.readString();
        percent = in.readString();
        printDate = in.readString();
        opt = in.readInt();
        special = in.readInt();
        commentPossible = in.readInt();
    }

    public int getCommentPossible() {
        return commentPossible;
    }

    /**
     * A ParseException yields new Date(), so callers always get a Date rather than an error.
     */
    public Date getDate() {
        try {
            return DateFormatters.yyyyMMddHHmmss.parse(printDate);
        } catch (ParseException e) {
            return new Date();
        }
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.document_certificate);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOpt() {
        return opt;
    }

    public String getPercent() {
        return percent;
    }

    public String getPrintDate() {
        return printDate;
    }

    /**
     * Reformats printDate for the app's current locale, and returns the unchanged string when it
     * cannot be parsed.
     */
    public String getReportDate() {
        try {
            return DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(DateFormatters.yyyyMMddHHmmss.parse(printDate));
        } catch (ParseException e) {
            return printDate;
        }
    }

    public String getReportType() {
        return reportType;
    }

    public int getSpecial() {
        return special;
    }

    @Override
    public String getText() {
        return name;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    /**
     * True once the parsed print date lies before the current instant; through getDate, an
     * unparseable printDate counts as the current time.
     */
    public boolean isPrintDatePassed() {
        return new DateTime(getDate()).isBeforeNow();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(reportType);
        dest.writeString(percent);
        dest.writeString(printDate);
        dest.writeInt(opt);
        dest.writeInt(special);
        dest.writeInt(commentPossible);
    }
}
