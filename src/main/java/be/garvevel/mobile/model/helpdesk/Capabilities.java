/*
 * Records five permission flags for a ticket: agent role, report role, replying, changing the
 * agent and deleting the ticket. Each flag crosses a Parcel as an int, 1 for true and 0 for false.
 * When reading, any value other than 1 counts as false. HelpdeskTicket embeds one of these and
 * parcels it as a nested Parcelable.
 */
package be.garvevel.mobile.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Capabilities implements Parcelable, Serializable {

    private boolean hasAgentRole;

    private boolean hasReportRole;

    private boolean isReplyAllowed;

    private boolean canChangeAgent;

    private boolean canDeleteTicket;

    public static final Creator<Capabilities> CREATOR = new Creator<Capabilities>() {
        @Override
        public Capabilities createFromParcel(Parcel in) {
            return new Capabilities(in);
        }

        @Override
        public Capabilities[] newArray(int size) {
            return new Capabilities[size];
        }
    };

    /**
     * Reads the flags in declaration order. The write order in writeToParcel must stay the same,
     * or flags would land on the wrong permission.
     */
    public Capabilities(Parcel in) {
        hasAgentRole = in.readInt() == 1;
        hasReportRole = in.readInt() == 1;
        isReplyAllowed = in.readInt() == 1;
        canChangeAgent = in.readInt() == 1;
        canDeleteTicket = in.readInt() == 1;
    }


    public boolean canChangeAgent() {
        return canChangeAgent;
    }

    public boolean canDeleteTicket() {
        return canDeleteTicket;
    }

    public boolean hasAgentRole() {
        return hasAgentRole;
    }

    public boolean hasReportRole() {
        return hasReportRole;
    }

    public boolean replyAllowed() {
        return isReplyAllowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hasAgentRole ? 1 : 0);
        dest.writeInt(hasReportRole ? 1 : 0);
        dest.writeInt(isReplyAllowed ? 1 : 0);
        dest.writeInt(canChangeAgent ? 1 : 0);
        dest.writeInt(canDeleteTicket ? 1 : 0);
    }
}
