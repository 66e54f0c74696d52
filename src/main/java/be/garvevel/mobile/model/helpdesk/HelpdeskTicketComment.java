/*
 * Holds one comment on a ticket: its id, owning ticket id, text, author, creation date and
 * attachments, and moves them across a Parcel. The author is written as a nested APIUser
 * Parcelable. The attachments are written as a list whose elements are Attachment Parcelables, so
 * Attachment's class loader is needed to read them back.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HelpdeskTicketComment implements Parcelable {

    public final static String TAG = HelpdeskTicketComment.class.getName();

    public enum Type {
        NOTE,
        REPLY;

        public final static String TAG = Type.class.getName();
    }

    private List<Attachment> attachments;
    private APIUser author;
    private String dateCreated;
    private String id;
    private String text;
    private String ticketId;

    private HelpdeskTicketComment(Parcel in) {
        id = in.readString();
        ticketId = in.readString();
        text = in.readString();
        author = in.readParcelable(APIUser.class.getClassLoader());
        dateCreated = in.readString();
        // The list must exist before readList fills it, so after unparcelling attachments is never
        // null.
        attachments = new ArrayList<>();
        in.readList(attachments, Attachment.class.getClassLoader());
    }

    public APIUser getAuthor() {
        return author;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * Shortcut to the author's name. The author must be non-null.
     */
    public String getUserName() {
        return author.getName();
    }

    public static final Creator<HelpdeskTicketComment> CREATOR = new Creator<HelpdeskTicketComment>() {
        @Override
        public HelpdeskTicketComment createFromParcel(Parcel in) {
            return new HelpdeskTicketComment(in);
        }

        @Override
        public HelpdeskTicketComment[] newArray(int size) {
            return new HelpdeskTicketComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads: id, ticket id, text, author, date,
        // attachments.
        dest.writeString(id);
        dest.writeString(ticketId);
        dest.writeString(text);
        dest.writeParcelable(author, flags);
        dest.writeString(dateCreated);
        dest.writeList(attachments);
    }
}
