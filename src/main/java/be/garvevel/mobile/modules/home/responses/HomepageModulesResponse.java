/*
 * Gson-mapped flags saying which home modules are enabled, read from keys such as "Agenda" and
 * "LVS", with two nested objects for finer flags. getAllowedItems turns the enabled flags into
 * dashboard items and sorts them by each item's order, so the order of the checks does not decide
 * the result. A missing boolean key leaves its field false, and that item is left out.
 */
package be.garvevel.mobile.modules.home.responses;

import be.garvevel.mobile.model.DashboardItem;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomepageModulesResponse {
    @SerializedName("Agenda")
    private Agenda agenda;

    @SerializedName("Grades")
    private boolean grades;

    @SerializedName("Helpdesk")
    private boolean helpdesk;

    @SerializedName("LVS")
    private LVS lvs;

    @SerializedName("Messages")
    private boolean messages;

    @SerializedName("News")
    private boolean news;

    @SerializedName("Notifications")
    private boolean notifications;

    @SerializedName("Reservation")
    private boolean reservations;

    @SerializedName("Results")
    private boolean results;

    /**
     * Its fields have no SerializedName, so under Gson's default naming the JSON keys must match
     * futureTasksAndTests and todayForMe.
     */
    public class Agenda {
        private boolean futureTasksAndTests;
        private boolean todayForMe;

        public Agenda() {
        }

        public boolean isFutureTasksAndTests() {
            return this.futureTasksAndTests;
        }

        public boolean isTodayForMe() {
            return this.todayForMe;
        }
    }

    /**
     * Like Agenda, the flags map to the keys presence and pupilNotes by field name.
     */
    public class LVS {
        private boolean presence;
        private boolean pupilNotes;

        public LVS() {
        }

        public boolean isPresence() {
            return this.presence;
        }

        public boolean isPupilNotes() {
            return this.pupilNotes;
        }
    }

    public Agenda agenda() {
        return this.agenda;
    }

    /**
     * Both the LVS and Agenda objects must be present, because their flags are read without a null
     * check. Example: with Results, Helpdesk and presence true and everything else false, the list
     * holds Results, Helpdesk and Absences, then is reordered by getOrder.
     */
    public List<DashboardItem> getAllowedItems() {
        ArrayList<DashboardItem> arrayList = new ArrayList<>();
        if (isResults()) {
            arrayList.add(new DashboardItem.Results());
        }
        if (isGrades()) {
            // The Grades flag produces the Skore item.
            arrayList.add(new DashboardItem.Skore());
        }
        if (isHelpdesk()) {
            arrayList.add(new DashboardItem.Helpdesk());
        }
        if (isMessages()) {
            arrayList.add(new DashboardItem.UnreadMessages());
        }
        if (isNews()) {
            arrayList.add(new DashboardItem.NewsMessages());
        }
        if (isReservations()) {
            arrayList.add(new DashboardItem.Reservations());
        }
        if (isNotifications()) {
            arrayList.add(new DashboardItem.Notifications());
        }
        if (lvs().isPresence()) {
            arrayList.add(new DashboardItem.Absences());
        }
        if (lvs().isPupilNotes()) {
            arrayList.add(new DashboardItem.Lvs());
        }
        if (agenda().isTodayForMe()) {
            arrayList.add(new DashboardItem.Today());
        }
        if (agenda().isFutureTasksAndTests()) {
            arrayList.add(new DashboardItem.TaskAndTests());
        }
        // The returned list is a new one built by the stream, not arrayList itself.
        return Stream.of(arrayList).sortBy(DashboardItem::getOrder).toList();
    }

    public boolean isGrades() {
        return this.grades;
    }

    public boolean isHelpdesk() {
        return this.helpdesk;
    }

    public boolean isMessages() {
        return this.messages;
    }

    public boolean isNews() {
        return this.news;
    }

    public boolean isNotifications() {
        return this.notifications;
    }

    public boolean isReservations() {
        return this.reservations;
    }

    public boolean isResults() {
        return this.results;
    }

    public LVS lvs() {
        return this.lvs;
    }
}
