/*
 * Parcelable history entry that turns its raw date and type into display text. getReadableDate
 * reformats the stored string, and getSubTitle puts that result into a created or edited string
 * resource. Both work on each call, with nothing cached.
 */
package be.garvevel.mobile.model.lvs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;

import java.text.ParseException;

/**
 * One change in an LVS item's history: who did it ("create" or "edit"), and when
 * (date as yyyy-MM-dd HH:mm:ss).
 */
public class ItemHistory implements Parcelable {
    private String type;
    private String authorName;
    private String avatarUrl;
    /**
     * Kept as received; it is parsed only when getReadableDate is called.
     */
    private String date;

    public ItemHistory() {
    }

    protected ItemHistory(Parcel in) {
        type = in.readString();
        authorName = in.readString();
        avatarUrl = in.readString();
        date = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The date as "d MMMM yyyy HH:mm"; a date that does not parse is returned as it came.
     */
    public String getReadableDate() {
        // A null date gives an empty string, so getSubTitle never formats null into its text.
        if (date == null) return "";
        try {
            // Two steps: parse with the yyyyMMddHHmmss formatter, then format the resulting value
            // with dMMMMyyyyHHmm.
            return DateFormatters.dMMMMyyyyHHmm.format(DateFormatters.yyyyMMddHHmmss.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "Created on …" for the "create" entry, "Edited on …" for any other.
     */
    public String getSubTitle(Context context) {
        // The literal comes first, so a null type gives false; a null or unknown type is labelled
        // as edited.
        int res = "create".equals(type) ? R.string.lvs_history_created : R.string.lvs_history_edited;
        return context.getString(res, getReadableDate());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(authorName);
        dest.writeString(avatarUrl);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ItemHistory> CREATOR = new Creator<ItemHistory>() {
        @Override
        public ItemHistory createFromParcel(Parcel in) {
            return new ItemHistory(in);
        }

        @Override
        public ItemHistory[] newArray(int size) {
            return new ItemHistory[size];
        }
    };
}
