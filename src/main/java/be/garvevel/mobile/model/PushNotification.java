/*
 * Holds one push message decoded with Gson from its JSON fields (recipient, module, event, title,
 * message, and two free-form maps for item and metadata) and tells callers what kind of message it
 * is. Callers first pick the kind with an is...() predicate, each of which matches the module
 * string and then the event string. They then read the payload with the matching getter, which
 * re-decodes the item map into a typed event class. Metadata supplies an optional avatar URL and
 * icon name, and getLargeIcon maps the module to a bundled drawable. The object moves between
 * Android components as a Parcelable, with its fields written and read in one fixed order.
 */
package be.garvevel.mobile.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.GsonProvider;
import be.garvevel.mobile.common.model.notifications.NotificationUser;
import be.garvevel.mobile.common.model.notifications.events.AgendaMaterialAvailable;
import be.garvevel.mobile.common.model.notifications.events.AgendaNewAssignment;
import be.garvevel.mobile.common.model.notifications.events.ConferenceNewConference;
import be.garvevel.mobile.common.model.notifications.events.HelpdeskTicketNotificationEvent;
import be.garvevel.mobile.common.model.notifications.events.LvsItem;
import be.garvevel.mobile.common.model.notifications.events.MessageCounterForUser;
import be.garvevel.mobile.common.model.notifications.events.MessageNew;
import be.garvevel.mobile.common.model.notifications.events.MyCourses;
import be.garvevel.mobile.common.model.notifications.events.NewIntradeskNewEditWeblinkFile;
import be.garvevel.mobile.common.model.notifications.events.NewsNewMessage;
import be.garvevel.mobile.common.model.notifications.events.OpenUrlEvent;
import be.garvevel.mobile.common.model.notifications.events.SMSCMobileIdentifier;
import be.garvevel.mobile.common.model.notifications.events.SkoreNewReport;
import be.garvevel.mobile.common.model.notifications.events.SkoreNewResult;
import be.garvevel.mobile.common.model.notifications.events.UploadzoneItem;
import be.garvevel.mobile.common.utils.BitmapUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PushNotification implements Parcelable
{
    public static final String ARG_NOTIFICATION                = "ARG_NOTIFICATION";
    /**
     * Event names are unique only within a module: "new_message" serves both Messages and News, so
     * every predicate below tests the module before the event.
     */
    private static final String EVENT_AGENDA_NEW_ASSIGNMENT_ARRIVED         = "new_assignment_arrived";
    private static final String EVENT_CONFERENCE_COURSE_CONFERENCE_CREATED = "course_conference_created";
    private static final String EVENT_HELPDESK_TICKET_ASSIGNED = "ticket_assigned";
    private static final String EVENT_HELPDESK_TICKET_CREATED = "ticket_created";
    private static final String EVENT_HELPDESK_TICKET_REPLY_CREATED = "reply_created";
    private static final String EVENT_HELPDESK_TICKET_REPLY_ = "reply_created";
    private static final String EVENT_LVS_ITEM_EDITED = "item_edited";
    private static final String EVENT_LVS_ITEM_CREATED = "item_created";
    private static final String EVENT_LVS_FOLLOWED_ITEM_EDITED = "followed_item_edited";
    private static final String EVENT_LVS_FOLLOWED_ITEM_CREATED = "followed_item_created";
    private static final String EVENT_LVS_FOLLOWED_CLASSNOTE_EDITED = "followed_classnote_edited";
    private static final String EVENT_LVS_FOLLOWED_CLASSNOTE_CREATED = "followed_classnote_created";
    private static final String EVENT_AGENDA_MATERIAL_AVAILABLE            = "material_available";
    private static final String EVENT_MESSAGE_NEW                          = "new_message";
    private static final String EVENT_MESSAGE_COUNTER                      = "message_counter";
    private static final String EVENT_MY_COURSES_DOCUMENTS_EDIT_DOCUMENT               = "edit_document";
    private static final String EVENT_MY_COURSES_DOCUMENTS_NEW_DOCUMENT                = "new_document";
    private static final String EVENT_MY_COURSES_EXERCISES_NEW_EXERCISE                = "new_exercise";
    private static final String EVENT_MY_COURSES_TASKS_EDIT_TASKFILE                   = "edit_taskfile";
    private static final String EVENT_MY_COURSES_TASKS_NEW_TASK                        = "new_task";
    private static final String EVENT_MY_COURSES_WEBLINKS_NEW_WEBLINK                  = "new_weblink";
    private static final String EVENT_NEWS_NEW_MESSAGE                     = "new_message";
    private static final String EVENT_NEW_INTRADESK_FILE_CREATED = "file_created";
    private static final String EVENT_NEW_INTRADESK_FILE_EDITED = "file_edited";
    private static final String EVENT_NEW_INTRADESK_WEBLINK_CREATED = "weblink_created";
    private static final String EVENT_NEW_INTRADESK_WEBLINK_EDITED = "weblink_edited";
    private static final String EVENT_SKORE_NEW_PROJECT_RESULT  = "new_project_result";
    private static final String EVENT_SKORE_NEW_REPORT          = "new_report";
    private static final String EVENT_SKORE_NEW_RESULT          = "new_result";
    private static final String EVENT_UPLOADZONE_NEW_FILE          = "new_file";
    private static final String EVENT_UPLOADZONE_NEW_CORRECTION          = "new_correction";
    private static final String EVENT_UPLOADZONE_NEW_PLAGIARISM_RESULT          = "new_plagiarism_result";
    /**
     * Module names are compared by exact, case-sensitive equals against the module field, so
     * "agenda" would not match "Agenda".
     */
    private static final String MODULE_AGENDA                          = "Agenda";
    private static final String MODULE_CONFERENCE = "Conference";
    private static final String MODULE_HELPDESK = "Helpdesk";
    private static final String MODULE_INTRADESK = "Intradesk";
    private static final String MODULE_LVS = "LVS";
    private static final String MODULE_MESSAGES                        = "Messages";
    private static final String MODULE_MY_COURSES_DOCUMENTS                           = "Documents";
    private static final String MODULE_MY_COURSES_EXERCISES                           = "Exercises";
    private static final String MODULE_MY_COURSES_TASKS                               = "Tasks";
    private static final String MODULE_MY_COURSES_WEBLINKS                            = "Weblinks";
    private static final String MODULE_NEWS                            = "News";
    private static final String MODULE_SKORE = "Skore";
    private static final String MODULE_UPLOADZONE = "Uploadzone";
    /**
     * The Parcelable contract needs this: the framework calls createFromParcel to rebuild an
     * instance through the Parcel constructor, and newArray to create typed arrays.
     */
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };
    @SerializedName("toUser")
    private NotificationUser toUser;
    /**
     * A free-form payload whose keys depend on module and event. No method reads it directly;
     * convertItemToModuleEvent re-decodes it on demand, so each typed getter call builds a new
     * object.
     */
    @SerializedName("item")
    private HashMap<String, Object> item;
    /**
     * Optional extras; the keys avatarurl and pushNotificationIcon are read below, and their
     * values are cast to String.
     */
    @SerializedName("metadata")
    private HashMap<String, Object> metadata;
    @SerializedName("module")
    private String module;
    @SerializedName("event")
    private String event;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /**
     * Defaults to 0. It is assigned through setAndroidNotificationId and carried through
     * writeToParcel and the Parcel constructor.
     */
    private int androidNotificationId;

    /**
     * A no-argument constructor lets Gson create the instance before it fills the fields by
     * reflection.
     */
    public PushNotification() {
    }

    /**
     * Serializes the item map back into a JSON tree and decodes that tree as eventClass, so each
     * field is filled using the type the target class declares. With Gson's default number
     * handling, a numeric id of 42 sits in the map as the Double 42.0; rebuilding the tree and
     * decoding it into an int field yields 42. Keys the class does not declare are ignored, and
     * every call parses again, so callers should keep the result rather than call a getter
     * repeatedly.
     */
    private <T> T convertItemToModuleEvent(Class<T> eventClass) {
        Gson gson = GsonProvider.GSON;
        return gson.fromJson(
                gson.toJsonTree(item), eventClass);
    }

    /**
     * The module != null test comes before equals, so a notification without a module simply
     * yields false. The same pattern repeats in each is...Module helper.
     */
    private boolean isAgendaModule() {
        return module != null && module.equals(MODULE_AGENDA);
    }

    private boolean isConferenceModule() {
        return module != null && module.equals(MODULE_CONFERENCE);
    }

    private boolean isHelpdeskModule() {
        return module != null && module.equals(MODULE_HELPDESK);
    }

    private boolean isIntradeskModule() {
        return module != null && module.equals(MODULE_INTRADESK);
    }

    private boolean isLvsModule() {
        return module != null && module.equals(MODULE_LVS);
    }

    private boolean isMessagesModule() {
        return module != null && module.equals(MODULE_MESSAGES);
    }

    private boolean isMyCoursesDocumentsModule() {
        return module != null && module.equals(MODULE_MY_COURSES_DOCUMENTS);
    }

    private boolean isMyCoursesExercisesModule() {
        return module != null && module.equals(MODULE_MY_COURSES_EXERCISES);
    }

    private boolean isMyCoursesTasksModule() {
        return module != null && module.equals(MODULE_MY_COURSES_TASKS);
    }

    private boolean isMyCoursesWeblinksModule() {
        return module != null && module.equals(MODULE_MY_COURSES_WEBLINKS);
    }

    /**
     * This does not check event for null itself. isNewIntradeskPushNotification tests event !=
     * null first, so callers must keep that order or a null event throws NullPointerException.
     */
    private boolean isNewIntradeskEvent() {
        return (event.equals(EVENT_NEW_INTRADESK_FILE_CREATED)
                || event.equals(EVENT_NEW_INTRADESK_FILE_EDITED)
                || event.equals(EVENT_NEW_INTRADESK_WEBLINK_CREATED)
                || event.equals(EVENT_NEW_INTRADESK_WEBLINK_EDITED));
    }

    private boolean isNewsModule() {
        return module != null && module.equals(MODULE_NEWS);
    }

    private boolean isSkoreModule() {
        return module != null && module.equals(MODULE_SKORE);
    }

    private boolean isUploadzoneModule() {
        return module != null && module.equals(MODULE_UPLOADZONE);
    }

    public int getAndroidNotificationId() {
        return androidNotificationId;
    }

    /**
     * Returns null when metadata or the key is absent. A present value that is not a String fails
     * the cast with ClassCastException.
     */
    @Nullable
    public String getAvatarUrl() {
        if (metadata != null && metadata.containsKey("avatarurl")) {
            return (String) metadata.get("avatarurl");
        }
        return null;
    }

    /**
     * Performs no module or event check; it decodes whatever item holds as an OpenUrlEvent.
     */
    public OpenUrlEvent getDefaultEvent() {
        return convertItemToModuleEvent(OpenUrlEvent.class);
    }

    public String getEvent() {
        return event;
    }

    public HelpdeskTicketNotificationEvent getHelpdeskTicket() {
        return convertItemToModuleEvent(HelpdeskTicketNotificationEvent.class);
    }

    /**
     * Same lookup as getAvatarUrl, keyed by pushNotificationIcon. Returns null when metadata or
     * the key is missing.
     */
    @Nullable
    public String getIconName() {
        if (metadata != null && metadata.containsKey("pushNotificationIcon")) {
            return (String) metadata.get("pushNotificationIcon");
        }
        return null;
    }

    /**
     * The null check is needed because switching on a null String throws NullPointerException.
     * Each case draws a bundled vector drawable into a Bitmap. The four My Courses modules and
     * Uploadzone share one drawable, and any module not listed falls through to null, so a new
     * module needs its own case to get an icon.
     */
    @Nullable
    public Bitmap getLargeIcon(Context context) {
        if (module == null) {
            return null;
        }
        switch (module) {
            case MODULE_AGENDA:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.address_book2);
            case MODULE_CONFERENCE:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_message_play_green_128x128);
            case MODULE_HELPDESK:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_user_headset);
            case MODULE_INTRADESK:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.folder_network);
            case MODULE_LVS:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.lvs_icon_human);
            case MODULE_MESSAGES:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.mail);
            case MODULE_MY_COURSES_DOCUMENTS:
            case MODULE_MY_COURSES_EXERCISES:
            case MODULE_MY_COURSES_TASKS:
            case MODULE_MY_COURSES_WEBLINKS:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.schoolbord);
            case MODULE_NEWS:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.star_yellow);
            case MODULE_SKORE:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.nautilus);
            case MODULE_UPLOADZONE:
                return BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.schoolbord);
        }
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getModule() {
        return module;
    }

    /**
     * Like every typed getter here, this does not check the module or event. Pair it with the
     * matching predicate, here isAgendaNewAssignmentArrived; otherwise the item is decoded into an
     * unrelated class and the fields it lacks stay at their defaults.
     */
    public AgendaNewAssignment getModuleEventAgendaNewAssignment() {
        return convertItemToModuleEvent(AgendaNewAssignment.class);
    }

    public SMSCMobileIdentifier getModuleEventForIdentifier() {
        return convertItemToModuleEvent(SMSCMobileIdentifier.class);
    }

    public LvsItem getModuleEventLvsItem() {
        return convertItemToModuleEvent(LvsItem.class);
    }

    public AgendaMaterialAvailable getModuleEventMaterialAvailable() {
        return convertItemToModuleEvent(AgendaMaterialAvailable.class);
    }

    public MessageCounterForUser getModuleEventMessageCounterForUser() {
        return convertItemToModuleEvent(MessageCounterForUser.class);
    }

    public MessageNew getModuleEventMessageNew() {
        return convertItemToModuleEvent(MessageNew.class);
    }

    /**
     * One class covers all four My Courses modules, so this getter pairs with any of the
     * isMyCourses... predicates.
     */
    public MyCourses getModuleEventMyCourses() {
        return convertItemToModuleEvent(MyCourses.class);
    }

    public ConferenceNewConference getModuleEventNewConference() {
        return convertItemToModuleEvent(ConferenceNewConference.class);
    }

    /**
     * Pairs with isNewIntradeskPushNotification, which accepts four events (file or weblink,
     * created or edited). All four are decoded into this one class.
     */
    public NewIntradeskNewEditWeblinkFile getModuleEventNewIntradeskItem() {
        return convertItemToModuleEvent(NewIntradeskNewEditWeblinkFile.class);
    }

    public NewsNewMessage getModuleEventNewsNewMessage() {
        return convertItemToModuleEvent(NewsNewMessage.class);
    }

    public SkoreNewReport getModuleEventSkoreNewReport() {
        return convertItemToModuleEvent(SkoreNewReport.class);
    }

    public SkoreNewResult getModuleEventSkoreNewResult() {
        return convertItemToModuleEvent(SkoreNewResult.class);
    }

    public String getTitle() {
        return title;
    }

    public NotificationUser getToUser() {
        return toUser;
    }

    public UploadzoneItem getUploadzoneItem() {
        return convertItemToModuleEvent(UploadzoneItem.class);
    }

    /**
     * Each predicate requires both the module and the event to match. The event is null-checked
     * before equals because a notification can carry a module without an event.
     */
    public boolean isAgendaMaterialAvailable() {
        return isAgendaModule()
                && event != null
                && event.equals(EVENT_AGENDA_MATERIAL_AVAILABLE);
    }

    public boolean isAgendaNewAssignmentArrived() {
        return isAgendaModule()
                && event != null
                && event.equals(EVENT_AGENDA_NEW_ASSIGNMENT_ARRIVED);
    }

    public boolean isConferenceCourseConferenceCreated() {
        return isConferenceModule()
                && event != null
                && event.equals(EVENT_CONFERENCE_COURSE_CONFERENCE_CREATED);
    }

    public boolean isHelpdeskTicketAssigned() {
        return isHelpdeskModule()
                && event != null
                && event.equals(EVENT_HELPDESK_TICKET_ASSIGNED);
    }

    public boolean isHelpdeskTicketCreated() {
        return isHelpdeskModule()
                && event != null
                && event.equals(EVENT_HELPDESK_TICKET_CREATED);
    }

    public boolean isHelpdeskTicketReplyCreated() {
        return isHelpdeskModule()
                && event != null
                && event.equals(EVENT_HELPDESK_TICKET_REPLY_CREATED);
    }

    public boolean isHelpdeskTicketReplyCreatedAndTicketClosed() {
        return isHelpdeskModule()
                && event != null
                && event.equals(EVENT_HELPDESK_TICKET_REPLY_CREATED);
    }

    public boolean isLvsFollowedClassnoteCreated() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_FOLLOWED_CLASSNOTE_CREATED);
    }

    public boolean isLvsFollowedClassnoteEdited() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_FOLLOWED_CLASSNOTE_EDITED);
    }

    public boolean isLvsFollowedItemCreated() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_FOLLOWED_ITEM_CREATED);
    }

    public boolean isLvsFollowedItemEdited() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_FOLLOWED_ITEM_EDITED);
    }

    public boolean isLvsItemCreated() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_ITEM_CREATED);
    }

    public boolean isLvsItemEdited() {
        return isLvsModule()
                && event != null
                && event.equals(EVENT_LVS_ITEM_EDITED);
    }

    /**
     * Matches message_counter in the Messages module, which is a different event from new_message
     * in the same module.
     */
    public boolean isMessageBadgeCounter() {
        return isMessagesModule()
                && event != null
                && event.equals(EVENT_MESSAGE_COUNTER);
    }

    /**
     * Shares the event string new_message with isNewsNewMessage. Only the module test tells the
     * two apart, so a Messages notification never matches the News predicate, and the reverse
     * holds too.
     */
    public boolean isMessageNew() {
        return isMessagesModule()
                && event != null
                && event.equals(EVENT_MESSAGE_NEW);
    }

    public boolean isMyCoursesDocumentsEditDocument() {
        return isMyCoursesDocumentsModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_DOCUMENTS_EDIT_DOCUMENT);
    }

    public boolean isMyCoursesDocumentsNewDocument() {
        return isMyCoursesDocumentsModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_DOCUMENTS_NEW_DOCUMENT);
    }

    public boolean isMyCoursesExercisesNewExercise() {
        return isMyCoursesExercisesModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_EXERCISES_NEW_EXERCISE);
    }

    public boolean isMyCoursesTasksEditTask() {
        return isMyCoursesTasksModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_TASKS_EDIT_TASKFILE);
    }

    public boolean isMyCoursesTasksNewTask() {
        return isMyCoursesTasksModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_TASKS_NEW_TASK);
    }

    public boolean isMyCoursesWeblinksNewWeblink() {
        return isMyCoursesWeblinksModule()
                && event != null
                && event.equals(EVENT_MY_COURSES_WEBLINKS_NEW_WEBLINK);
    }

    /**
     * Accepts any of four Intradesk events in one answer, unlike the single-event predicates
     * elsewhere. The event null check has to precede isNewIntradeskEvent.
     */
    public boolean isNewIntradeskPushNotification() {
        return isIntradeskModule() && event != null && isNewIntradeskEvent();
    }

    public boolean isNewsNewMessage() {
        return isNewsModule()
                && event != null
                && event.equals(EVENT_NEWS_NEW_MESSAGE);
    }

    public boolean isSkoreNewProjectResult() {
        return isSkoreModule()
                && event != null
                && event.equals(EVENT_SKORE_NEW_PROJECT_RESULT);
    }

    public boolean isSkoreNewReport() {
        return isSkoreModule()
                && event != null
                && event.equals(EVENT_SKORE_NEW_REPORT);
    }

    public boolean isSkoreNewResult() {
        return isSkoreModule()
                && event != null
                && event.equals(EVENT_SKORE_NEW_RESULT);
    }

    public boolean isUploadzoneNewCorrection() {
        return isUploadzoneModule()
                && event != null
                && event.equals(EVENT_UPLOADZONE_NEW_CORRECTION);
    }

    public boolean isUploadzoneNewFile() {
        return isUploadzoneModule()
                && event != null
                && event.equals(EVENT_UPLOADZONE_NEW_FILE);
    }

    public boolean isUploadzoneNewPlagiarismResult() {
        return isUploadzoneModule()
                && event != null
                && event.equals(EVENT_UPLOADZONE_NEW_PLAGIARISM_RESULT);
    }

    public void setAndroidNotificationId(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes defines the layout. The Parcel constructor must read the same fields in
     * the same order with matching read methods, or each later field is read from the wrong
     * position. writeValue tags each object with its type, so a null user or map comes back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.toUser);
        dest.writeValue(this.item);
        dest.writeValue(this.metadata);
        dest.writeString(this.module);
        dest.writeString(this.event);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeInt(this.androidNotificationId);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Adding a field means adding it at
     * the same position in both methods.
     */
    public PushNotification(Parcel in) {
        this.toUser = (NotificationUser) in.readValue(NotificationUser.class.getClassLoader());
        // The casts are unchecked: readValue returns Object, and the generic types of the maps are
        // not verified.
        this.item = (HashMap<String, Object>) in.readValue(HashMap.class.getClassLoader());
        this.metadata = (HashMap<String, Object>) in.readValue(HashMap.class.getClassLoader());
        this.module = in.readString();
        this.event = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.androidNotificationId = in.readInt();
    }
}
