/*
 * Represents a helpdesk ticket with its number, title, item, status, priority, dates, agent,
 * reporter, read flag, watch data and capabilities. Status and priority are kept as raw values and
 * converted to TicketStatus and TicketPriority on every read. The item, users, watch properties
 * and capabilities are written as nested Parcelables. Because the class is also Serializable,
 * every object it holds must be serializable too.
 */
package be.garvevel.mobile.model.helpdesk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;

import java.io.Serializable;

public class HelpdeskTicket implements Parcelable, Serializable {

    public final static String TAG = HelpdeskTicket.class.getName();

    public static final Parcelable.Creator<HelpdeskTicket> CREATOR = new Parcelable.Creator<HelpdeskTicket>() {
        public HelpdeskTicket createFromParcel(Parcel in) {
            return new HelpdeskTicket(in);
        }

        public HelpdeskTicket[] newArray(int size) {
            return new HelpdeskTicket[size];
        }
    };

    private String id;
    private int number;
    private String title;
    private HelpdeskItem item;
    private String status;
    private int priority;
    private String dateCreated;
    private String dateChanged;
    private APIUser agent;
    private APIUser reporter;
    private boolean readByCurrentUser;
    private WatchProperties watchProperties;
    private Capabilities capabilities;

    public HelpdeskTicket() {
    }

    /**
     * Field order matches writeToParcel exactly. Each nested object is read with its own class's
     * loader, so the Parcel can find that class's CREATOR.
     */
    private HelpdeskTicket(Parcel in) {
        id = in.readString();
        number = in.readInt();
        title = in.readString();
        item = in.readParcelable(HelpdeskItem.class.getClassLoader());
        status = in.readString();
        priority = in.readInt();
        dateCreated = in.readString();
        dateChanged = in.readString();
        agent = in.readParcelable(APIUser.class.getClassLoader());
        reporter = in.readParcelable(APIUser.class.getClassLoader());
        readByCurrentUser = in.readInt() == 1;
        watchProperties = in.readParcelable(WatchProperties.class.getClassLoader());
        capabilities = in.readParcelable(Capabilities.class.getClassLoader());
    }

    public APIUser getAgent() {
        return agent;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public String getDateCreated(Context context) {
        return DateFormatters.getDateAsFormattedString(dateCreated, LanguageUtils.getLocale(context));
    }

    public String getId() {
        return id;
    }

    public HelpdeskItem getItem() {
        return item;
    }

    /**
     * watchProperties must be set, since the count is read straight from it.
     */
    public int getNrOfWatchers() {
        return watchProperties.getNrOfWatchers();
    }

    public int getNumber() {
        return number;
    }

    /**
     * Maps 1 to LOW, 2 to NORMAL and 3 to HIGH, the same raw values TicketPriority declares. Any
     * other int, including the default 0, gives null.
     */
    public TicketPriority getPriority() {
        switch (priority) {
            case 1:
                return TicketPriority.LOW;
            case 2:
                return TicketPriority.NORMAL;
            case 3:
                return TicketPriority.HIGH;
        }
        return null;
    }

    public APIUser getReporter() {
        return reporter;
    }

    /**
     * Unlike getPriority, an unrecognised status string falls back to UNKNOWN rather than null.
     * The status must still be non-null for the switch.
     */
    public TicketStatus getStatus() {
        switch (status) {
            case "new":
                return TicketStatus.NEW;
            case "open":
                return TicketStatus.OPEN;
            case "closed":
                return TicketStatus.CLOSED;
            case "pending":
                return TicketStatus.PENDING;
            default:
                return TicketStatus.UNKNOWN;
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reduces the watch properties to a two-state enum based only on the watcher flag.
     */
    public WatchStatus getWatchStatus() {
        return watchProperties.isWatcher() ? WatchStatus.WATCHING : WatchStatus.NOT_WATCHING;
    }

    /**
     * Builds an https address from the given host and the item's icon name. The icon name appears
     * twice: once as a folder and once in the file name before the 24x24 suffix. The item must be
     * set.
     */
    public String iconUrl(String platformUrl) {
        return "https://" + platformUrl + "/smsc/svg/" + getItem().getIcon() + "/" + getItem().getIcon() + "_24x24.svg";
    }

    public boolean isReadByCurrentUser() {
        return readByCurrentUser;
    }

    /**
     * Changes only the local flag; nothing in this class reports the change anywhere else.
     */
    public void setRead(boolean read) {
        readByCurrentUser = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(number);
        dest.writeString(title);
        dest.writeParcelable(item, flags);
        dest.writeString(status);
        dest.writeInt(priority);
        dest.writeString(dateCreated);
        dest.writeString(dateChanged);
        dest.writeParcelable(agent, flags);
        dest.writeParcelable(reporter, flags);
        dest.writeInt(readByCurrentUser ? 1 : 0);
        dest.writeParcelable(watchProperties, flags);
        dest.writeParcelable(capabilities, flags);
    }
}
