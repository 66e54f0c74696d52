// Part of the school platform stand-in: what the platform knows (platforms, users and their passwords,
// tokens, authorization codes, devices), seeded from seed.json and changed by the requests.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolState {
    String clientId;
    String clientSecret;
    long accessTokenSeconds = 3600;
    List<Platform> platforms = new ArrayList<>();

    private final transient Map<String, Token> accessTokens = new HashMap<>();
    private final transient Map<String, Token> refreshTokens = new HashMap<>();
    private final transient Map<String, AuthCode> codes = new HashMap<>();
    private final transient Map<String, Device> devices = new HashMap<>();
    private final transient Map<String, User> oneTimeKeys = new HashMap<>();
    private final transient SecureRandom random = new SecureRandom();
    private transient long lastId = 10000;

    static class Platform {
        String name;
        String schoolName;
        /** The title the menu shows for each module key. */
        Map<String, String> moduleTitles = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        /** Planned elements as the planner API returns them; plannedElementType is the collection name. */
        List<JsonObject> plannedElements = new ArrayList<>();
        List<JsonObject> assignmentTypes = new ArrayList<>();
        /** News items as the News RPC returns them, newest first. */
        List<JsonObject> news = new ArrayList<>();
        /** Agenda lesson moments in the AgendaItem shape, each holding its subjects, notes and assignments. */
        List<JsonObject> agenda = new ArrayList<>();
        List<JsonObject> agendaAssignmentTypes = new ArrayList<>();
        /** Course items (Item shape); the courses themselves hang under the root id "Courses_RooT". */
        List<JsonObject> courseItems = new ArrayList<>();
        String schoolYearStart;
        String schoolYearEnd;
        /** Results of pupils (Evaluation and Report shapes), each with the "owner" user id. */
        List<JsonObject> evaluations = new ArrayList<>();
        List<JsonObject> reports = new ArrayList<>();
        /** Helpdesk items (a tree through "children") and tickets, each stored as {ticket, conversation}. */
        List<JsonObject> helpdeskItems = new ArrayList<>();
        List<JsonObject> helpdeskTickets = new ArrayList<>();
        /** User cards (UserCardInfo shape with the "owner" user id) and the school's lesson hours. */
        List<JsonObject> userCards = new ArrayList<>();
        List<JsonObject> hours = new ArrayList<>();
        /** Planner side data: birthdays (BirthdayUser shape), platform labels (with their "location") and user
         *  labels (with their owner's "userId"), courses of the course list, mini-db items and locations
         *  (MiniDbItemDetails shape; a location's "selectable" tells whether it may be picked). */
        List<JsonObject> plannerBirthdays = new ArrayList<>();
        List<JsonObject> platformLabels = new ArrayList<>();
        List<JsonObject> userLabels = new ArrayList<>();
        List<JsonObject> plannerCourses = new ArrayList<>();
        List<JsonObject> miniDbItems = new ArrayList<>();
        List<JsonObject> plannerLocations = new ArrayList<>();
        /** The planner's quick search: groups ({id, name, icon, members: user ids}), each user's favourites ({owner, id,
         *  type}) and each user's show-birthday setting (by user id: all, staff, students, my-students, staff-and-my-students). */
        List<JsonObject> plannerGroups = new ArrayList<>();
        List<JsonObject> quickSearchFavourites = new ArrayList<>();
        Map<String, String> showBirthday = new HashMap<>();
        /** Files uploaded to the courses' upload zone, each {fileDestination, filename, url}. */
        List<JsonObject> courseUploads = new ArrayList<>();
        /** LVS: classes (Class shape), pupils (Pupil shape with "classID" and profile), categories; absences and class notes (with "classID");
         *  a pupil's items and LVS messages (with "pupilID" and "schoolyear"), and the school years a pupil's career spans. */
        List<JsonObject> lvsClasses = new ArrayList<>();
        List<JsonObject> lvsPupils = new ArrayList<>();
        List<JsonObject> lvsCategories = new ArrayList<>();
        List<JsonObject> lvsAbsences = new ArrayList<>();
        List<JsonObject> lvsClassNotes = new ArrayList<>();
        List<JsonObject> lvsItems = new ArrayList<>();
        List<JsonObject> lvsMessages = new ArrayList<>();
        List<JsonObject> lvsSchoolYears = new ArrayList<>();
        /** A pupil's Skore entries in LVS (Period or Report shape with "type" evalPeriod, projectPeriod or report), with "pupilID" and "schoolyear". */
        List<JsonObject> lvsSkore = new ArrayList<>();
        /** Timetable pages (TimetableItem shape). */
        List<JsonObject> timetables = new ArrayList<>();
        /** Live and parent-contact sessions (SessionApiModel / ParentContactSession shapes) and course conferences. */
        List<JsonObject> liveSessions = new ArrayList<>();
        List<JsonObject> parentContactSessions = new ArrayList<>();
        List<JsonObject> conferences = new ArrayList<>();
        /** Reservable items (Item shape, booked per "ssID_itemID") and bookings {id, owner, item, date, hourID, comment, capacity}. */
        List<JsonObject> reservationItems = new ArrayList<>();
        List<JsonObject> reservations = new ArrayList<>();
        /** Presence: classes (with their "pupils" ids), codes (CodeApiModel shape) and registrations per pupil, date and hour. */
        List<JsonObject> presenceClasses = new ArrayList<>();
        List<JsonObject> presenceCodes = new ArrayList<>();
        List<JsonObject> presences = new ArrayList<>();
        /** My documents: folders and files (with "owner", "parentId", "state", a file's "content", one char a byte) and upload directories. */
        List<JsonObject> myDocFolders = new ArrayList<>();
        List<JsonObject> myDocFiles = new ArrayList<>();
        List<JsonObject> uploads = new ArrayList<>();
        /** Intradesk folders, files and weblinks ("kind", "parentId"; a file's "content"). */
        List<JsonObject> intradeskItems = new ArrayList<>();
        /** Student support links (StudentSupport shape). */
        List<JsonObject> studentSupports = new ArrayList<>();
        /** Curricula (LeerplanStructure shape) whose goals project results point at. */
        List<JsonObject> leerplanStructures = new ArrayList<>();
        /** Skore (grades RPC), each with the "owner" user id: first period and permissions, periods, report cards, courses with grades, recent grades (dashboard). */
        List<JsonObject> skoreInitial = new ArrayList<>();
        List<JsonObject> skorePeriods = new ArrayList<>();
        List<JsonObject> skoreReports = new ArrayList<>();
        List<JsonObject> skoreCourses = new ArrayList<>();
        List<JsonObject> skoreRecent = new ArrayList<>();
        /**
         * The teacher gradebook: navigation models ("owner" teacher, groups, classes, courses), shared gradebooks
         * ("owner" the teacher it is shared with), periods, reports, grade info codes, pupils (with classId),
         * evaluations (courseID, periodID, refID), grades (refID, pupilID), components (courseID), report results
         * and comments, presence hours, and projects: templates, projects (templateId), categories, the project
         * gradebook config and project grades (projectId, pupilId, categoryId).
         */
        List<JsonObject> gradebookModels = new ArrayList<>();
        List<JsonObject> gradebookShared = new ArrayList<>();
        List<JsonObject> gradebookPeriods = new ArrayList<>();
        List<JsonObject> gradebookReports = new ArrayList<>();
        List<JsonObject> gradebookInfoOptions = new ArrayList<>();
        List<JsonObject> gradebookPupils = new ArrayList<>();
        List<JsonObject> gradebookEvaluations = new ArrayList<>();
        List<JsonObject> gradebookGrades = new ArrayList<>();
        List<JsonObject> gradebookComponents = new ArrayList<>();
        List<JsonObject> gradebookReportResults = new ArrayList<>();
        List<JsonObject> gradebookReportInfos = new ArrayList<>();
        List<JsonObject> gradebookPresenceHours = new ArrayList<>();
        List<JsonObject> gradebookTemplates = new ArrayList<>();
        List<JsonObject> gradebookProjects = new ArrayList<>();
        List<JsonObject> gradebookCategories = new ArrayList<>();
        JsonObject gradebookProjectConfig = new JsonObject();
        List<JsonObject> gradebookProjectGrades = new ArrayList<>();
        /** Pupils' presences per day (pupilID, date), pupils with grades archived in an earlier class and those grades. */
        List<JsonObject> gradebookPresences = new ArrayList<>();
        List<JsonObject> gradebookArchive = new ArrayList<>();
        List<JsonObject> gradebookArchivedGrades = new ArrayList<>();
    }

    /** One user's copy of a message, in one of that user's post boxes (inbox, outbox, trash, or an own one). */
    static class Message {
        long id;
        long owner;
        String box;
        long from;
        List<Long> to = new ArrayList<>();
        String title;
        String body;
        String dateTime;
        boolean read;
        String label = "none";
        boolean replied;
        boolean forwarded;
        List<String> attachments = new ArrayList<>();
        /** The attachments' bytes, in the order of their names (one char a byte). */
        List<String> files = new ArrayList<>();
    }

    static class User {
        long userID;
        long ssID;
        long userLT;
        String username;
        String password;
        String name;
        String sex;
        String email;
        String avatarUrl = "";
        boolean isTeacher;
        boolean isPupil;
        boolean eula;
        boolean mailAddressValid = true;
        boolean notification = true;
        boolean disabled;
        List<String> modules = new ArrayList<>();
        /** Per module key, the settings the menu sends with that module (e.g. Messages: canSendMsg). */
        Map<String, com.google.gson.JsonObject> moduleParams = new HashMap<>();
        String signature = "";
        /** Whether the platform asks the user to complete the profile form (FormFieldDto-shaped fields). */
        boolean askUserInput;
        List<JsonObject> profileForm = new ArrayList<>();
        /** Notification settings: events per module (NotifyEventSettingModule shape) and actions (NotifyActionSetting shape). */
        List<JsonObject> notifyEvents = new ArrayList<>();
        List<JsonObject> notifyActions = new ArrayList<>();
        /** Version warnings ({type, txt}) for accountinfo and info bars ({color, module, text, title, url}) for the menu. */
        List<JsonObject> versionWarnings = new ArrayList<>();
        List<JsonObject> infoBars = new ArrayList<>();
        /** My teachers: the class mentors' user ids and the teachers {teacher: user id, courses}. */
        List<Long> classMentors = new ArrayList<>();
        List<JsonObject> myTeachers = new ArrayList<>();
        /** The user's own post boxes besides inbox, outbox and trash, each {id, label}. */
        List<JsonObject> postBoxes = new ArrayList<>();
        transient String platform;
    }

    static class Token {
        final String value;
        final User user;
        final long expiresAt;
        boolean revoked;

        Token(String value, User user, long expiresAt) {
            this.value = value;
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    static class AuthCode {
        final User user;
        final String challenge;

        AuthCode(User user, String challenge) {
            this.user = user;
            this.challenge = challenge;
        }
    }

    static class Device {
        String identifier;
        User user;
        String deviceTitle;
        String deviceId;
        String appVersion;
        boolean pincodeEnabled;
    }

    public static SchoolState load(InputStream json) {
        SchoolState state = new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), SchoolState.class);
        for (Platform p : state.platforms) {
            for (User u : p.users) {
                u.platform = p.name;
            }
        }
        return state;
    }

    /** The state from the seed file that ships with the stand-in. */
    public static SchoolState seeded() {
        return load(SchoolState.class.getResourceAsStream("seed.json"));
    }

    synchronized Platform platform(String name) {
        for (Platform p : platforms) {
            if (p.name.equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** One of a platform's JSON lists by its field name (reservations, presences, myDocFolders, ...), as it stands now. */
    public synchronized List<JsonObject> list(String platform, String name) throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        List<JsonObject> list = (List<JsonObject>) Platform.class.getDeclaredField(name).get(platform(platform));
        return new ArrayList<>(list);
    }

    /** One of a user's JSON lists by its field name (notifyEvents, notifyActions, ...), as it stands now. */
    public synchronized List<JsonObject> userList(String platform, String username, String name) throws ReflectiveOperationException {
        for (User u : platform(platform).users) {
            if (u.username.equals(username)) {
                @SuppressWarnings("unchecked")
                List<JsonObject> list = (List<JsonObject>) User.class.getDeclaredField(name).get(u);
                return new ArrayList<>(list);
            }
        }
        return new ArrayList<>();
    }

    synchronized User login(String platform, String username, String password) {
        Platform p = platform(platform);
        if (p == null) {
            return null;
        }
        for (User u : p.users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    /** A one-time key that signs the user in on the platform's web pages. */
    synchronized String newOneTimeKey(User user) {
        String key = randomString();
        oneTimeKeys.put(key, user);
        return key;
    }

    synchronized String newCode(User user, String challenge) {
        String code = randomString();
        codes.put(code, new AuthCode(user, challenge));
        return code;
    }

    /** A code is used once. */
    synchronized AuthCode takeCode(String code) {
        return code == null ? null : codes.remove(code);
    }

    /** Issues a new access and refresh token pair; returns {access, refresh}. */
    synchronized String[] issueTokens(User user) {
        Token access = new Token(randomString(), user, System.currentTimeMillis() + accessTokenSeconds * 1000);
        Token refresh = new Token(randomString(), user, Long.MAX_VALUE);
        accessTokens.put(access.value, access);
        refreshTokens.put(refresh.value, refresh);
        return new String[]{access.value, refresh.value};
    }

    synchronized Token accessToken(String value) {
        return value == null ? null : accessTokens.get(value);
    }

    synchronized Token refreshToken(String value) {
        return value == null ? null : refreshTokens.get(value);
    }

    /** Makes an access token expire now (what time does to it). */
    public synchronized void expireAccessToken(String value) {
        Token t = accessTokens.get(value);
        if (t != null) {
            accessTokens.put(value, new Token(value, t.user, 0));
        }
    }

    /** Revokes all tokens of a user, as the platform does when the user signs out everywhere. */
    public synchronized void revokeTokens(String platform, String username) {
        for (Map<String, Token> tokens : List.of(accessTokens, refreshTokens)) {
            for (Token t : tokens.values()) {
                if (t.user.platform.equalsIgnoreCase(platform) && t.user.username.equals(username)) {
                    t.revoked = true;
                }
            }
        }
    }

    /** The platform no longer trusts a user's e-mail address (mail to it bounced): it asks for it again. */
    public synchronized void bounceMailAddress(String platform, String username) {
        for (User u : platform(platform).users) {
            if (u.username.equals(username)) {
                u.mailAddressValid = false;
            }
        }
    }

    synchronized Device registerDevice(User user, String deviceTitle, String deviceId, String appVersion,
                                       boolean pincodeEnabled) {
        Device d = new Device();
        d.identifier = randomString();
        d.user = user;
        d.deviceTitle = deviceTitle;
        d.deviceId = deviceId;
        d.appVersion = appVersion;
        d.pincodeEnabled = pincodeEnabled;
        devices.put(d.identifier, d);
        return d;
    }

    synchronized Device device(String identifier) {
        return identifier == null ? null : devices.get(identifier);
    }

    synchronized List<Device> devicesOf(User user) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.user == user) {
                list.add(d);
            }
        }
        return list;
    }

    /** A new id for anything the requests create (messages, planned elements, tickets, ...). */
    synchronized long nextId() {
        return ++lastId;
    }

    synchronized User user(String platform, long userID) {
        for (User u : platform(platform).users) {
            if (u.userID == userID) {
                return u;
            }
        }
        return null;
    }

    synchronized List<Message> messages(User owner, String box) {
        List<Message> list = new ArrayList<>();
        for (Message m : platform(owner.platform).messages) {
            if (m.owner == owner.userID && (box == null || m.box.equals(box))) {
                list.add(m);
            }
        }
        list.sort((a, b) -> b.dateTime.compareTo(a.dateTime));
        return list;
    }

    synchronized Message message(User owner, long id) {
        for (Message m : messages(owner, null)) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    synchronized int unreadMessages(User u) {
        int unread = 0;
        for (Message m : messages(u, "inbox")) {
            unread += m.read ? 0 : 1;
        }
        return unread;
    }

    /** Sending puts a copy in the sender's outbox and one in each recipient's inbox. */
    synchronized void send(User from, List<Long> to, String title, String body, List<String> names, List<String> files, String now) {
        List<Message> messages = platform(from.platform).messages;
        List<Long> owners = new ArrayList<>(to);
        owners.add(0, from.userID);
        for (int i = 0; i < owners.size(); i++) {
            Message m = new Message();
            m.id = nextId();
            m.owner = owners.get(i);
            m.box = i == 0 ? "outbox" : "inbox";
            m.from = from.userID;
            m.to = new ArrayList<>(to);
            m.title = title;
            m.body = body;
            m.dateTime = now;
            m.read = m.box.equals("outbox");
            m.attachments = new ArrayList<>(names);
            m.files = new ArrayList<>(files);
            messages.add(m);
        }
    }

    String randomString() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
