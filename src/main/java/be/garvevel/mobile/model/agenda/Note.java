/*
 * Carries one note's text and ids, plus display context copied from its agenda item, and defines
 * how notes are ordered in lists. The copy constructor duplicates every field, so an item can hand
 * out notes stamped with its own context. compareTo falls back step by step from date to start
 * hour to id to agenda item id. writeToParcel and the Parcel constructor share one field order;
 * nullable Longs and the date go through the private readLong and writeLong pair.
 */
package be.garvevel.mobile.model.agenda;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;

import java.util.Date;

/**
 * Note on an agenda item (for one class of a lesson moment, or for a day without lesson). The item
 * fills in its context (courses, classroom, hour, date) before handing its notes out; the flags say
 * whether the item also has a task, test or note. Notes sort by date, then start hour, then id.
 */
public class Note implements Comparable<Note>, Parcelable {
    public Long id;
    private Long momentID;
    private String className;
    public String note;

    /**
     * These context fields are filled in only through their setters and stay null until a caller
     * sets them.
     */
    private String coursesAndClasses;
    private String classroom;
    private String startHour;
    private String agendaItemId;
    private Date date;

    /**
     * These flags describe the owning item, not this note; all are false unless set.
     */
    private boolean hasTask;
    private boolean hasTest;
    private boolean hasNote;

    public Note() {
    }

    /**
     * Copies field by field. The Date object is shared with the source, not cloned, so mutating it
     * through one note changes both.
     */
    public Note(Note other) {
        this.id = other.id;
        this.momentID = other.momentID;
        this.className = other.className;
        this.note = other.note;
        this.coursesAndClasses = other.coursesAndClasses;
        this.classroom = other.classroom;
        this.startHour = other.startHour;
        this.agendaItemId = other.agendaItemId;
        this.date = other.date;
        this.hasTask = other.hasTask;
        this.hasTest = other.hasTest;
        this.hasNote = other.hasNote;
    }

    public Long getId() {
        return id;
    }

    public Long getMomentId() {
        return momentID;
    }

    public String getClassName() {
        return className;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * "Note" followed by the class name when the note belongs to a class.
     */
    public String getTitle(Context context) {
        String title = context.getString(R.string.note);
        // A null, empty or whitespace-only class name leaves the bare label. Otherwise the trimmed
        // name is appended, so " 5B " gives the label plus " 5B".
        if (className != null && !className.trim().isEmpty())
            title += " " + className.trim();
        return title;
    }

    public String getCoursesAndClasses() {
        return coursesAndClasses;
    }

    public void setCoursesAndClasses(String coursesAndClasses) {
        this.coursesAndClasses = coursesAndClasses;
    }

    public String getClassroom() {
        return classroom;
    }

    public void setClassroom(String classroom) {
        this.classroom = classroom;
    }

    public String getStartHour() {
        return startHour;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public String getAgendaItemId() {
        return agendaItemId;
    }

    public void setAgendaItemId(String agendaItemId) {
        this.agendaItemId = agendaItemId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean hasTask() {
        return hasTask;
    }

    public void setTask(boolean hasTask) {
        this.hasTask = hasTask;
    }

    public boolean hasTest() {
        return hasTest;
    }

    public void setTest(boolean hasTest) {
        this.hasTest = hasTest;
    }

    public boolean hasNote() {
        return hasNote;
    }

    /**
     * This overload of setNote(String) sets only the hasNote flag, not the text.
     */
    public void setNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    @Override
    public int compareTo(Note other) {
        // Dates decide first, but only when both are present and differ. A null date on either
        // side skips to the start hour instead of sorting first or last.
        if (date != null && other.date != null && !date.equals(other.date))
            return date.compareTo(other.date);
        // Start hours compare as text, so "08:30" sorts before "10:00", but an unpadded "9:00"
        // would sort after "10:00".
        if (startHour != null && other.startHour != null && !startHour.equals(other.startHour))
            return startHour.compareTo(other.startHour);
        // Null ids count as 0, so when date and hour tie, a note without an id sorts before any
        // note with a positive id.
        long thisId = id == null ? 0 : id;
        long otherId = other.id == null ? 0 : other.id;
        if (thisId != otherId)
            return Long.compare(thisId, otherId);
        // This is the last tie-break, with null read as the empty string; two notes that are equal
        // here compare as 0.
        String thisItem = agendaItemId == null ? "" : agendaItemId;
        String otherItem = other.agendaItemId == null ? "" : other.agendaItemId;
        return thisItem.compareTo(otherItem);
    }

    /**
     * Reads in exactly the order writeToParcel writes; each Long and the date's time come with a
     * presence byte first.
     */
    protected Note(Parcel in) {
        id = readLong(in);
        momentID = readLong(in);
        className = in.readString();
        note = in.readString();
        coursesAndClasses = in.readString();
        classroom = in.readString();
        startHour = in.readString();
        agendaItemId = in.readString();
        // The date crosses the parcel as its millisecond time and is rebuilt as a new Date object.
        Long time = readLong(in);
        date = time == null ? null : new Date(time);
        hasTask = in.readByte() != 0;
        hasTest = in.readByte() != 0;
        hasNote = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeLong(dest, id);
        writeLong(dest, momentID);
        dest.writeString(className);
        dest.writeString(note);
        dest.writeString(coursesAndClasses);
        dest.writeString(classroom);
        dest.writeString(startHour);
        dest.writeString(agendaItemId);
        writeLong(dest, date == null ? null : date.getTime());
        dest.writeByte((byte) (hasTask ? 1 : 0));
        dest.writeByte((byte) (hasTest ? 1 : 0));
        dest.writeByte((byte) (hasNote ? 1 : 0));
    }

    /**
     * This is the counterpart of writeLong: a 0 byte means null, and no long follows it.
     */
    private static Long readLong(Parcel in) {
        return in.readByte() == 0 ? null : in.readLong();
    }

    private static void writeLong(Parcel dest, Long value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };
}
