/*
 * News message model. Gson fills it, with msg and msg_short mapped onto message and messageShort.
 * It is passed between components as a Parcelable and shown on the dashboard as an
 * SMSCDashboardItem. getImageForNews collects the img src values from the message HTML with a
 * case-insensitive regex. writeToParcel and the Parcel constructor must keep the same field order
 * and write a presence byte before each nullable number. previewImage is transient, so Gson skips
 * it and it is not parcelled either.
 */
package be.garvevel.mobile.modules.news.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class News implements Parcelable, SMSCDashboardItem {

    @Nullable
    private Long id;

    @Nullable
    private String color;

    @Nullable
    private String icon;

    @Nullable
    private Integer messageNumber;

    @Nullable
    private Integer messageNumberTotal;

    @Nullable
    private String date;

    @Nullable
    private String label;

    @Nullable
    @SerializedName(value = "msg")
    private String message;

    @Nullable
    @SerializedName(value = "msg_short")
    private String messageShort;

    @Nullable
    private String placement;

    @Nullable
    private String name;

    @Nullable
    private NewsType type;

    /**
     * Int flag: isSelected treats only 1 as true, so 0, 2 or -1 all read as false.
     */
    private int selected;

    @Nullable
    private Integer idkShowInApp;

    /**
     * The first image of the message, or "" when it has none (set when the recent news is loaded).
     */
    @Nullable
    private transient String previewImage;

    /**
     * Leaves every field at its default: null, and 0 for selected.
     */
    public News() {
    }

    /**
     * The addresses of the images in the message's HTML, in the order they appear.
     */
    public List<String> getImageForNews() {
        // Returns an empty list, never null, when the message is null or has no matching img tag.
        List<String> images = new ArrayList<>();
        if (message != null) {
            Matcher matcher = IMG_SRC.matcher(message);
            // Each find continues after the previous match, so several images come out in document
            // order, and a repeated src is added again.
            while (matcher.find()) {
                images.add(matcher.group(1));
            }
        }
        return images;
    }

    public void setPreviewImage(@Nullable String previewImage) {
        this.previewImage = previewImage;
    }

    /**
     * Compiled once. Group 1 captures the quoted src value, and it needs at least one character,
     * so src="" is skipped. Example: <img class="x" SRC='a.png'> yields a.png. The required
     * whitespace before src keeps data-src="b.png" from matching, and an unquoted src does not
     * match.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    //region Getters
    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    /**
     * Null-checked before unboxing, so a missing value gives false instead of a
     * NullPointerException. Only 1 gives true.
     */
    public boolean getIdkShowInApp() {
        return idkShowInApp != null && idkShowInApp == 1;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public Integer getMessageNumber() {
        return messageNumber;
    }

    public Integer getMessageNumberTotal() {
        return messageNumberTotal;
    }

    public String getMessageShort() {
        return messageShort;
    }

    public String getName() {
        return name;
    }

    public String getPlacement() {
        return placement;
    }

    public NewsType getType() {
        return type;
    }

    public boolean isSelected() {
        return selected == 1;
    }
    //endregion Getters

    //region Setters
    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdkShowInApp(Integer idkShowInApp) {
        this.idkShowInApp = idkShowInApp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageNumber(Integer messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setMessageNumberTotal(Integer messageNumberTotal) {
        this.messageNumberTotal = messageNumberTotal;
    }

    public void setMessageShort(String messageShort) {
        this.messageShort = messageShort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setType(NewsType type) {
        this.type = type;
    }

    /**
     * Maps the word "class" to the constant clazz, since class is a Java keyword and cannot name
     * an enum constant. Any other string must match a NewsType constant exactly, or valueOf throws
     * IllegalArgumentException. A null type throws NullPointerException at the switch.
     */
    public void setType(String type){
        switch (type) {
            case "class":
                this.type = NewsType.valueOf("clazz");
                break;
            default:
                this.type = NewsType.valueOf(type);
        }

    }

    //endregion Setters

    //region Parcelable
    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each nullable number is written as a presence byte, 0 for absent and 1 for present,
        // followed by the value only when present. The constructor reads the byte first to know
        // whether a value follows.
        switch (id == null ? 0 : 1) {
            case 0:
                parcel.writeByte((byte) 0);
                break;
            case 1:
                parcel.writeByte((byte) 1);
                parcel.writeLong(id);
                break;
        }

        // Fields go in this fixed order, and the Parcel constructor reads them back in the same
        // order. Adding or moving a field needs the same change on both sides, or every later read
        // is shifted.
        parcel.writeString(label);
        parcel.writeString(message);
        parcel.writeString(messageShort);
        parcel.writeString(icon);
        parcel.writeString(date);
        // writeValue also accepts a null type, and readValue in the constructor restores it.
        parcel.writeValue(type);

        switch (messageNumber == null ? 0 : 1) {
            case 0:
                parcel.writeByte((byte) 0);
                break;
            case 1:
                parcel.writeByte((byte) 1);
                parcel.writeInt(messageNumber);
                break;
        }

        switch (messageNumberTotal == null ? 0 : 1) {
            case 0:
                parcel.writeByte((byte) 0);
                break;
            case 1:
                parcel.writeByte((byte) 1);
                parcel.writeInt(messageNumberTotal);
                break;
        }

        // Written as a plain int with no presence byte, because selected is a primitive and cannot
        // be null.
        parcel.writeInt(selected);
        parcel.writeString(name);
        parcel.writeString(color);
        parcel.writeString(placement);

        switch (idkShowInApp == null ? 0 : 1) {
            case 0:
                parcel.writeByte((byte) 0);
                break;
            case 1:
                parcel.writeByte((byte) 1);
                parcel.writeInt(idkShowInApp);
                break;
        }
    }

    /**
     * Mirrors writeToParcel step by step. Example: an id of 7 arrives as byte 1 followed by long
     * 7, while a null id arrives as byte 0 alone, with no long to read.
     */
    @SuppressWarnings({"WeakerAccess"})
    public News(Parcel in) {
        byte idNull = in.readByte();
        id = idNull == 0 ? null : in.readLong();
        label = in.readString();
        message = in.readString();
        messageShort = in.readString();
        icon = in.readString();
        date = in.readString();
        type = (NewsType) in.readValue(NewsType.class.getClassLoader());
        byte messageNull = in.readByte();
        messageNumber = messageNull == 0 ? null : in.readInt();
        byte messageNumberNull = in.readByte();
        messageNumberTotal = messageNumberNull == 0 ? null : in.readInt();
        selected = in.readInt();
        name = in.readString();
        color = in.readString();
        placement = in.readString();
        // Same presence-byte scheme as the numbers above, written inline; it must stay the last
        // read because it is the last write.
        idkShowInApp = in.readByte() == 0 ? null : in.readInt();
    }

    /**
     * Android finds this field by its exact name CREATOR to rebuild News objects and arrays of
     * them from a Parcel.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel in) {
            return new News(in);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
    //endregion Parcelable

    //region DashboardItem
    @Override
    public String getDashboardFootnote() {
        // Parses the stored date with DateFormatters.yyyyMMdd and reformats it with the
        // EEEEdMMMMyyyy formatter for the app's locale. Any exception, including a null or
        // unparseable date, falls back to returning the raw date string.
        try {
            Date date = DateFormatters.yyyyMMdd.parse(getDate());
            Context context = Application.getInstance().appComponent.appContext();
            return DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(context)).format(date);
        } catch (Exception e) {
            return getDate();
        }
    }

    @Nullable
    @Override
    public Integer getDashboardImageResource() {
        // Always the same news drawable, because getIconResourceId returns a constant and does not
        // look at the icon field.
        return getIconResourceId();
    }

    @Nullable
    @Override
    public String getDashboardImageURL() {
        // Null because this item's image comes from a resource, as getImageViewType reports.
        return null;
    }

    @Override
    public String getDashboardSubtitle() {
        // The subtitle shows the name, and the title below shows the label.
        return name;
    }

    @Nullable
    @Override
    public TextViewImageData getDashboardTextviewImage() {
        return null;
    }

    @Override
    public String getDashboardTitle() {
        return label;
    }

    @Override
    public ImageViewType getImageViewType() {
        return ImageViewType.IMAGE_RESOURCE;
    }

    public int getIconResourceId() {
        return R.drawable.news;
    }
    //endregion DashboardItem

}
