/*
 * Describes a mutable class record: a numeric class id, a moment id, a name, a public teacher name
 * and three lists: students, selected ids and filtered ids. Unlike Assignment, its getters return
 * the stored lists as they are, including null, and never create them. A copy constructor and the
 * Parcelable pair duplicate it, and the parcel reader consumes fields in the same order
 * writeToParcel writes them.
 */
package be.garvevel.mobile.model.agenda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Clazz implements Parcelable
{
	private Long classID;
	private String className;
	private Long momentID;
	private List<Student> students;
	private List<Long> selectedStudents;
	private List<Long> filteredStudents;
	public String teachername;

	/**
	 * Builds a string key by prefixing the numeric id. Example: id 12 gives "class_12", and a null
	 * id gives "class_null" through string concatenation.
	 */
	public String getClassId()
	{
		return "class_" + classID;
	}

	public List<Long> getFilteredStudents()
	{
		return filteredStudents;
	}

	public Long getId()
	{
		return classID;
	}

	public Long getMomentId()
	{
		return momentID;
	}

	public String getName()
	{
		return className;
	}

	public List<Long> getSelectedStudents()
	{
		return selectedStudents;
	}

	public List<Student> getStudents()
	{
		return students;
	}

	public String getTeachername()
	{
		return teachername;
	}

	public void setId(Long classId)
	{
		this.classID = classId;
	}

	public void setMomentId(Long momentId)
	{
		this.momentID = momentId;
	}

	public void setName(String name)
	{
		this.className = name;
	}

	public Clazz() {}

	/**
	 * Copies the ids and the name but assigns the same list instances. Changes made to a list
	 * through the copy therefore also show in the source.
	 */
	public Clazz(Clazz other)
	{
		// A null source leaves all fields null. Assignment's copy constructor relies on this when
		// its source has no clazz.
		if(other == null) return;

		this.classID = other.classID;
		this.momentID = other.momentID;
		this.className = other.className;
		this.students = other.students;
		this.filteredStudents = other.filteredStudents;
		this.selectedStudents = other.selectedStudents;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A presence byte comes before each nullable Long and list. The Parcel constructor reads
		// that byte to decide whether a value follows.
		if (classID == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeLong(classID);
		}
		if (momentID == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeLong(momentID);
		}
		dest.writeString(className);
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
		dest.writeString(teachername);
	}

	/**
	 * Reads the fields in writeToParcel's order. The teacher name comes last on both sides.
	 */
	public Clazz(Parcel in) {
		byte classIDVal = in.readByte();
		classID = classIDVal == 0x00 ? null : in.readLong();
		byte momentIDVal = in.readByte();
		momentID = momentIDVal == 0x00 ? null : in.readLong();
		className = in.readString();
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
		teachername = in.readString();
	}

	/**
	 * Android uses this creator, for example when Assignment reads its clazz with readValue, to
	 * rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<Clazz> CREATOR = new Parcelable.Creator<Clazz>() {
		@Override
		public Clazz createFromParcel(Parcel source) {
			return new Clazz(source);
		}

		@Override
		public Clazz[] newArray(int size) {
			return new Clazz[size];
		}
	};
}
