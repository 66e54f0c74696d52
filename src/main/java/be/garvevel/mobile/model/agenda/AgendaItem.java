/*
 * Holds one agenda entry for a date and lesson hour: course, classroom and class text, the
 * structured class list, subjects, assignments, notes, materials and free days, and moves it
 * between Android components as a Parcelable. Display getters join these values into strings such
 * as the dashboard line, the free-day text and the background drawable choice. getNotes and
 * getAssignments(String) copy the item's course, classroom, start hour, id and date into each
 * child before returning it. Free-day lookups match FreeDay ids against class ids written as
 * strings, and the id "global" stands for every class. writeToParcel and the Parcel constructor
 * must read and write fields in the same order.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.home.ObjectType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

public class AgendaItem extends AgendaListItem implements Parcelable {
    /**
     * Identifier that getNotes and getAssignments(String) copy into each child as its agenda item
     * id.
     */
    private String id;
    /**
     * Date text in the yyyyMMdd pattern of DateFormatters; getDate, isInFuture, getNotes and
     * getAssignments(String) parse it.
     */
    private String date;
    private String dateLong;
    private String courses;
    private String classrooms;
    private String classes;
    /**
     * Classes taking part in this hour; the ids and names are used by the class and free-day
     * lookups.
     */
    private List<Clazz> klassen = new ArrayList<Clazz>();
    private String classIDs;
    private String objectID;
    private ObjectType objectType;
    private Integer hour;
    private String hourShortDesc;
    private String startHour;
    private String activeDateHour;
    private List<Subject> subjects = new ArrayList<Subject>();
    private List<Assignment> assignments = new ArrayList<Assignment>();
    private List<Note> notes = new ArrayList<Note>();
    private boolean showBars;
    private AgendaType type;
    /**
     * Stored as 1 for a teacher and 0 otherwise through setTeacher; isTeacher() treats only 1 as
     * true.
     */
    private int isTeacher;
    private String dateID;
    private Long lessonID;
    private List<Material> materials;

    private Color color;
    private List<FreeDay> freeDays;
    private String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable boxed values and lists are written as a presence byte (0x00 absent, 0x01
        // present) and then the value, so the reader knows whether a payload follows.
        dest.writeString(this.id);
        if (lessonID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(lessonID);
        }
        dest.writeString(this.dateLong);
        dest.writeString(this.courses);
        dest.writeString(this.classrooms);
        dest.writeString(this.classes);
        if (klassen == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(klassen);
        }
        dest.writeString(this.classIDs);
        dest.writeString(this.objectID);

        // Enum and Color fields go through writeValue, which stores a type tag with the value and
        // so also handles null.
        dest.writeValue(this.objectType);

        if (hour == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(hour);
        }
        dest.writeString(this.hourShortDesc);
        dest.writeString(this.startHour);
        dest.writeString(this.activeDateHour);
        if (subjects == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(subjects);
        }
        if (assignments == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(assignments);
        }
        if (notes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(notes);
        }
        dest.writeValue(this.type);
        dest.writeByte((byte) (showBars ? 0x01 : 0x00));
        dest.writeInt(this.isTeacher);
        dest.writeString(this.dateID);
        if (materials == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(materials);

        }
        dest.writeValue(this.color);
        if (freeDays == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(freeDays);
        }
        // date is written last, after title; the Parcel constructor must read these two in the
        // same order.
        dest.writeString(this.title);
        dest.writeString(this.date);
    }

    public static final Creator<AgendaItem> CREATOR = new Creator<AgendaItem>() {
        @Override
        public AgendaItem createFromParcel(Parcel source) {
            return new AgendaItem(source);
        }

        @Override
        public AgendaItem[] newArray(int size) {
            return new AgendaItem[size];
        }
    };

    public AgendaItem() {
        super(AgendaItemType.AGENDA_ITEM);
    }

    /**
     * Returns "" unless agendaItem has free days. Otherwise it names the classes of the non-global
     * entries in freedays, joined by " + ", then ": ", then the description of the first entry.
     * For example, entries for class ids 5 and 7 named 1A and 1B with description "Holiday" give
     * "1A + 1B: Holiday". A list holding only global entries gives just "Holiday". freedays must
     * hold at least one entry because the description is always taken from get(0).
     */
    public static String getFreeDaysText(AgendaItem agendaItem, List<FreeDay> freedays) {
        if (!agendaItem.isFreeDay()) {
            return "";
        }
        StringBuilder classNamesSB = new StringBuilder();

        // only add the + signs when there is something added
        boolean appended = false;
        for (FreeDay freeDay : freedays) {
            if (freeDay.getId() != null && !freeDay.getId().equals("global")) {
                if (appended)
                    classNamesSB.append(" + ");
                classNamesSB.append(agendaItem.getClassById(freeDay.getId()));
                appended = true;
            }
        }

        if (!classNamesSB.toString().isEmpty()) {
            classNamesSB.append(": ");
        }

        classNamesSB.append(freedays.get(0).getDescription());
        return classNamesSB.toString();
    }

    public String getActiveDateHour() {
        return activeDateHour;
    }

    public List<Assignment> getAssignments() {
        return assignments;
    }

    /**
     * Removes assignments that share an id, keeping the first one seen, and returns them sorted by
     * id. For example, assignments with ids 3, 1, 3 give a list with ids 1 and 3. The comparator
     * returns 0 for any non-Assignment, so such a value would count as a duplicate.
     */
    public List<Assignment> getAssignmentsNoDuplicates() {
        TreeSet<Object> uniqueSet = new TreeSet<>(new Comparator<Object>() {
            @Override
            public int compare(Object thisDto, Object otherDto) {
                if (thisDto instanceof Assignment && otherDto instanceof Assignment) {
                    Assignment myDto = (Assignment) thisDto;
                    Assignment otherAssignmentDto = (Assignment) otherDto;
                    return myDto.getId().compareTo(otherAssignmentDto.getId());
                }
                return 0;
            }
        });
        uniqueSet.addAll(this.assignments);
        List<?> uniqueList = Arrays.asList(uniqueSet.toArray());
        List<Assignment> returnList = new ArrayList<Assignment>();
        for (Object teacher : uniqueList) {
            if (teacher instanceof Assignment)
                returnList.add((Assignment) teacher);
        }
        return returnList;
    }

    /**
     * Class ids are compared as decimal strings, so the id "12" matches a Clazz whose id is 12. A
     * null id or no match gives "" rather than null.
     */
    public String getClassById(String id) {
        if (id != null)
            for (Clazz klas : this.getKlassen())
                if (("" + klas.getId()).equals(id))
                    return klas.getName();

        return "";
    }

    /**
     * Returns the first class whose moment id, written as a string, equals id, or null if none
     * matches.
     */
    public Clazz getClassByMomentId(String id) {
        for (Clazz klas : this.getKlassen())
            if (("" + klas.getMomentId()).equals(id))
                return klas;

        return null;
    }
    /**
     * Returns the id of the first class whose name matches exactly, or null; used by
     * getFreeDayByClassName.
     */
    public Long getClassIdByName(String name) {
        for (Clazz klas : this.getKlassen())
            if (klas.getName().equals(name))
                return klas.getId();

        return null;
    }

    public String getClasses() {
        if (classes != null)
            return classes.trim();
        return classes;
    }

    /**
     * Shortens a multi-class string to its first class plus a marker. For example, "1A + 1B + 1C"
     * becomes "1A+". The separator is matched with the plus escaped, because split takes a regular
     * expression.
     */
    public String getClassesShort() {
        String classes = this.classes;
        if (classes != null) {
            classes = classes.trim();
            if (classes.contains(" + "))
                classes = classes.split(" \\+ ")[0] + "+";
        }
        return classes;
    }

    public String getClassrooms() {
        return classrooms;
    }

    /**
     * Joins the class names with " + " in list order. It returns null, not "", when there are no
     * classes.
     */
    public String getClazzNames() {
        String names = null;
        for (Clazz clazz : this.klassen) {
            names = names == null ? clazz.getName() : names + " + " + clazz.getName();
        }
        return names;
    }

    public Color getColor() {
        return color;
    }

    public String getCourses() {
        return courses;
    }

    /**
     * A null courses or classes counts as empty. The final return null is reached only when neither
     * string is empty and they are not both non-empty, which cannot happen, so the result is never
     * null once both are set.
     */
    public String getCoursesAndClasses() {
        if (!TextUtils.isEmpty(courses) && !TextUtils.isEmpty(classes))
            return courses + " - " + classes;

        if (TextUtils.isEmpty(courses))
            return classes;

        if (TextUtils.isEmpty(classes))
            return courses;

        return null;
    }

    /**
     * Returns the course text, or null when it is null or empty; getAssignments(String) uses this
     * for non-teachers.
     */
    public String getCoursesAndTeachers() {
        if (!TextUtils.isEmpty(courses))
            return courses;

        return null;
    }

    /**
     * Builds a line of the form "08:25 • B12 • 1A + 1B", with class names for teachers and the
     * teacher name otherwise. Empty parts are skipped. The separator is added before classroom and
     * names even when the start hour is empty, so such a line starts with " • ".
     */
    public String getDashboardDescription() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmptyOrNull(this.startHour)) {
            sb.append(this.startHour);
        }

        // A null classrooms is skipped.
        if (this.classrooms != null && !StringUtils.isEmptyOrNull(this.classrooms.trim())) {
            sb.append(" • ");
            sb.append(this.classrooms.trim());
        }
        String clazzNames = isTeacher() ? this.getClazzNames() : this.getTeachername();
        if (!StringUtils.isEmptyOrNull(clazzNames)) {
            sb.append(" • ");
            sb.append(clazzNames.trim());
        }
        return sb.toString();
    }

    /**
     * Parses the date string on every call. A parse failure is printed and gives null.
     */
    public Date getDate() {
        try {
            return DateFormatters.yyyyMMdd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDateID() {
        return dateID;
    }

    public String getDateString() {
        return date;
    }

    /**
     * Walks the free days in order and returns the first that is global or whose id equals the
     * class id found for className. A global entry earlier in the list wins over a class-specific
     * one later.
     */
    public FreeDay getFreeDayByClassName(String className) {
        for (FreeDay freeDay : this.getFreeDays()) {
            if (freeDay.getId() != null && freeDay.getId().equals("global"))
                return freeDay;
            Long classID = this.getClassIdByName(className);
            if (classID != null && freeDay.getId() != null && freeDay.getId().equals("" + classID))
                return freeDay;
        }
        return null;
    }

    /**
     * Unlike getFreeDayByClassName, this does not treat global entries as matches; only an id
     * equal to the class id counts.
     */
    public FreeDay getFreeDayByClazz(Clazz clazz) {
        if (clazz == null)
            return null;
        for (FreeDay freeDay : this.getFreeDays())
            if (freeDay.getId() != null && freeDay.getId().equals("" + clazz.getId()))
                return freeDay;

        return null;
    }

    /**
     * Creates the list on first access when it is null, for example after unparcelling an absent
     * list, so callers never see null.
     */
    public List<FreeDay> getFreeDays() {
        if (freeDays == null)
            freeDays = new ArrayList<>();
        return freeDays;
    }

    /**
     * Groups free days by description. LinkedHashMap keeps the order in which each description
     * first appears, and entries inside a group keep list order.
     */
    public LinkedHashMap<String, List<FreeDay>> getFreeDaysMap() {
        LinkedHashMap<String, List<FreeDay>> result = new LinkedHashMap<>();
        for (FreeDay freeDay : this.getFreeDays()) {
            List<FreeDay> freeDays = result.get(freeDay.getDescription());
            if (freeDays == null)
                freeDays = new ArrayList<>();
            freeDays.add(freeDay);
            result.put(freeDay.getDescription(), freeDays);
        }
        return result;
    }

    public Integer getHour() {
        return hour;
    }

    /**
     * Grey when there is no course or only whitespace, green when the item has at least one
     * subject, orange otherwise.
     */
    public int getHourBackgroundResourceId() {
        if (this.courses == null || this.courses.trim().length() == 0) {
            return R.drawable.agenda_grey;
        } else {
            if (hasSubject()) {
                return R.drawable.agenda_green;
            } else {
                return R.drawable.agenda_orange;
            }
        }
    }

    public String getHourShortDesc() {
        return hourShortDesc;
    }

    public String getId() {
        return id;
    }

    /**
     * Creates an empty list if klassen is null, so the lookups above can iterate without a null
     * check.
     */
    public List<Clazz> getKlassen() {
        if (klassen == null)
            klassen = new ArrayList<>();

        return klassen;
    }

    public Long getLessonID() {
        return lessonID;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    /**
     * Joins the note texts with ", "; no notes give "".
     */
    public String getNote() {
        List<String> values = new ArrayList<String>();
        for (Note note : notes)
            values.add(note.getNote());
        return TextUtils.join(", ", values).trim();
    }

    /**
     * Mutates every note on each call with this item's course and class text, classroom, start
     * hour, id and parsed date. If the date does not parse, the note's date is left as it was.
     */
    public List<Note> getNotes() {
        for (Note note : notes) {
            note.setCoursesAndClasses(getCoursesAndClasses());
            note.setClassroom(classrooms);
            note.setStartHour(startHour);
            note.setAgendaItemId(getId());
            try {
                note.setDate(DateFormatters.yyyyMMdd.parse(this.date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return notes;
    }

    public String getObjectID() {
        return objectID;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    /**
     * Returns 1 for an empty item or a non-teacher session. For teachers it returns the class
     * count, with a minimum of 1; for example, three classes give 3. The teacher flag comes from
     * the current session account, not from this item's isTeacher field.
     */
    public int getPotentialMaxNotesSize() {
        if (this.isEmpty() || !Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher())
            return 1;
        else return Math.max(1, this.getKlassen().size());
    }

    public String getStartHour() {
        return startHour;
    }

    /**
     * Joins subject texts with ", ". It returns null, not "", when there are no subjects.
     */
    public String getSubject() {
        if (subjects.size() > 0) {
            List<String> values = new ArrayList<String>();
            for (Subject subject : subjects)
                values.add(subject.getSubject());
            return TextUtils.join(", ", values).trim();
        } else {
            return null;
        }
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    /**
     * Takes the teacher name from the first class only; no classes give null.
     */
    public String getTeachername() {
        if (this.getKlassen().size() >= 1)
            return this.getKlassen().get(0).getTeachername();

        return null;
    }

    public String getTitle() {
        return title;
    }

    public AgendaType getType() {
        return type;
    }

    /**
     * Null and empty assignment lists both give false. Otherwise it returns true on the first
     * assignment of the given type.
     */
    public boolean hasAssignment(AssignmentType type) {
        if (assignments == null || assignments.size() == 0)
            return false;
        for (Assignment assignment : assignments)
            if (type.equals(assignment.getType()))
                return true;
        return false;
    }

    public boolean hasNote() {
        return (notes != null && notes.size() > 0);
    }

    public boolean hasSubject() {
        return (subjects != null && subjects.size() > 0);
    }

    public boolean hasTask() {
        return hasAssignment(AssignmentType.task);
    }

    public boolean hasTaskStart() {
        return hasAssignment(AssignmentType.start);
    }

    public boolean hasTest() {
        return hasAssignment(AssignmentType.test);
    }

    /**
     * An item is empty only when the moment is empty and it has no subjects, assignments, notes or
     * free days.
     */
    public boolean isEmpty() {
        return isEmptyMoment() && subjects.size() == 0 && assignments.size() == 0 && notes.size() == 0 && getFreeDays().isEmpty();
    }

    /**
     * && binds tighter than ||, so this is true when either string is null or when both are empty.
     * For example, courses "" with classrooms "B12" is not an empty moment.
     */
    public boolean isEmptyMoment() {
        return this.courses == null || this.classrooms == null || this.courses.isEmpty() && this.classrooms.isEmpty();
    }

    public boolean isFreeDay() {
        return !getFreeDays().isEmpty();
    }

    /**
     * Today is formatted and parsed back so that it carries no time of day and can be compared
     * with the parsed item date. Today and later dates give true, and a date that fails to parse
     * also counts as in the future.
     */
    public boolean isInFuture() {
        try {
            Date itemDate = DateFormatters.yyyyMMdd.parse(this.date);
            Date todayDate = DateFormatters.yyyyMMdd.parse(DateFormatters.yyyyMMdd.format(new Date()));
            if (itemDate.equals(todayDate))
                return true;

            return itemDate.after(todayDate);
        } catch (ParseException e) {

        }

        return true;
    }

    public boolean isShowBars() {
        return showBars;
    }

    public boolean isTeacher() {
        return isTeacher == 1;
    }

    /**
     * The teacher flag is read from the session, and a NullPointerException along that chain
     * leaves it false. Teachers get the course and class text; others get only the course. Each
     * assignment is mutated like the notes in getNotes.
     */
    public List<Assignment> getAssignments(String agendaItemId) {
        boolean isTeacher = false;
        try {
            isTeacher = Application.getInstance().appComponent.sessionManager().getSession().getAccount().isTeacher();
        } catch (NullPointerException e) {
        }
        for (Assignment assignment : assignments) {
            if (isTeacher) {
                assignment.setCoursesAndClasses(getCoursesAndClasses());
            } else {
                assignment.setCoursesAndClasses(getCoursesAndTeachers());
            }
            assignment.setClassroom(classrooms);
            assignment.setStartHour(startHour);
            assignment.setAgendaItemId(getId());
            try {
                assignment.setDate(DateFormatters.yyyyMMdd.parse(this.date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return assignments;
    }

    public void setAssignments(List<Assignment> as) {
        assignments = as;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    /**
     * Enum valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null.
     */
    public void setObjectType(String objectTypeString) {
        this.objectType = ObjectType.valueOf(objectTypeString);
    }

    public void setShowBars(boolean showBars) {
        this.showBars = showBars;
    }

    public void setTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher ? 1 : 0;
    }

    public void setType(AgendaType type) {
        this.type = type;
    }

    public void setType(String typeOfItem) {
        this.type = AgendaType.valueOf(typeOfItem);
    }

    /**
     * this() sets the item type and the default empty lists. A list is replaced with null when its
     * presence byte is not 0x01, and getKlassen and getFreeDays later turn null back into empty
     * lists. Reads must follow the exact order of writeToParcel.
     */
    public AgendaItem(Parcel in) {
        this();
        this.id = in.readString();
        // The lessonID and hour checks test for 0, while the list checks test for 0x01; both agree
        // with the 0x00 and 0x01 bytes that writeToParcel writes.
        if (in.readByte() == 0) {
            lessonID = null;
        } else {
            lessonID = in.readLong();
        }
        this.dateLong = in.readString();
        this.courses = in.readString();
        this.classrooms = in.readString();
        this.classes = in.readString();
        if (in.readByte() == 0x01) {
            klassen = new ArrayList<Clazz>();
            in.readList(klassen, Clazz.class.getClassLoader());
        } else {
            klassen = null;
        }
        this.classIDs = in.readString();
        this.objectID = in.readString();

        this.objectType = (ObjectType) in.readValue(ObjectType.class.getClassLoader());

        if (in.readByte() == 0) {
            hour = null;
        } else {
            hour = in.readInt();
        }
        this.hourShortDesc = in.readString();
        this.startHour = in.readString();
        this.activeDateHour = in.readString();
        if (in.readByte() == 0x01) {
            subjects = new ArrayList<Subject>();
            in.readList(subjects, Subject.class.getClassLoader());
        } else {
            subjects = null;
        }
        if (in.readByte() == 0x01) {
            assignments = new ArrayList<Assignment>();
            in.readList(assignments, Assignment.class.getClassLoader());
        } else {
            assignments = null;
        }
        if (in.readByte() == 0x01) {
            notes = new ArrayList<Note>();
            in.readList(notes, Note.class.getClassLoader());
        } else {
            notes = null;
        }
        type = (AgendaType) in.readValue(AgendaType.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 0x01 written for true.
        showBars = in.readByte() != 0x00;
        isTeacher = in.readInt();
        this.dateID = in.readString();
        if (in.readByte() == 0x01) {
            materials = new ArrayList<>();
            in.readList(this.materials, Material.class.getClassLoader());
        } else {
            materials = null;
        }
        this.color = (Color) in.readValue(Color.class.getClassLoader());
        if (in.readByte() == 0x01) {
            freeDays = new ArrayList<>();
            in.readList(this.freeDays, FreeDay.class.getClassLoader());
        } else {
            freeDays = null;
        }

        this.title = in.readString();
        this.date = in.readString();
    }
}
