/*
 * Parcelable message detail that holds sender users, text fields, attachments and flags. The three
 * nullable members id, from and attachments are written with a presence byte before their value.
 * The Parcel constructor reads every field back in exactly the order writeToParcel wrote it.
 * getAttachments replaces a null list with an empty one, so callers can iterate it without null
 * checks.
 */
package be.garvevel.mobile.common.model.messages;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageDetail implements Parcelable {
    public Long id;
    public List<MessageDetailUser> from;
    public String date;
    public String title;
    public String body;
    public List<Attachment> attachments;
    public boolean allowreply;
    public String fromtxt;
    public String totxt;
    public String avatarurl;
    public String avatar;
    public boolean isRevoked;

    public List<Attachment> getAttachments() {
        // Lazily creating the list changes the object: after this call, writeToParcel writes
        // presence 1 followed by an empty list instead of presence 0.
        if(attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }
    public String getAvatar() { return avatar; }
    public String getAvatarurl() { return avatarurl; }
    public String getBody() { return body; }
    public String getDate() { return date; }
    public List<MessageDetailUser> getFrom() { return from; }
    public String getFromTxt() { return fromtxt; }
    public Long getId() { return id; }
    public String getTitle() { return title; }
    public String getToTxt() { return totxt; }
    public boolean isAllowReply() { return allowreply; }
    public boolean isRevoked() { return isRevoked; }

    public void setAvatar(String avatar) { this.avatar = avatar; }

    public MessageDetail() {
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (from == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // writeList writes each element through Parcel.writeValue, so every MessageDetailUser
            // must be a type that Parcel can write, or marshalling throws.
            dest.writeList(from);
        }
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.body);
        if (attachments == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(attachments);
        }
        // Booleans travel as single bytes, 1 or 0, and are decoded as non-zero on read.
        dest.writeByte((byte) (allowreply ? 1 : 0));
        dest.writeString(fromtxt);
        dest.writeString(totxt);
        dest.writeString(avatarurl);
        dest.writeString(avatar);
        dest.writeByte((byte) (isRevoked ? 1 : 0));
    }

    public static final Parcelable.Creator<MessageDetail> CREATOR = new Parcelable.Creator<MessageDetail>()
    {
        public MessageDetail createFromParcel(Parcel in) { return new MessageDetail(in); }
        public MessageDetail[] newArray(int size) { return new MessageDetail[size]; }
    };

    @SuppressLint("ParcelClassLoader")
    public MessageDetail(Parcel parcel) {
        id = (parcel.readByte() == 0) ? null : parcel.readLong();

        // Testing for 1 here while id tests for 0 is equivalent, because writeToParcel only ever
        // emits 0 or 1 as a marker.
        if (parcel.readByte() == 1) {
            from = new ArrayList<>();
            // The element class's loader lets readList find and rebuild the MessageDetailUser
            // instances that writeList stored.
            parcel.readList(from, MessageDetailUser.class.getClassLoader());
        } else {
            from = null;
        }
        date = parcel.readString();
        title = parcel.readString();
        body = parcel.readString();

        if (parcel.readByte() == 1) {
            attachments = new ArrayList<>();
            // Uses Attachment's class loader so that its CREATOR can rebuild each stored element.
            parcel.readList(attachments, Attachment.class.getClassLoader());
        } else {
            attachments = null;
        }

        allowreply = parcel.readByte() != 0;
        fromtxt = parcel.readString();
        totxt = parcel.readString();
        avatarurl = parcel.readString();
        avatar = parcel.readString();
        isRevoked = parcel.readByte() != 0;
    }
}
