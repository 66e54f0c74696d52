/*
 * Serializable snapshot of a message draft, taken when it is constructed. The attachments and the
 * three recipient lists are copied into new lists, and the save time is the moment of
 * construction. The getters return those internal lists directly; recipient lists are never null,
 * while attachments stay null when none were given. equals and hashCode look only at save time,
 * title and text. Two snapshots with the same title and text saved in the same millisecond
 * therefore count as equal.
 */
package be.garvevel.mobile.model.messages;

import be.garvevel.mobile.common.DateFormatters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A saved message draft ("concept"): the text and recipient ids, the recipients as users (to
 * redraw their chips), the attachments, and when it was saved.
 */
public class Concept implements Serializable {
    private final MessageDraft msg;
    private final List<NewAttachment> conceptAttachments;
    private final List<User> toUserList;
    private final List<User> ccUserList;
    private final List<User> bccUserList;
    private final long savedDate;

    public Concept(MessageDraft msg, List<NewAttachment> conceptAttachments, List<User> toUserList,
                   List<User> ccUserList, List<User> bccUserList) {
        this.msg = msg;
        // Unlike the recipient lists, attachments stay null when absent; hasAttachments treats
        // null and empty alike.
        this.conceptAttachments = conceptAttachments == null ? null : new ArrayList<>(conceptAttachments);
        this.toUserList = toUserList == null ? new ArrayList<>() : new ArrayList<>(toUserList);
        this.ccUserList = ccUserList == null ? new ArrayList<>() : new ArrayList<>(ccUserList);
        this.bccUserList = bccUserList == null ? new ArrayList<>() : new ArrayList<>(bccUserList);
        this.savedDate = System.currentTimeMillis();
    }

    public MessageDraft getMsg() {
        return msg;
    }

    public List<NewAttachment> getConceptAttachments() {
        return conceptAttachments;
    }

    public List<User> getToUserList() {
        // The constructor never leaves these lists null, so this fallback only matters for an
        // instance whose fields were filled without it.
        return toUserList == null ? new ArrayList<>() : toUserList;
    }

    public List<User> getCcUserList() {
        return ccUserList == null ? new ArrayList<>() : ccUserList;
    }

    public List<User> getBccUserList() {
        return bccUserList == null ? new ArrayList<>() : bccUserList;
    }

    public long getSavedDate() {
        return savedDate;
    }

    /**
     * When the draft was saved, as "d MMM yyyy HH:mm".
     */
    public String getSavedDateString() {
        return DateFormatters.dMMMyyyyHHmm.format(new Date(savedDate));
    }

    public boolean hasAttachments() {
        return conceptAttachments != null && !conceptAttachments.isEmpty();
    }

    /**
     * Drafts are stored as JSON, so one is recognised again by its save time and text.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Concept)) return false;
        Concept other = (Concept) o;
        return savedDate == other.savedDate
                && Objects.equals(msg == null ? null : msg.getTitle(), other.msg == null ? null : other.msg.getTitle())
                && Objects.equals(msg == null ? null : msg.getTxt(), other.msg == null ? null : other.msg.getTxt());
    }

    @Override
    public int hashCode() {
        // Text is left out of the hash. Drafts that are equal still share save time and title, so
        // the hash stays consistent with equals.
        return Objects.hash(savedDate, msg == null ? null : msg.getTitle());
    }
}
