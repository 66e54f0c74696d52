/*
 * Represents one message as a clickable Parcelable list item. Fields arrive through Gson, where
 * _private is bound to the JSON key "private". Messages travel between components through
 * writeToParcel and the Parcel constructor, which must read fields in the identical order.
 * getEditorDate builds the HTML header line for the message from the sender and the date, and
 * falls back to the prettyDate text when date does not parse.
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
import be.garvevel.mobile.common.model.lvs.MessageAttachment;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Message extends BaseItem {

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
    private int linkID;
    private int msgID;
    private int pupilID;
    private int linkAuthorID;
    private String linkAuthorName;
    private String linkAuthorSex;
    private String date;
    private String prettyDate;
    /**
     * private is a Java keyword, so the field carries another name and the annotation keeps the
     * JSON key.
     */
    @SerializedName("private")
    private int _private;
    private String senderName;
    private String subject;
    private String msgDate;
    private String message;
    private List<MessageAttachment> attachments;
    private String schoolyear;
    private MessageRights rights;
    private String avatarUrl;

    public Message() {}

    public Message(Parcel in) {
        linkID = in.readInt();
        msgID = in.readInt();
        pupilID = in.readInt();
        linkAuthorID = in.readInt();
        linkAuthorName = in.readString();
        linkAuthorSex = in.readString();
        date = in.readString();
        prettyDate = in.readString();
        _private = in.readInt();
        senderName = in.readString();
        subject = in.readString();
        msgDate = in.readString();
        message = in.readString();
        // A byte of 1 before the list marks attachments as present; 0 restores null, matching
        // writeToParcel.
        if (in.readByte() == 1) {
            attachments = new ArrayList<>();
            in.readList(attachments, MessageAttachment.class.getClassLoader());
        } else {
            attachments = null;
        }
        schoolyear = in.readString();
        // readValue returns whatever writeValue stored for rights, null included, and uses
        // MessageRights' class loader to rebuild it.
        rights = (MessageRights) in.readValue(MessageRights.class.getClassLoader());
        avatarUrl = in.readString();
    }

    public List<MessageAttachment> getAttachments() {
        return attachments;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses date with DateFormatters.yyyyMMddHHmmss and reformats it for the app's current locale
     * after the bold sender name; the markup needs an HTML-aware view. On ParseException the same
     * prefix is kept and prettyDate is used instead.
     */
    public String getEditorDate() {
        try {
            return "<b>" + senderName + "</b>,  " + DateFormatters.EEEEdMMMMyyyyHHmm(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())).format(DateFormatters.yyyyMMddHHmmss.parse(date));
        } catch (ParseException e) {
            return "<b>" + senderName + "</b>,  " + prettyDate;
        }
    }

    /**
     * Returns the same messages drawable for every message; context only resolves the resource.
     */
    public Drawable getIconDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.messages);
    }

    public int getLinkAuthorID() {
        return linkAuthorID;
    }

    public String getLinkAuthorName() {
        return linkAuthorName;
    }

    public String getLinkAuthorSex() {
        return linkAuthorSex;
    }

    public int getLinkID() {
        return linkID;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public int getMsgID() {
        return msgID;
    }

    public String getPrettyDate() {
        return prettyDate;
    }

    public int getPupilID() {
        return pupilID;
    }

    public MessageRights getRights() {
        return rights;
    }

    public String getSchoolyear() {
        return schoolyear;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    /**
     * Only the value 1 counts as private; any other int, including the default 0, does not.
     */
    public boolean isPrivate() {
        return _private == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(linkID);
        dest.writeInt(msgID);
        dest.writeInt(pupilID);
        dest.writeInt(linkAuthorID);
        dest.writeString(linkAuthorName);
        dest.writeString(linkAuthorSex);
        dest.writeString(date);
        dest.writeString(prettyDate);
        dest.writeInt(_private);
        dest.writeString(senderName);
        dest.writeString(subject);
        dest.writeString(msgDate);
        dest.writeString(message);
        // Writing 0 or 1 before the list lets a null attachments list come back as null rather
        // than empty.
        if (attachments == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(attachments);
        }
        dest.writeString(schoolyear);
        dest.writeValue(rights);
        dest.writeString(avatarUrl);
    }
}
