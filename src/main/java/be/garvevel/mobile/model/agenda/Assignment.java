/*
 * Holds one agenda assignment as a mutable bean: identifiers, display strings, an AssignmentType,
 * a Clazz, the student list and two lists of user ids that mark which students are selected and
 * which pass a filter. The student accessors create their lists on demand, and the selection
 * defaults to every student's user id the first time it is read. The icon, drawable and colour
 * lookups all branch on the type and fall back to the green book or the green colour. A
 * deep-copying constructor and the Parcelable pair duplicate an instance, and the parcel reader
 * must consume fields in exactly the order the writer emits them.
 */
package be.garvevel.mobile.model.agenda;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Assignment implements Comparable<Assignment>, Parcelable
{
	/**
	 * Raw date strings that the ...AsDate getters parse on demand. No setter in this class assigns
	 * them, so they get values only through the copy constructor or the Parcel constructor.
	 */
	private String		     startDateFormat;
	private String		     deadlineFormat;
	private Long		     assignmentID;
	private Long		     startMomentID;
	private Long		     endMomentID;
	private String		     endMomentTS;
	private String             deadlineText;
	private Long		     atID;
	private AssignmentType		     type;
	private String		     description;
	private String		     atdesc;
	private String		     klas;
	private Long		     classID;
	private String		     startDate;
	private String		     course;
	private String		     teacher;
	private String             coursesAndClasses;
	private String		     classroom;
	private String		     startHour;
	private String		     agendaItemId;
	private Clazz		     clazz;
	private List<Student>    students;
	/**
	 * Both lists hold user ids, not Student objects. getFilteredStudents maps the filtered ids
	 * back to students through getStudents.
	 */
	private List<Long>	     filteredStudents;
	private List<Long>	     selectedStudents;

	private boolean hasTest = false;
	private boolean hasTask = false;
	private boolean hasTaskStart = false;
	private boolean hasNote = false;

	private Date      date;

	public String getAgendaItemId()
	{
		return agendaItemId;
	}

	public String getAtDesc()
	{
		return atdesc;
	}

	public Long getAtId()
	{
		return atID;
	}

	public Long getClassId()
	{
		return classID;
	}

	public String getClassroom()
	{
		return classroom;
	}

	public Clazz getClazz()
	{
		return clazz;
	}

	public String getCourse()
	{
		return course;
	}

	public String getCourseTeacherString()
	{
		return course + " - " + teacher;
	}

	public String getCoursesAndClasses() { return coursesAndClasses; }

	public Date getDate()
	{
		return date;
	}

	/**
	 * Parses deadlineFormat with DateFormatters.yyyyMMdd_no_spaces. Any exception, such as one
	 * from a null or unparseable string, is swallowed and turns into a null result.
	 */
	public Date getDeadlineFormatAsDate()
	{
		try
		{
			return DateFormatters.yyyyMMdd_no_spaces.parse(deadlineFormat);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getDeadlineText()
	{
		return deadlineText;
	}

	public String getDescription()
	{
		return description;
	}

	public Long getEndMomentId()
	{
		return endMomentID;
	}

	public String getEndMomentTS()
	{
		return endMomentTS;
	}

	/**
	 * When no list is set, an empty one is created and kept. Ids a caller adds to the returned
	 * list are therefore stored on this assignment.
	 */
	public List<Long> getFilteredStudentIds()
	{
		if(filteredStudents == null)
		{
			filteredStudents = new ArrayList<>();
		}

		return filteredStudents;
	}

	/**
	 * Resolves the filtered ids to Student objects in filter order, using a map from user id to
	 * student built from getStudents. An id with no matching student adds a null entry, and when
	 * two students share a user id the later one wins. Example: students with ids 5 and 7 and
	 * filter [7, 9] give [student 7, null].
	 */
	public List<Student> getFilteredStudents()
	{
		if(filteredStudents == null)
		{
			filteredStudents = new ArrayList<>();
		}

		List<Student> tmp = new ArrayList<>();

		Map<Long, Student> map = new HashMap<>();
		for(Student s : getStudents())
		{
			map.put(s.getUserID(), s);
		}

		for(Long l : filteredStudents)
		{
			tmp.add(map.get(l));
		}

		return tmp;
	}

	public int getIcon()
	{
		return getIcon(type);
	}

	public Long getId()
	{
		return assignmentID;
	}

	public String getKlas()
	{
		return klas;
	}

	/**
	 * On first read the selection is seeded with the user id of every current student, so everyone
	 * starts out selected. The seeded list is kept, so it does not follow later calls to
	 * setStudents.
	 */
	public List<Long> getSelectedStudents()
	{
		if(selectedStudents == null)
		{
			selectedStudents = new ArrayList<>();
			for(Student s : getStudents())
			{
				selectedStudents.add(s.getUserID());
			}
		}

		return selectedStudents;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public Date getStartDateFormatAsDate()
	{
		try
		{
			return DateFormatters.yyyyMMdd_no_spaces.parse(startDateFormat);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public String getStartHour()
	{
		return startHour;
	}

	public Long getStartMomentId()
	{
		return startMomentID;
	}

	public List<Student> getStudents()
	{
		if(students == null)
		{
			students = new ArrayList<>();
		}

		return students;
	}

	/**
	 * Builds the label for the selected students from their usernames, in student-list order.
	 * Example: students a(1), b(2), c(3) with selection [3, 1] give "a, c".
	 */
	public String getStudentsText(Context context)
	{
		// Equal counts mean "all". This includes zero students with an empty selection, where 0
		// equals 0 and the "all" string is returned rather than the "none" one.
		if(getStudents().size() == getSelectedStudents().size())
		{
			return context.getResources().getString(R.string.AGENDA_FORM_ASSIGNMENT_STUDENTS_ALL);
		}
		else if(getSelectedStudents().isEmpty())
		{
			return context.getString(R.string.AGENDA_ASSIGNMENT_STUDENTS_NONE);
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			for(Student st : getStudents())
			{
				if(getSelectedStudents().contains(st.getUserID()))
				{
					sb.append(st.getUsername()).append(", ");
				}
			}
			// Removes the trailing ", " that follows the last appended username.
			sb.delete(sb.length() -2, sb.length());

			return sb.toString();
		}
	}

	public String getTeacher()
	{
		return teacher;
	}

	/**
	 * Collects every assignment in the list that matches this one on agenda item id, at
	 * description, type, start hour, description and at id. This assignment itself matches if it
	 * is in the list. A null list gives an empty result.
	 */
	public List<Assignment> getTheSameAssignments(List<Assignment> assignments)
	{
		List<Assignment> same = new ArrayList<>();
		if(assignments != null)
		{
			for(Assignment other : assignments)
			{
				try
				{
					// The at ids are compared by their long values, because == on two Long objects
					// would compare references. A null field on either side throws
					// NullPointerException, and the catch skips that candidate instead of failing
					// the whole scan.
					if(agendaItemId.equals(other.agendaItemId) && atdesc.equals(other.atdesc)
							&& type.equals(other.type) && startHour.equals(other.startHour)
							&& description.equals(other.description)
							&& atID.longValue() == other.atID.longValue())
					{
						same.add(other);
					}
				}
				catch (NullPointerException e)
				{
					// incomplete assignments are never considered the same
				}
			}
		}

		return same;
	}

	public AssignmentType getType()
	{
		return type;
	}

    /**
     * @return the right resource drawable for the assignment
     */
	public int getTypeResourceId()
    {
        // assignmentID is unboxed here, so it must not be null. Any id of zero or below gives the
        // green book whatever the type.
        if (assignmentID <= 0)
            return R.drawable.book_green;

        // The switch requires a non-null type. task, test and taskOrTest map to the yellow, red
        // and red-yellow books, and start or any other value maps to green.
        switch (type)
        {
            case task:
                return R.drawable.book_yellow;
            case test:
                return R.drawable.book_red;
            case taskOrTest:
                return R.drawable.book_red_yellow;
            case start:
            default:
                return R.drawable.book_green;
        }
    }


    /**
     * Applies the same mapping as getTypeResourceId without the id check. A null type throws
     * NullPointerException in the switch.
     */
    public static int getIcon(AssignmentType type)
	{
		switch(type)
		{
			case task:      return R.drawable.book_yellow;
			case test:      return R.drawable.book_red;
            case taskOrTest:return R.drawable.book_red_yellow;
			case start:
            default:
                return R.drawable.book_green;
		}
	}

	/**
	 * @return a color
	 */
    public int getTypeColor(Context c)
    {
        // Green is assigned before the switch, so a type that no case handles still returns green.
        // The switch needs a non-null type.
        int color = ContextCompat.getColor(c, R.color.agenda_green);
        switch (type)
        {
            case start:
                color = ContextCompat.getColor(c, R.color.agenda_green);
                break;
            case task:
                color = ContextCompat.getColor(c, R.color.agenda_item_markers_task);
                break;
            case test:
                color = ContextCompat.getColor(c, R.color.agenda_item_markers_test);
                break;
            case taskOrTest:
                color = ContextCompat.getColor(c, R.color.knaloranje);
                break;
            default:
                break;
        }
        return color;
    }

	public boolean hasNote()
	{
		return hasNote;
	}

	public boolean hasTask()
	{
		return hasTask;
	}

	public boolean hasTaskStart()
	{
		return hasTaskStart;
	}

	public boolean hasTest()
	{
		return hasTest;
	}

	/**
	 * The filter counts as active when the filtered id count differs from the student count.
	 * Example: 3 students and a filtered list that is unset give 0 against 3, so the result is
	 * true. A filter that lists every student gives false.
	 */
	public boolean isActiveFilter()
	{
		return getFilteredStudentIds().size() != getStudents().size();
	}

	/**
	 * type must be non-null, or equals throws NullPointerException.
	 */
	public boolean isTypeStart()
	{
		return type.equals(AssignmentType.start);
	}


	public void setAgendaItemId(String agendaItemId)
	{
		this.agendaItemId = agendaItemId;
	}

	public void setAtDesc(String desc)
	{
		this.atdesc = desc;
	}

	public void setAtId(Long atId)
	{
		this.atID = atId;
	}

	public void setClassId(Long classId)
	{
		this.classID = classId;
	}

	public void setClassroom(String classroom)
	{
		this.classroom = classroom;
	}

	public void setClazz(Clazz clazz)
	{
		this.clazz = clazz;
	}

	public void setCoursesAndClasses(String s) { this.coursesAndClasses = s; }

	public void setDate(Date date)
	{
		this.date = date;
	}

	public void setDeadlineText(String deadlineText)
	{
		this.deadlineText = deadlineText;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setEndMomentId(Long endMomentId)
	{
		this.endMomentID = endMomentId;
	}

	public void setEndMomentTS(String endMomentTS)
	{
		this.endMomentTS = endMomentTS;
	}

	public void setFilteredStudents(List<Long> filteredStudents)
	{
		this.filteredStudents = filteredStudents;
	}

	public void setId(Long id)
	{
		this.assignmentID = id;
	}

	public void setKlas(String klas)
	{
		this.klas = klas;
	}

	public void setNote(boolean hasNote)
	{
		this.hasNote = hasNote;
	}

	public void setSelectedStudents(List<Long> selectedStudents)
	{
		this.selectedStudents = selectedStudents;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public void setStartHour(String startHour)
	{
		this.startHour = startHour;
	}

	public void setStartMomentId(Long startMomentId)
	{
		this.startMomentID = startMomentId;
	}

	public void setStudents(List<Student> students)
	{
		this.students = students;
	}

	public void setTask(boolean hasTask)
	{
		this.hasTask = hasTask;
	}

	public void setTaskStart(boolean hasTaskStart)
	{
		this.hasTaskStart = hasTaskStart;
	}

	public void setTest(boolean hasTest)
	{
		this.hasTest = hasTest;
	}

	public void setType(AssignmentType type)
	{
		this.type = type;
	}

	public void setType(String type)
	{
		// Enum.valueOf needs the exact constant name. An unknown name throws
		// IllegalArgumentException and a null name throws NullPointerException.
		this.type = AssignmentType.valueOf(type);
	}

	/**
	 * Looks up a drawable by its resource name through the Application singleton's context.
	 */
	public static int getIcon(String iconName)
	{
		Context c = Application.getInstance().getApplicationContext();
		// getIdentifier returns 0 when no drawable has that name, and the next line maps that case
		// to the green book.
		int resourceId = c.getResources().getIdentifier(iconName, "drawable", c.getPackageName());
		return resourceId == 0 ? R.drawable.book_green : resourceId;
	}

	public Assignment() {}

	@Override
	public int compareTo(Assignment other) //for sorting
	{
		// Sorts by agenda item id in lexicographic String order. A null agendaItemId on this
		// assignment, or a null other, throws NullPointerException.
		return agendaItemId.compareTo(other.agendaItemId);
	}

	/**
	 * Builds a copy that does not share its clazz, student list or id lists with the source. The
	 * Date is assigned by reference, so both instances hold the same Date object.
	 */
	public Assignment(Assignment other)
    {
        // Passing null leaves every field at its default: null references and false flags.
        if(other == null)
        {
            return;
        }

        this.startDateFormat = other.startDateFormat;
        this.deadlineFormat = other.deadlineFormat;
        this.assignmentID = other.assignmentID;
        this.startMomentID = other.startMomentID;
        this.endMomentID = other.endMomentID;
        this.endMomentTS = other.endMomentTS;
        this.deadlineText = other.deadlineText;
        this.atID = other.atID;
        this.type = other.type;
        this.description = other.description;
        this.atdesc = other.atdesc;
        this.klas = other.klas;
        this.classID = other.classID;
        this.startDate = other.startDate;
        this.course = other.course;
        this.teacher = other.teacher;
        this.coursesAndClasses = other.coursesAndClasses;
        this.classroom = other.classroom;
        this.startHour = other.startHour;
        this.agendaItemId = other.agendaItemId;
        // Clazz(null) returns an empty Clazz, so the copy always has a non-null clazz even when
        // the source had none.
        this.clazz = new Clazz(other.clazz);

        if(other.students == null)
        {
            this.students = null;
        }
        else
        {
            // Each Student goes through Student's copy constructor, so the copy gets new Student
            // objects rather than the source's ones.
            this.students = new ArrayList<>();
            for(Student t : other.students)
            {
                this.students.add(new Student(t));

            }
        }
        if(other.filteredStudents == null)
        {
            this.filteredStudents = null;
        }
        else
        {
            this.filteredStudents = new ArrayList<>();
            for(Long t : other.filteredStudents)
            {
                this.filteredStudents.add(t);
            }
        }
        if(other.selectedStudents == null)
        {
            this.selectedStudents = null;
        }
        else
        {
            this.selectedStudents = new ArrayList<>();
            for(Long t : other.selectedStudents)
            {
                this.selectedStudents.add(t);
            }
        }
        hasTest = other.hasTest;
        hasTask = other.hasTask;
        hasTaskStart = other.hasTaskStart;
        hasNote = other.hasNote;
        date = other.date;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order defines the parcel layout. The Parcel constructor reads the same fields
        // in the same sequence, so adding, removing or reordering a field here needs the matching
        // change there.
        dest.writeString(startDateFormat);
        dest.writeString(deadlineFormat);
        // A presence byte (0x00 or 0x01) comes before each nullable Long and list. This lets the
        // reader tell null apart from a value, because writeLong cannot encode null.
        if (assignmentID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(assignmentID);
        }
        if (startMomentID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(startMomentID);
        }
        if (endMomentID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(endMomentID);
        }
        dest.writeString(endMomentTS);
        dest.writeString(deadlineText);
        if (atID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(atID);
        }
        dest.writeValue(type);
        dest.writeString(description);
        dest.writeString(atdesc);
        dest.writeString(klas);
        if (classID == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(classID);
        }
        dest.writeString(startDate);
        dest.writeString(course);
        dest.writeString(teacher);
        dest.writeString(coursesAndClasses);
        dest.writeString(classroom);
        dest.writeString(startHour);
        dest.writeString(agendaItemId);
        dest.writeValue(clazz);
        if (students == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(students);
        }
        if (filteredStudents == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(filteredStudents);
        }
        if (selectedStudents == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(selectedStudents);
        }
        dest.writeByte((byte) (hasTest ? 0x01 : 0x00));
        dest.writeByte((byte) (hasTask ? 0x01 : 0x00));
        dest.writeByte((byte) (hasTaskStart ? 0x01 : 0x00));
        dest.writeByte((byte) (hasNote ? 0x01 : 0x00));
        // A null date is written as -1, and the reader turns -1 back into null.
        dest.writeLong(date != null ? date.getTime() : -1L);
    }

    /**
     * Reads the fields in writeToParcel's order and checks each presence byte before reading the
     * value that follows it.
     */
    public Assignment(Parcel in) {
        startDateFormat = in.readString();
        deadlineFormat = in.readString();
        byte assignmentIDVal = in.readByte();
        assignmentID = assignmentIDVal == 0x00 ? null : in.readLong();
        byte startMomentIDVal = in.readByte();
        startMomentID = startMomentIDVal == 0x00 ? null : in.readLong();
        byte endMomentIDVal = in.readByte();
        endMomentID = endMomentIDVal == 0x00 ? null : in.readLong();
        endMomentTS = in.readString();
        deadlineText = in.readString();
        byte atIDVal = in.readByte();
        atID = atIDVal == 0x00 ? null : in.readLong();
        // Reads back the type that writeValue stored and casts it to AssignmentType.
        type = (AssignmentType) in.readValue(AssignmentType.class.getClassLoader());
        description = in.readString();
        atdesc = in.readString();
        klas = in.readString();
        byte classIDVal = in.readByte();
        classID = classIDVal == 0x00 ? null : in.readLong();
        startDate = in.readString();
        course = in.readString();
        teacher = in.readString();
        coursesAndClasses = in.readString();
        classroom = in.readString();
        startHour = in.readString();
        agendaItemId = in.readString();
        clazz = (Clazz) in.readValue(Clazz.class.getClassLoader());
        if (in.readByte() == 0x01) {
            students = new ArrayList<>();
            in.readList(students, Student.class.getClassLoader());
        } else {
            students = null;
        }
        if (in.readByte() == 0x01) {
            filteredStudents = new ArrayList<>();
            in.readList(filteredStudents, Long.class.getClassLoader());
        } else {
            filteredStudents = null;
        }
        if (in.readByte() == 0x01) {
            selectedStudents = new ArrayList<>();
            in.readList(selectedStudents, Long.class.getClassLoader());
        } else {
            selectedStudents = null;
        }
        hasTest = in.readByte() != 0x00;
        hasTask = in.readByte() != 0x00;
        hasTaskStart = in.readByte() != 0x00;
        hasNote = in.readByte() != 0x00;
        long date = in.readLong();
        // The -1 sentinel from writeToParcel becomes a null date, and any other value becomes a
        // Date at that many milliseconds.
        this.date = date != -1 ? new Date(date) : null;
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Assignment> CREATOR = new Parcelable.Creator<Assignment>() {
        @Override
        public Assignment createFromParcel(Parcel source) {
            return new Assignment(source);
        }

        @Override
        public Assignment[] newArray(int size) {
            return new Assignment[size];
        }
    };
}
