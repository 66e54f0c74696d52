/*
 * Describes an app module. The Type enum pairs each known module key with an icon drawable and,
 * for some constants, a title string resource. Module holds a key, a title, stathat fields and
 * parameters. getType returns the explicit type when one is set and otherwise looks it up from
 * moduleKey, and compareTo sorts by that resolved type.
 */
package be.garvevel.mobile.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class Module implements Serializable, Comparable<Module>, Parcelable {

    /**
     * Declaration order matters because compareTo sorts modules by it, so HOME comes first and
     * BROWSER last.
     */
    public enum Type {
        HOME("Home", R.drawable.house_red, R.string.title_home),
        PRESENCE("Presence", R.drawable.absents_green),
        MESSAGES("Messages", R.drawable.mail),
        INTRADESK("Intradesk", R.drawable.folder_network),
        TIMETABLE("Timetable", R.drawable.clock),
        COURSES("Courses", R.drawable.schoolbord),
        MYDOC("MyDoc", R.drawable.folder_up),
        NEWS("News", R.drawable.star_yellow),
        GRADES("Grades", R.drawable.nautilus),
        GRADEBOOK("Gradebook", R.drawable.nautilus),
        RESERVATION("Reservation", R.drawable.reservations),
        AGENDA("Agenda", R.drawable.address_book2),
        HELPDESK("Helpdesk", R.drawable.ic_user_headset),
        LVS("LVS", R.drawable.lvs_icon_human),
        MYTEACHERS("MyTeachers", R.drawable.ic_teacher_blackboard),
        INTROLUTION("Introlution", R.drawable.ic_calendar_and_clock),
        PARENT_CONTACT("ParentContact", R.drawable.ic_calendar_and_clock),
        LIVE("Live", R.drawable.ic_message_play_green_128x128),
        USER_CARD("UserCard", R.drawable.ic_id_card4_24x24),
        PLANNER("Planner", R.drawable.ic_planner_24x24),
        RESULTS("Results", R.drawable.ic_results_donut_24x24),
        STUDENT_SUPPORT("StudentSupport", R.drawable.lifebelt),
        BROWSER("Browser", R.drawable.door_orange_exit_black, R.string.title_browser);

        // key matched against the module's moduleKey
        private String key;
        @DrawableRes
        private int iconResourceId;
        /**
         * An Integer so that it stays null for constants built with the two-argument constructor;
         * only HOME and BROWSER set it.
         */
        @StringRes
        private Integer titleResourceId;

        Type(String key, @DrawableRes int iconResourceId) {
            this.key = key;
            this.iconResourceId = iconResourceId;
        }

        Type(String key, @DrawableRes int iconResourceId, @StringRes Integer titleResourceId) {
            this.key = key;
            this.iconResourceId = iconResourceId;
            this.titleResourceId = titleResourceId;
        }

        public int getIconResourceId() {
            return iconResourceId;
        }

        public String getKey() {
            return key;
        }
        public Integer getTitleResourceId() {
            return titleResourceId;
        }
    }

    private String moduleKey;
    private String title;
    private String stathatUser;
    private String stathatKey;

    /**
     * Not written to the parcel, so a Module rebuilt from a Parcel has null params.
     */
    private Map<String, Object> params;
    /**
     * Null after the no-argument constructor, in which case getType falls back to matching
     * moduleKey.
     */
    private Type type;

    public Module() { }
    public Module(Type type) {
        this.type = type;
    }
    public Module(Type type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Factories set only the type and leave moduleKey null, which is fine because getType returns
     * a non-null type directly.
     */
    public static Module createBrowser() {
        return new Module(Type.BROWSER);
    }

    public static Module createResults() {
        return new Module(Type.RESULTS, "Resultaten");
    }

    public static Module createHome() {
        return new Module(Type.HOME);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getStathatKey() {
        return stathatKey;
    }

    public String getStathatUser() {
        return stathatUser;
    }

    public String getTitle() {
        return title;
    }
    public Type getType() {
        // The key match is case-sensitive and its result is not stored, so each call scans the
        // constants again. Example: "Timetable" resolves to TIMETABLE, while "timetable" or a null
        // moduleKey gives null.
        if (type == null) {
            return Stream.of(Type.values()).filter(value -> {
                return value.key.equals(moduleKey);
            }).findFirst().orElse(null);
        }

        return type;
    }

    /**
     * Orders by the declaration order of Type, using the type resolved through getType().
     */
    @Override
    public int compareTo(Module other) {
        // Throws NullPointerException if either module's type cannot be resolved.
        return getType().compareTo(other.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the field order of the Parcel constructor below.
        dest.writeString(moduleKey);
        dest.writeString(title);
        dest.writeString(stathatUser);
        dest.writeString(stathatKey);
        // Java serialization writes an enum constant by name, so reordering the constants keeps
        // parcelled modules readable.
        dest.writeSerializable(type);
    }

    public Module(Parcel in) {
        moduleKey = in.readString();
        title = in.readString();
        stathatUser = in.readString();
        stathatKey = in.readString();
        type = (Type) in.readSerializable();
    }

    /**
     * Lets Android recreate modules through the Parcel constructor.
     */
    public static final Parcelable.Creator<Module> CREATOR = new Parcelable.Creator<Module>() {
        @Override
        public Module createFromParcel(Parcel source) {
            return new Module(source);
        }

        @Override
        public Module[] newArray(int size) {
            return new Module[size];
        }
    };
}
