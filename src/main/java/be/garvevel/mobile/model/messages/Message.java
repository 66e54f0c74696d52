/*
 * Models one message row that is passed between components as a Parcelable and also shown on the
 * dashboard through SMSCDashboardItem. The dashboard getters show the sender as the title, the
 * message title as the subtitle and the avatar URL in a circular image. getDashboardFootnote
 * reformats the raw timestamp for the app locale. The flag label is kept as a plain string and
 * turned into a Flag only when read. writeToParcel and the Parcel constructor share one field
 * order, with a presence byte in front of the nullable id.
 */
package be.garvevel.mobile.model.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.model.messages.Flag;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem;
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData;

import java.util.Date;

public class Message implements Parcelable, SMSCDashboardItem {

    private boolean isDummy;
    private Long id;
    private String date;
    private PostBoxType boxtype;
    private String sender;
    private String title;
    private boolean isRead;
    private String label;
    private boolean replied;
    private boolean forwarded;
    private boolean allowreply;
    private boolean attachmentsPresent;
    private String avatarurl;
    private String dateTime;

    public Message() {
    }

    /**
     * Builds an empty placeholder whose only set value is the dummy flag; every other field stays
     * null or false.
     */
    public static Message getDummyMessage() {
        Message message = new Message();
        message.isDummy = true;
        return message;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    @Override
    public String getDashboardFootnote() {
        // Any exception from parsing or formatting returns the raw dateTime string unchanged
        // instead of propagating.
        try {
            Date date = DateFormatters.yyyyMMddTHHmmssZ.parse(dateTime);
            // Formats in the locale that LanguageUtils returns for the application context.
            return DateFormatters.EEEEdMMMMyyyyHHmm(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(date);
        } catch (Exception e) {
            return dateTime;
        }
    }

    @Override
    public String getDashboardImageURL() {
        return avatarurl;
    }

    @Nullable
    @Override
    public Integer getDashboardImageResource() {
        return null;
    }

    @Nullable
    @Override
    public TextViewImageData getDashboardTextviewImage() {
        return null;
    }

    @Override
    public String getDashboardSubtitle() {
        return title;
    }

    @Override
    public String getDashboardTitle() {
        return sender;
    }

    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public Long getId() {
        return id;
    }

    @Override
    public ImageViewType getImageViewType() {
        return ImageViewType.CIRCLE_IMAGE_VIEW;
    }

    /**
     * Flag.valueOf throws on a null label or on a name that is not a Flag constant, and both cases
     * return Flag.none.
     */
    public Flag getLabel() {
        try {
            return Flag.valueOf(label);
        } catch (Exception e) {
            return Flag.none;
        }
    }

    public PostBoxType getPostBoxType() {
        return boxtype;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAllowreply() {
        return allowreply;
    }

    public boolean isAttachmentsPresent() {
        return attachmentsPresent;
    }

    public boolean isDummy() {
        return isDummy;
    }

    public boolean isForwarded() {
        return forwarded;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isReplied() {
        return replied;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the flag's toString form, which getLabel parses back with Flag.valueOf.
     */
    public void setLabel(Flag flag) {
        this.label = flag.toString();
    }

    public void setPostBoxType(PostBoxType boxType) {
        this.boxtype = boxType;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading byte marks whether id is present: 0 means null and no long follows, 1 means a
        // long follows. The constructor checks the same byte before it reads.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // writeValue tags the value with its type, so the reader must supply a class loader that
        // can resolve PostBoxType.
        dest.writeValue(this.boxtype);
        dest.writeString(this.sender);
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeByte((byte) (this.isRead ? 1 : 0));
        dest.writeString(this.label);
        dest.writeByte((byte) (this.replied ? 1 : 0));
        dest.writeByte((byte) (this.forwarded ? 1 : 0));
        dest.writeByte((byte) (this.allowreply ? 1 : 0));
        dest.writeByte((byte) (this.attachmentsPresent ? 1 : 0));
        dest.writeString(this.avatarurl);
        dest.writeString(this.dateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel parcel) {
            return new Message(parcel);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    public Message(Parcel in) {
        // Read order must match writeToParcel exactly; a zero byte restores a null id without
        // consuming a long.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.boxtype = (PostBoxType) in.readValue(PostBoxType.class.getClassLoader());
        this.sender = in.readString();
        this.date = in.readString();
        this.title = in.readString();
        this.isRead = in.readByte() != 0;
        this.label = in.readString();
        this.replied = in.readByte() != 0;
        this.forwarded = in.readByte() != 0;
        this.allowreply = in.readByte() != 0;
        this.attachmentsPresent = in.readByte() != 0;
        this.avatarurl = in.readString();
        this.dateTime = in.readString();
    }

    /**
     * Sets the raw label string directly; a string that names no Flag makes getLabel return
     * Flag.none.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
