/*
 * Holds a message title, its text, three recipient string lists and optional reply and forward ids
 * as one Serializable object.
 */
package be.garvevel.mobile.model.messages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageDraft implements Serializable {

    private String title;
    private String txt;
    /**
     * The lists start empty rather than null and have no setters; the getters return these same
     * list objects, so callers add recipients by mutating them.
     */
    private List<String> regrecipients = new ArrayList<>();
    private List<String> ccrecipients = new ArrayList<>();
    private List<String> bccrecipients = new ArrayList<>();
    /**
     * Both ids stay null unless set, which Long allows.
     */
    private Long replyId;
    private Long forwardId;

    public MessageDraft() {
    }

    public List<String> getBccrecipients() {
        return bccrecipients;
    }

    public List<String> getCcrecipients() {
        return ccrecipients;
    }

    public Long getForwardId() {
        return forwardId;
    }

    public List<String> getRegrecipients() {
        return regrecipients;
    }

    public Long getReplyId() {
        return replyId;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public void setForwardId(Long forwardId) {
        this.forwardId = forwardId;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
