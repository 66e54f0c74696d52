/*
 * Represents one entry in a ticket conversation, either a reply or a note, with its author, text,
 * attachments and creation date. The date is kept as a raw string and is formatted on request for
 * the locale derived from the given Context.
 */
package be.garvevel.mobile.model.helpdesk;

import android.content.Context;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;

import java.util.List;

public class ConversationItem {

    private String id;
    private String ticketId;
    private String type;
    private String text;
    private APIUser author;
    private String dateCreated;
    private List<Attachment> attachments;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public APIUser getAuthor() {
        return author;
    }

    public String getDateCreated(Context context) {
        return DateFormatters.getDateAsFormattedString(dateCreated, LanguageUtils.getLocale(context));
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getTicketId() {
        return ticketId;
    }

    public enum Type {
        NOTE,
        REPLY
    }

    /**
     * Maps "reply" to REPLY and "note" to NOTE, and returns null for any other string. The type
     * must be non-null, because a switch on a null String throws.
     */
    public Type getType() {
        switch (this.type) {
            case "reply":
                return Type.REPLY;
            case "note":
                return Type.NOTE;
        }
        return null;
    }
}
