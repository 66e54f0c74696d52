/*
 * Carries one plagiarism result and derives, from the stored percentage, the figures a bar display
 * needs. getPercentage clamps the raw value, and getValidPercentage and getValidWidth build on
 * that clamped value, so out-of-range input never reaches them. The fields travel through a Parcel
 * in the order present, percentage, showLink, link.
 */
package be.garvevel.mobile.model.courses;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plagiarism check result of a handed-in file: whether a result is present, the copied percentage
 * and whether the report may be opened.
 */
public class PlagiarismInfo implements Parcelable {
    private boolean present;
    private int percentage;
    private boolean showLink;
    private String link;

    public boolean isPresent() {
        return present;
    }

    /**
     * The copied share, 0 to 100.
     */
    public int getPercentage() {
        // Clamps to the range 0 to 100, so a raw 130 gives 100 and a raw -5 gives 0.
        return Math.max(0, Math.min(100, percentage));
    }

    /**
     * The original share, 100 minus the copied share.
     */
    public int getValidPercentage() {
        return 100 - getPercentage();
    }

    /**
     * The original share as a width fraction, 0 to 1.
     */
    public float getValidWidth() {
        // For example, a copied share of 25 gives a valid share of 75 and a width of 0.75;
        // dividing by 100f keeps the fraction instead of truncating to 0.
        return getValidPercentage() / 100f;
    }

    public boolean isShowLink() {
        return showLink;
    }

    /**
     * The address of the plagiarism report.
     */
    public String getLink() {
        return link;
    }

    protected PlagiarismInfo(Parcel in) {
        present = in.readByte() != 0;
        percentage = in.readInt();
        showLink = in.readByte() != 0;
        link = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (present ? 1 : 0));
        dest.writeInt(percentage);
        dest.writeByte((byte) (showLink ? 1 : 0));
        dest.writeString(link);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlagiarismInfo> CREATOR = new Creator<PlagiarismInfo>() {
        @Override
        public PlagiarismInfo createFromParcel(Parcel in) {
            return new PlagiarismInfo(in);
        }

        @Override
        public PlagiarismInfo[] newArray(int size) {
            return new PlagiarismInfo[size];
        }
    };
}
